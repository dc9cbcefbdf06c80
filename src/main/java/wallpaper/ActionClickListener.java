/*
 * Turns the chosen screen into WallpaperManager flags and passes them, wrapped in an ItemListener
 * with the activity, to WallpapersDetailActivity.startSetWallpaper.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.view.View;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

/**
 * The choices of the wallpaper detail screen: 0 sets the wallpaper on the lock screen, 1 on the
 * home screen, 2 on both.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final WallpapersDetailActivity activity;
    public final int choice;

    public ActionClickListener(WallpapersDetailActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        int flags;
        switch (choice) {
            case 0:
                flags = WallpaperManager.FLAG_LOCK;
                break;
            case 1:
                flags = WallpaperManager.FLAG_SYSTEM;
                break;
            // Any choice other than 0 or 1 lands here, so 2 and unknown values alike target both
            // screens: FLAG_SYSTEM (1) | FLAG_LOCK (2) gives 3.
            default:
                flags = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                break;
        }
        WallpapersDetailActivity.startSetWallpaper(activity, new ItemListener(activity, flags));
    }
}
