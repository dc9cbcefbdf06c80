package task;

import android.view.View;
import android.widget.FrameLayout;

import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import app.ads.AdDismissListener;

/**
 * What a screen does once its app-open ad is over, or when none was shown. Kind 16 is the
 * wallpapers screen: the splash cover over the tabs goes away.
 */
public final class AdCallback implements AdDismissListener {
    public final int kind;
    public final Object target;

    public AdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 16:
            default: {
                WallpapersActivity activity = (WallpapersActivity) target;
                ((FrameLayout) activity.binding.splash).setVisibility(View.GONE);
            }
        }
    }
}
