/*
 * Runs a long-press action for one item cell. In edit mode it shows the item option menu and
 * records the cell as the listener's last item. Otherwise it replaces any pending delayed runnable
 * on the home screen with a new DelayedLongPress and starts a drag at once.
 */
package app.grid;

import android.os.Handler;
import android.view.ViewConfiguration;

import app.settings.HomeSearchMode;
import app.settings.ItemContainer;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import app.home.drag.FolderCreator;
import drag.DragHelper;
import gesture.DelayedLongPress;

/**
 * Action 0 ends the resize editing of the cell. Any other value handles a long press on an item cell.
 * Home.current must be non-null for it.
 */
public final class LongPressTask implements Runnable {

    public final ItemCellView view;
    public final int action;

    public LongPressTask(ItemCellView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Clears the editing flag and requests a redraw of the cell.
                view.editing = false;
                view.invalidate();
                break;
            default:
                Home home = Home.current;
                boolean editMode = home.editMode;
                FolderCreator container = view.listener;
                Item item = view.item;
                if (editMode) {
                    ((ItemOptionView) home.views.itemOptionView).showOptions(item, view);
                    if (container != null) {
                        container.setLastItem(view);
                    }
                } else {
                    Handler handler = home.handler;
                    if (handler != null) {
                        // Removing the earlier pending runnable first keeps a single delayed
                        // action queued on the home handler.
                        handler.removeCallbacks(home.pendingRunnable);
                    }
                    // Schedule a follow-up action if the press lasts three long-press timeouts
                    DelayedLongPress task = new DelayedLongPress(home, view, item, container, 4);
                    // Stored on the home screen so the next long press can cancel it.
                    home.pendingRunnable = task;
                    Handler handler2 = home.handler;
                    if (handler2 != null) {
                        // If the long-press timeout were 500 ms the delay would be 1500 ms; with
                        // no handler nothing is scheduled, but the drag below still starts.
                        handler2.postDelayed(task, ViewConfiguration.getLongPressTimeout() * 3L);
                    }
                    // Desktop items drag in Home mode and items from any other location in SM
                    // mode; false is passed here where the folder long-press handler passes true.
                    DragHelper.startDrag(Home.current, view, item,
                            item.getLocation() == ItemContainer.Desktop ? HomeSearchMode.Home : HomeSearchMode.SM,
                            false);
                }
                break;
        }
    }
}
