/*
 * Runs one of two OverlayHome display steps, chosen by mode. Mode 0 fades the overlay in, and any
 * other mode puts BlurManager's cached blur on the wallpaper blur view, clears the overlay blur,
 * hides the preview image and fades the wallpaper blur in.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import blur.BlurManager;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewOverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

public final class OverlayHomeRunnable implements Runnable {

    public final int mode;

    public final OverlayHome overlayHome;

    @Override
    public final void run() {
        int mode = this.mode;
        OverlayHome overlayHome = this.overlayHome;
        switch (mode) {
            case 0:
                // The duration is twice the popup item animation duration, so 150 ms becomes 300
                // ms. Passing a null listener removes any listener left on this view's animator,
                // so an earlier hide listener cannot fire at the end of this fade.
                overlayHome.animate().alpha(1.0f).setDuration(overlayHome.getResources().getInteger(R.integer.popup_item_animation_duration) * 2L).setListener((Animator.AnimatorListener) null).start();
                return;
            default:
                ((BlurViewWallpaper) overlayHome.binding.blurWallpaper).setBlurredBitmap(BlurManager.get().cachedBlur);
                BlurViewOverlayHome blurViewOverlayHome = (BlurViewOverlayHome) overlayHome.binding.blurOverlay;
                blurViewOverlayHome.blurredBitmap = null;
                // invalidate makes the overlay blur redraw without its dropped bitmap.
                blurViewOverlayHome.invalidate();
                ((ImageView) overlayHome.binding.previewImage).setVisibility(View.GONE);
                ((BlurViewWallpaper) overlayHome.binding.blurWallpaper).animate().alpha(1.0f).setListener((Animator.AnimatorListener) null).start();
                return;
        }
    }

    public OverlayHomeRunnable(OverlayHome overlayHome, int mode) {
        this.mode = mode;
        this.overlayHome = overlayHome;
    }
}
