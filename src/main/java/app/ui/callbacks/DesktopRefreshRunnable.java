/*
 * Middle stage of the desktop load chain. Type 0 relocates each loaded item, deleting any that
 * fails from the database, and queues type 1 through TaskRunner with the two lists swapped. Type 1
 * reuses both lists: it refills the first from getDesktopException and the second with the items
 * loaded from it. It then posts DesktopArrangeRunnable type 0.
 */
package app.ui.callbacks;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.ui.view.Desktop;
import tasks.TaskRunner;

import java.util.ArrayList;
import java.util.Iterator;

public final class DesktopRefreshRunnable implements Runnable {
    public final int type;
    public final Desktop desktop;
    public final ArrayList items;
    public final ArrayList cachedItems;
    public final Runnable callback;

    public DesktopRefreshRunnable(Desktop desktop, ArrayList arrayList, ArrayList arrayList2, Runnable runnable, int i) {
        this.type = i;
        this.desktop = desktop;
        this.items = arrayList;
        this.cachedItems = arrayList2;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ArrayList itemList = this.items;
                ArrayList cachedList = this.cachedItems;
                Runnable runnable = this.callback;
                int pageWidth = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                Iterator it = itemList.iterator();
                while (it.hasNext()) {
                    ItemExt itemExt = (ItemExt) it.next();
                    if (!desktop.relocateItem(itemExt)) {
                        DatabaseManager.get().deleteItem(itemExt.getItem(), true);
                    }
                }
                // The swap makes type 1 refill the raw stored-item list first and put the newly
                // loaded items into the list that held the old ones.
                TaskRunner.execute(new DesktopRefreshRunnable(desktop, cachedList, itemList, runnable, 1));
                return;
            default:
                int page = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                itemList = this.items;
                // The passed lists are cleared in place, so no other code should keep using them
                // during the chain.
                itemList.clear();
                itemList.addAll(DatabaseManager.get().getDesktopException(0));
                cachedList = this.cachedItems;
                cachedList.clear();
                cachedList.addAll(desktop.loadItems(itemList));
                desktop.post(new DesktopArrangeRunnable(desktop, cachedList, this.callback, 0));
                return;
        }
    }
}
