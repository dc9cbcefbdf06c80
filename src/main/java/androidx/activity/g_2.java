package androidx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.view.SlideMenu;

import app.grid.ClockIconView;
import app.ui.widget.AnimatorCallbackAdapter;
import app.weather.ClockWidget;
import app.weather.WorldClockWidget;
import wallpaper.AnimatorListener;

/**
 * Runnables posted by home views; kind selects the work and the type of t.
 */
public final class g_2 implements Runnable {
    public final int s;
    public final Object t;

    public g_2(int kind, Object target) {
        this.s = kind;
        this.t = target;
    }

    @Override
    public final void run() {
        switch (this.s) {
            case 23: {
                // the wallpaper options fade in once they are laid out
                WallpapersDetailActivity activity = (WallpapersDetailActivity) this.t;
                ((RelativeLayout) activity.binding.rlSet).animate().alpha(1.0f).setListener(new AnimatorListener(activity, 2)).start();
                ((LinearLayout) activity.binding.setLlContent).animate().alpha(1.0f).setListener(new AnimatorCallbackAdapter(8, this)).start();
                return;
            }
            case 26: {
                // one step of the slide menu's scroll while a dragged item rests near its top or
                // bottom edge; it repeats until the drag leaves that zone
                SlideMenu menu = (SlideMenu) this.t;
                if (menu.scrollStep != 0 && menu.homeBinding != null) {
                    ((View) menu.homeBinding.scrollView).scrollBy(0, menu.scrollStep);
                    menu.postDelayed(this, 16L);
                }
                return;
            }
            case 27:
                // the clock widget's next frame
                ((ClockWidget) this.t).invalidate();
                return;
            case 28:
                ((WorldClockWidget) this.t).invalidate();
                return;
            case 29:
                ((ClockIconView) this.t).invalidate();
                return;
        }
    }
}
