/*
 * Starts dragging a list row when its handle is pressed. On action 0 (ACTION_DOWN) it goes from
 * the stored holder to its MultiTypeAdapter's owner and calls startDrag on the ItemTouchHelper
 * held there. The type given at construction picks which holder class and which owner class to
 * cast to. It always returns false, so the touch is never consumed.
 */
package ui.list.adapters;

import android.view.MotionEvent;
import android.view.View;

import app.settings.adapter.CategoryViewHolder;

import app.binding.AppItemViewBinding;

import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.google.android.gms.internal.measurement.l3_2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionTouchListener implements View.OnTouchListener {

    public final int type;

    public final RecyclerView.ViewHolder holder;

    public ActionTouchListener(int i, RecyclerView.ViewHolder viewHolder) {
        this.type = i;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // Start dragging as soon as the handle is pressed down
                if (motionEvent.getAction() == 0) {
                    WgcClockViewHolder wgcClockViewHolder = (WgcClockViewHolder) this.holder;
                    AppItemViewBinding appItemViewBinding = (AppItemViewBinding) wgcClockViewHolder.adapter.owner;
                    // With no owner set on the adapter, the press does nothing.
                    if (appItemViewBinding != null) {
                        ((ItemTouchHelper) appItemViewBinding.handler).startDrag(wgcClockViewHolder);
                    }
                }
                break;
            // Any type other than 0 lands here. It also sets categoriesChanged at the moment the
            // drag starts, before any row has moved.
            default:
                if (motionEvent.getAction() == 0) {
                    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.holder;
                    l3_2 settingsItemHolder = (l3_2) categoryViewHolder.adapter.owner;
                    if (settingsItemHolder != null) {
                        ((ItemTouchHelper) settingsItemHolder.t).startDrag(categoryViewHolder);
                        ((SettingsAL) settingsItemHolder.u).categoriesChanged = true;
                    }
                }
                break;
        }
        return false;
    }
}
