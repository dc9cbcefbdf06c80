/*
 * Receives a Glide image load and shows the resulting Drawable as the app icon of an OverlayHome.
 * Both modes take the same path: the overlay is marked active, the raw drawable is kept in
 * backupDrawable, and when the overlay's binding exists the icon view gets the drawable as
 * returned by IconPackManager.getIconIP.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class IconLoadCallback extends CustomTarget {

    public final int mode;

    public final OverlayHome overlayHome;

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The resource is cast to Drawable, so this target only works with loads that produce a
        // Drawable.
        switch (this.mode) {
            case 0:
                applyIcon((Drawable) obj);
                return;
            default:
                applyIcon((Drawable) obj);
                return;
        }
    }

    public final void applyIcon(Drawable drawable) {
        int mode = this.mode;
        OverlayHome overlayHome = this.overlayHome;
        switch (mode) {
            case 0:
                overlayHome.active = true;
                overlayHome.backupDrawable = drawable;
                // Without a binding only the state fields change; the raw drawable stays available
                // in backupDrawable.
                if (overlayHome.binding != null) {
                    ((ImageView) overlayHome.binding.appIcon).setImageDrawable(IconPackManager.get().getIconIP(drawable));
                    return;
                }
                return;
            default:
                overlayHome.active = true;
                overlayHome.backupDrawable = drawable;
                if (overlayHome.binding != null) {
                    ((ImageView) overlayHome.binding.appIcon).setImageDrawable(IconPackManager.get().getIconIP(drawable));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public IconLoadCallback(OverlayHome overlayHome, int mode) {
        this.mode = mode;
        this.overlayHome = overlayHome;
    }
}
