/*
 * Finishes OverlayHome animations, chosen by mode. Mode 0 ends a hide: the overlay is set GONE,
 * the preview image and both blurred bitmaps are dropped so the blur views redraw empty, and
 * Home.current is marked not initialized when it exists. Any other mode ends a preview fade by
 * hiding the preview image and restoring its alpha.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewOverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

public final class OverlayHomeAnimListener extends AnimatorListenerAdapter {

    public final int mode;

    public final OverlayHome overlayHome;

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        OverlayHome overlayHome = this.overlayHome;
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                overlayHome.setVisibility(View.GONE);
                // The binding may be null; the visibility change and the Home reset still happen.
                if (overlayHome.binding != null) {
                    overlayHome.binding.previewImage.setImageDrawable((Drawable) null);
                    BlurViewOverlayHome blurViewOverlayHome = overlayHome.binding.blurOverlay;
                    blurViewOverlayHome.blurredBitmap = null;
                    blurViewOverlayHome.invalidate();
                    BlurViewWallpaper blurViewWallpaper = overlayHome.binding.blurWallpaper;
                    blurViewWallpaper.blurredBitmap = null;
                    blurViewWallpaper.invalidate();
                }
                Home home = Home.current;
                if (home != null) {
                    home.initialized = false;
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                overlayHome.binding.previewImage.setVisibility(View.GONE);
                // Alpha goes back to 1 so the preview is fully opaque the next time it is shown,
                // rather than keeping the faded value.
                overlayHome.binding.previewImage.setAlpha(1.0f);
                return;
        }
    }

    public OverlayHomeAnimListener(OverlayHome overlayHome, int mode) {
        this.mode = mode;
        this.overlayHome = overlayHome;
    }
}
