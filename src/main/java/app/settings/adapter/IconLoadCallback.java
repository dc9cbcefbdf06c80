/*
 * Receives an icon that Glide loaded for an icon-pack row and sets it on the holder's first view;
 * postInvalidate schedules the redraw on the UI thread. Clearing the load does nothing, so the
 * view keeps the last icon it was given.
 */
package app.settings.adapter;

import android.graphics.drawable.Drawable;

import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class IconLoadCallback extends CustomTarget {
    public final IconPackViewHolder holder;

    public IconLoadCallback(IconPackViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        IconPackViewHolder holder = this.holder;
        ((AppItemViewLite) holder.binding.firstView).setIcon(drawable);
        ((AppItemViewLite) holder.binding.firstView).postInvalidate();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
