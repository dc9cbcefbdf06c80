package wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;

/**
 * Ends of the wallpaper detail screen's animations: 1 the lock / home / both choices have slid
 * out of sight and are hidden; 2 the "Set" button has faded in and stays fully shown, also when
 * the fade was cut short.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final WallpapersDetailActivity activity;
    public final int kind;

    public AnimatorListener(WallpapersDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        switch (kind) {
            case 1:
                ((LinearLayout) activity.binding.setLlContent).setVisibility(View.GONE);
                return;
            default:
                ((RelativeLayout) activity.binding.rlSet).setAlpha(1f);
        }
    }
}
