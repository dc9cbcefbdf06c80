/*
 * Last stages of the desktop load chain. Type 0 receives loaded items and relocates each on the
 * desktop, deleting from the database any that cannot be placed. It then queues
 * DesktopLoadRunnable type 1 through TaskRunner to collect apps not yet stored. Type 1 receives
 * those apps and adds each as a new item, adds pending items not already stored and settles the
 * auto-arrange settings. It then drops empty pages and finally runs the caller's callback.
 */
package app.ui.callbacks;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.ui.view.Desktop;
import tasks.TaskRunner;
import app.settings.LauncherSettings;

import java.util.ArrayList;
import java.util.Iterator;

public final class DesktopArrangeRunnable implements Runnable {
    public final int type;
    public final Desktop desktop;
    public final ArrayList items;
    public final Runnable callback;

    public DesktopArrangeRunnable(Desktop desktop, ArrayList arrayList, Runnable runnable, int i) {
        this.type = i;
        this.desktop = desktop;
        this.items = arrayList;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int pageWidth = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                for (ItemExt itemExt : (ArrayList<ItemExt>) items) {
                    if (!desktop.relocateItem(itemExt)) {
                        // An item that relocateItem rejects is removed from the database rather
                        // than left stored without a place on the desktop.
                        DatabaseManager.get().deleteItem(itemExt.getItem(), true);
                    }
                }
                TaskRunner.execute(new DesktopLoadRunnable(desktop, callback, 1));
                return;
            default:
                int i = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    App app = (App) it.next();
                    desktop.addItem(Item.newAppItem(app, false));
                }
                if (desktop.pendingItems.size() > 0) {
                    for (Item item : (ArrayList<Item>) desktop.pendingItems) {
                        // Pending items whose intent is already stored are skipped, so they are
                        // not added twice.
                        if (!DatabaseManager.get().checkItem(item.getIntent())) {
                            desktop.addItem(item);
                        }
                    }
                }
                // Either preference leaves edit mode off. Only the init preference is reset
                // afterwards; the restart preference keeps its value.
                if (LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_restart, false).booleanValue() || LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_init_desktop, false).booleanValue()) {
                    desktop.setEditMode(false);
                    LauncherSettings.getInstance().put(R.string.pref_key__auto_arrange_init_desktop, false);
                }
                desktop.removeEmptyPages();
                if (this.callback != null) {
                    this.callback.run();
                    return;
                }
                return;
        }
    }
}
