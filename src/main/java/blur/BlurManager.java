package blur;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.settings.LauncherSettings;

/**
 * Holds the blurred copy of the wallpaper that the blur views of the home screen show, and the
 * views that want it when it changes.
 */
public final class BlurManager {
    private static BlurManager instance;

    // BlurViewWallpaper views registered to get each new blur
    public final ArrayList blurViews = new ArrayList();
    // the blurred wallpaper, at 1/downscale of the screen size
    public Bitmap cachedBlur;
    // the wallpaper scaled down to 1/downscale of the screen, the source of the blur
    public Bitmap scaledWallpaper;
    public int downscale = LauncherSettings.getInstance().getBlurDownSample();
    public float radius = 25f;
    // hash of the wallpaper bitmap the blur was made from; 0 when there is none
    public int wallpaperHash = 0;
    // when Home last started a refresh of the blur (ms), so resumes closer than 1 s apart skip it
    public long lastRefresh = 0;

    public static synchronized BlurManager get() {
        if (instance == null) {
            instance = new BlurManager();
        }
        return instance;
    }

    /**
     * Blurs bitmap in place with the current radius, as BlurTask blurs the wallpaper. The overlay
     * of the popup (BlurViewOverlayHome) sends its layer of home items here, so they show blurred
     * like the wallpaper under them.
     */
    public void setBlurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap blurred = BlurTask.blur(bitmap, Math.max(1, Math.round(radius / 3f)));
        int[] pixels = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        blurred.recycle();
    }
}
