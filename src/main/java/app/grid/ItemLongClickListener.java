/*
 * Handles a long press on a grid icon in one of two ways. In edit mode it shows the item options
 * for the holder's view and records that view as the folder creator's last item when a creator was
 * given. Otherwise it replaces any pending delayed long-press runnable on the home handler with a
 * new one, posted at three times the system long-press timeout, and starts a drag of the icon.
 */
package app.grid;

import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import drag.DragHelper;
import app.home.drag.FolderCreator;
import gesture.DelayedLongPress;
import app.settings.HomeSearchMode;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ItemHolder holder;
    public final Item item;
    public final FolderCreator listener;

    public ItemLongClickListener(ItemHolder holder, Item item, FolderCreator listener) {
        this.holder = holder;
        this.item = item;
        this.listener = listener;

    }

    @Override
    public final boolean onLongClick(View view) {
        Home home = Home.current;
        if (home.editMode) {
            ((ItemOptionView) home.views.itemOptionView).showOptions(this.item, this.holder.E());
            FolderCreator folderCreator = listener;
            if (folderCreator == null) {
                return true;
            }
            folderCreator.setLastItem(this.holder.E());
            return true;
        }
        BadgeItemView itemView = this.holder.E();
        Handler handler = home.handler;
        if (handler != null) {
            // The old runnable is removed first, so at most one delayed long press is pending on
            // the handler.
            handler.removeCallbacks(home.pendingRunnable);
        }
        home.pendingRunnable = new DelayedLongPress(home, itemView, this.item, listener, 4);
        Handler handler2 = home.handler;
        if (handler2 != null) {
            handler2.postDelayed(home.pendingRunnable, ViewConfiguration.getLongPressTimeout() * 3L);
        }
        DragHelper.startDrag(Home.current, this.holder.E(), item, HomeSearchMode.Home, true);
        return true;
    }
}
