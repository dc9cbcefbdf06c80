package wallpaper;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

/**
 * One choice of where the detail screen's wallpaper goes: flags are WallpaperManager's
 * FLAG_SYSTEM (home screen), FLAG_LOCK (lock screen) or both. BlurDialogAction 13 sets the
 * wallpaper with them and then runs this on the UI thread: the progress ends and the "Set" button
 * works again.
 */
public final class ItemListener implements Runnable {
    public final WallpapersDetailActivity activity;
    public final int flags;

    public ItemListener(WallpapersDetailActivity activity, int flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void run() {
        ((ProgressBar) activity.binding.pbSet).setVisibility(View.GONE);
        ((RelativeLayout) activity.binding.rlSet).setOnClickListener(new ActivityClickListener(activity, 2));
    }
}
