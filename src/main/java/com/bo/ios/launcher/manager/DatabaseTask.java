/*
 * Wraps one deferred database write on an Item as a Runnable so it can be posted and run later,
 * and the kind value picks which write runs.
 */
package com.bo.ios.launcher.manager;

import com.bo.ios.launcher.model.Item;

public final class DatabaseTask implements Runnable {

    public final int kind;
    public final DatabaseManager manager;
    public final Item item;

    public DatabaseTask(DatabaseManager manager, Item item, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.item = item;
    }

    @Override
    public final void run() {
        Item item = this.item;
        DatabaseManager manager = this.manager;

        // Kind 0 saves the whole item. Any other kind updates only its label.
        switch (this.kind) {
            case 0:
                DatabaseManager.saveItemTask(manager, item);
                break;
            default:
                DatabaseManager.updateItemLabelTask(manager, item);
        }
    }
}
