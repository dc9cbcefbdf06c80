package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.view.TextViewExt;

/**
 * Views of view_home_edit_bar, named by their place in the bar: the two blurred buttons (add on
 * the left, done on the right) and the texts inside them. The int argument is not used.
 */
public final class MultiBinding {
    public final RelativeLayout rootView;
    public final BlurViewWallpaper secondView;
    public final BlurViewWallpaper thirdView;
    public final TextViewExt fourthView;
    public final TextViewExt fifthView;

    public MultiBinding(RelativeLayout rootView, BlurViewWallpaper bvEditAdd, BlurViewWallpaper bvEditDone,
                        TextViewExt editTvAdd, TextViewExt editTvDone, int kind) {
        this.rootView = rootView;
        this.secondView = bvEditAdd;
        this.thirdView = bvEditDone;
        this.fourthView = editTvAdd;
        this.fifthView = editTvDone;
    }

    public View getRoot() {
        return rootView;
    }
}
