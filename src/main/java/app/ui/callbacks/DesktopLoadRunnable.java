/*
 * First and third stages of the desktop load chain. Type 0 reads the stored desktop items, turns
 * them into loaded items and posts DesktopRefreshRunnable type 0 to the desktop. Type 1 copies the
 * full app list, drops apps whose intent is already stored or that hideCheck flags, and posts the
 * rest to DesktopArrangeRunnable type 1.
 */
package app.ui.callbacks;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.view.Desktop;

import java.util.ArrayList;
import java.util.Iterator;

public final class DesktopLoadRunnable implements Runnable {
    public final int type;
    public final Desktop desktop;
    public final Runnable callback;

    public DesktopLoadRunnable(Desktop desktop, Runnable runnable, int i) {
        this.type = i;
        this.desktop = desktop;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Runnable runnable = this.callback;
                int pageWidth = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                ArrayList items = new ArrayList();
                // Kept as a list separate from loaded because DesktopRefreshRunnable reuses both
                // lists, clearing and refilling them.
                items.addAll(DatabaseManager.get().getDesktop(0));
                ArrayList loaded = new ArrayList();
                loaded.addAll(desktop.loadItems(items));
                desktop.post(new DesktopRefreshRunnable(desktop, loaded, items, runnable, 0));
                return;
            default:
                int page = Desktop.DEFAULT_PAGE;
                desktop.getClass();
                // Copied so that removing entries through the iterator leaves AppManager's own
                // list unchanged.
                ArrayList apps = new ArrayList<>(AppManager.get().getAllApps());
                Iterator it = apps.iterator();
                while (it.hasNext()) {
                    App app = (App) it.next();
                    if (DatabaseManager.get().checkItem(app.getIntent())) {
                        it.remove();
                    } else if (app.hideCheck()) {
                        it.remove();
                    }
                }
                desktop.post(new DesktopArrangeRunnable(desktop, apps, this.callback, 1));
                return;
        }
    }
}
