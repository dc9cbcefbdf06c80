package tasks;

import android.graphics.Bitmap;

import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import blur.BlurManager;

/**
 * Posted by BlurViewWallpaper.init, so it runs once the view is laid out and its place on the
 * screen is known. Kind 0 is a view created invisible: it takes the current blur only if there is
 * one, so it is ready when shown and does not turn to the solid fallback colour meanwhile. Kind 1
 * is a view created visible: it takes the current blur, or the fallback colour while there is none.
 */
public final class InitRunnable implements Runnable {
    public final BlurViewWallpaper view;
    public final int kind;

    public InitRunnable(BlurViewWallpaper view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap blur = BlurManager.get().cachedBlur;
        switch (kind) {
            case 0:
                if (blur != null) {
                    view.setBlurredBitmap(blur);
                }
                return;
            default:
                view.setBlurredBitmap(blur);
        }
    }
}
