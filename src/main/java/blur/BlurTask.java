package blur;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import java.util.ArrayList;

/**
 * Blurs the scaled-down wallpaper of the BlurManager off the UI thread, keeps the result as the
 * manager's cachedBlur and hands it to every registered blur view on the UI thread. Three box
 * blur passes approximate a Gaussian blur of the given radius (in pixels of the scaled bitmap).
 */
public final class BlurTask implements Runnable {
    public final BlurManager manager;
    public final float radius;

    public BlurTask(BlurManager manager, float radius) {
        this.manager = manager;
        this.radius = radius;
    }

    @Override
    public void run() {
        Bitmap source = manager.scaledWallpaper;
        if (source == null || source.isRecycled()) {
            return;
        }
        final Bitmap blurred = blur(source, Math.max(1, Math.round(radius / 3f)));
        manager.cachedBlur = blurred;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Object view : new ArrayList<>(manager.blurViews)) {
                    ((BlurViewWallpaper) view).setBlurredBitmap(blurred);
                }
            }
        });
    }

    public static Bitmap blur(Bitmap source, int boxRadius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, boxRadius, true);
            boxBlur(buffer, pixels, width, height, boxRadius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box pass along rows (horizontal) or columns, averaging each channel over 2r+1 pixels
     * with the edge pixels repeated.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * width : line;
            int step = horizontal ? 1 : width;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + step * Math.min(length - 1, Math.max(0, i))];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + step * i] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                int leaving = in[base + step * Math.max(0, i - r)];
                int entering = in[base + step * Math.min(length - 1, i + r + 1)];
                sa += (entering >>> 24) - (leaving >>> 24);
                sr += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sg += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sb += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
