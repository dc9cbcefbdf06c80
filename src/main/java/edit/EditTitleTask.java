package edit;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

/**
 * Kind 2 ends the rename of an item from its options popup: the new label is stored and the item's
 * view is built again with its new label and icon.
 */
public final class EditTitleTask implements Runnable {
    public final Home home;
    public final int kind;
    public final Item item;

    public EditTitleTask(Home home, int kind, Item item) {
        this.home = home;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                DatabaseManager.get().updateItemLabel(item);
                home.refreshItemView(item);
                return;
        }
    }
}
