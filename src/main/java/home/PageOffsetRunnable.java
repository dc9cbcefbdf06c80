package home;

import android.graphics.Bitmap;

import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import java.util.ArrayList;

import blur.BlurManager;

/**
 * Posted while the desktop scrolls with the wallpaper offset of the scroll (0 first page, 1 last
 * page). The blur views that show the shared blurred wallpaper move their crop along, so they stay
 * in line with a wallpaper wider than the screen.
 */
public final class PageOffsetRunnable implements Runnable {
    public final float offset;

    public PageOffsetRunnable(float offset) {
        this.offset = offset;
    }

    @Override
    public void run() {
        Bitmap blur = BlurManager.get().cachedBlur;
        if (blur == null) {
            return;
        }
        int[] location = new int[2];
        for (Object object : new ArrayList(BlurManager.get().blurViews)) {
            BlurViewWallpaper view = (BlurViewWallpaper) object;
            // rounded views hold their own cropped copy, which cannot move
            if (view.cornerRadius != 0 || view.blurredBitmap != blur) {
                continue;
            }
            view.getLocationOnScreen(location);
            int extra = Math.max(0, blur.getWidth() - view.getResources().getDisplayMetrics().widthPixels / view.sampleScale);
            view.srcRect.offsetTo(location[0] / view.sampleScale + (int) (extra * offset), view.srcRect.top);
            view.invalidate();
        }
    }
}
