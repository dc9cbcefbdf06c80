package app.settings.adapter;

import android.graphics.drawable.Drawable;

import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import t4.c_2;
import app.cachestrategy.e_2;

/**
 * Target for a loaded icon; the result is drawn on the holder's download button.
 */
public final class IconLoadCallback extends c_2 {
    public final IconPackViewHolder holder;

    public IconLoadCallback(IconPackViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void b(Object resource, e_2 transition) {
        Drawable drawable = (Drawable) resource;
        IconPackViewHolder holder = this.holder;
        ((AppItemViewLite) holder.binding.downloadButton).setIcon(drawable);
        ((AppItemViewLite) holder.binding.downloadButton).postInvalidate();
    }

    @Override
    public final void k(Drawable placeholder) {

    }
}
