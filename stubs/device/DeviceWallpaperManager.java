package device;

// Stand-in for the device's wallpaper service where Robolectric's own shadow stops: the wallpaper set through
// setBitmap is the one getDrawable gives back, as the system's wallpaper service does.
// Registered for every test in src/test/resources/robolectric.properties.

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@Implements(WallpaperManager.class)
public class DeviceWallpaperManager extends ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable(int which) {
        Bitmap bitmap = getBitmap(which);
        return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }
}
