package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.ui.view.OverlayHome;
import t4.c_2;
import app.cachestrategy.e_2;

/**
 * Both modes store the loaded drawable and show it through the icon pack; mode changes nothing.
 */
public final class IconLoadCallback extends c_2 {

    public final int mode;

    public final OverlayHome overlayHome;

    /**
     * obj must be a Drawable, or the cast throws ClassCastException.
     */
    @Override
    public final void b(Object obj, e_2 transition) {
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
                // The flag and backupDrawable are set before the binding check, so they are
                // recorded even when there is no view to update.
                overlayHome.iconLoading = false;
                overlayHome.backupDrawable = drawable;
                if (overlayHome.binding != null) {
                    ((ImageView) overlayHome.binding.appIcon).setImageDrawable(IconPackManager.get().getIconIP(drawable));
                    return;
                }
                return;
            default:
                overlayHome.iconLoading = false;
                overlayHome.backupDrawable = drawable;
                if (overlayHome.binding != null) {
                    ((ImageView) overlayHome.binding.appIcon).setImageDrawable(IconPackManager.get().getIconIP(drawable));
                    return;
                }
                return;
        }
    }

    @Override
    public final void k(Drawable drawable) {
    }

    public IconLoadCallback(OverlayHome overlayHome, int mode) {
        this.mode = mode;
        this.overlayHome = overlayHome;
    }
}
