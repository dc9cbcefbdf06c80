package app.wallpaper;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

/**
 * The wallpaper detail screen whose option panel is hidden when its animation ends.
 */
public final class DetailPanelController {
    public final WallpapersDetailActivity activity;

    public DetailPanelController(WallpapersDetailActivity activity) {
        this.activity = activity;
    }
}
