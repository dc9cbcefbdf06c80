package wallpaper;

import android.view.View;
import android.widget.LinearLayout;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

/**
 * Buttons of the wallpaper detail screen: 0 (the "Download" text) and 1 (its icon) download the
 * wallpaper; 2 (the "Set" button) shows the lock / home / both choices, or slides them away when
 * they are showing.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final WallpapersDetailActivity activity;
    public final int kind;

    public ActivityClickListener(WallpapersDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                WallpapersDetailActivity.downloadWallpaper(activity);
                return;
            default: {
                LinearLayout choices = (LinearLayout) activity.binding.setLlContent;
                if (choices.getVisibility() == View.VISIBLE) {
                    // hidden by AnimatorListener 1 once it is out of sight
                    choices.animate().translationY(choices.getHeight()).setListener(new AnimatorListener(activity, 1)).start();
                } else {
                    choices.setAlpha(1f);
                    choices.setTranslationY(choices.getHeight());
                    choices.setVisibility(View.VISIBLE);
                    choices.animate().translationY(0).setListener(null).start();
                }
            }
        }
    }
}
