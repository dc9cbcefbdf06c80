/*
 * Type 0 rebuilds the slide menu from stored items. It makes a view for each item, tracks the
 * number of rows needed and posts an IconDownloadTask with the row count and item views. Any other
 * type scrolls the homeBinding scroll view to its end, if that binding exists.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.widget.HelpBinding;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.ScrollViewExt;
import app.resources.IconDownloadTask;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;

public final class SlideMenuRunnable implements Runnable {
    public final int type;
    public final SlideMenu slideMenu;

    public SlideMenuRunnable(SlideMenu slideMenu, int type) {
        this.type = type;
        this.slideMenu = slideMenu;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = SlideMenu.DEFAULT_STATE;
                this.slideMenu.getClass();
                ArrayList menuItems = DatabaseManager.get().getSM();
                ArrayList views = new ArrayList();
                int rowCount = 1;
                Iterator it = menuItems.iterator();
                while (it.hasNext()) {
                    Item item = (Item) it.next();
                    // The row count is the largest y plus spanY, at least 1; for example, items at
                    // y 0 with span 2 and at y 3 with span 1 give 4.
                    if (item.getSpanY() + item.getY() > rowCount) {
                        rowCount = item.getY() + item.getSpanY();
                    }
                    View view = ViewFinder.createItemView(this.slideMenu.getContext(), this.slideMenu, item, true);
                    // Items whose view comes back null are left out of the list, though they still
                    // count toward rowCount.
                    if (view != null) {
                        views.add(new ItemExt(item, view));
                    }
                }
                this.slideMenu.post(new IconDownloadTask(this.slideMenu, rowCount, views, 4));
                return;
            default:
                HelpBinding helpBinding = this.slideMenu.homeBinding;
                if (helpBinding != null) {
                    // 130 == View.FOCUS_DOWN
                    ((ScrollViewExt) helpBinding.scrollView).fullScroll(130);
                    return;
                }
                return;
        }
    }
}
