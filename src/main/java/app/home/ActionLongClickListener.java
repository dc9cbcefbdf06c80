/*
 * Starts dragging an item onto the home screen when a view is long-pressed, with kind choosing how
 * target and payload are read. Kind 0 builds an app Item from an AppViewHolder's search result and
 * drags its icon in HomeSearchMode.None. Kind 1 does the same from an AppItemHolder's apps list
 * with HomeSearchMode.SearchHome, and any other kind drags the Item in payload using the view
 * returned by source.E(). Every path returns true, so the long press is consumed and no click
 * follows it.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.settings.HomeSearchMode;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.google.android.gms.internal.measurement.l3_2;

import drag.DragHelper;
import app.binding.AppItemBinding;
import app.binding.AppItemViewBinding;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionLongClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                AppViewHolder popupHolder = (AppViewHolder) target;
                AppItemBinding appBinding = (AppItemBinding) payload;
                // Unbound or stale positions return true without dragging, still consuming the
                // press.
                if (popupHolder.getAdapterPosition() < 0) {
                    return true;
                }

                if (popupHolder.adapter.items.size() <= popupHolder.getAdapterPosition()) {
                    return true;
                }

                if (Home.current != null) {
                    DragHelper.startDrag(Home.current, (ImageView) appBinding.icon, Item.newAppItem(popupHolder.adapter.items.get(popupHolder.getAdapterPosition())), HomeSearchMode.None, true);
                }
                break;
            case 1:
                AppItemHolder holder = (AppItemHolder) target;
                AppItemViewBinding itemBinding = (AppItemViewBinding) payload;
                if (holder.getAdapterPosition() < 0) {
                    return true;
                }

                // This branch bounds-checks adapter.apps, the list it reads from.
                if (holder.adapter.apps.size() <= holder.getAdapterPosition()) {
                    return true;
                }

                if (Home.current != null) {
                    DragHelper.startDrag(Home.current, (AppItemViewLite) itemBinding.appItemView, Item.newAppItem((App) holder.adapter.apps.get(holder.getAdapterPosition())), HomeSearchMode.SearchHome, true);
                }
                break;
            default:
                l3_2 source = (l3_2) target;
                DragHelper.startDrag(Home.current, source.E(), (Item) payload, HomeSearchMode.None, true);
                break;
        }
        return true;
    }
}
