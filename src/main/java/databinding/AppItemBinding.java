package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.ui.view.widget.PagerIndicator;
import com.home.base.view.EditTextExt;

/**
 * Views of view_folder. The folder pages are also read as viewPager and folderPager, and the
 * content panel as overlayLayout and panel. The int argument is not used.
 */
public final class AppItemBinding {
    public final RelativeLayout rootView;
    public final PagerIndicator pagerIndicator;
    public final RelativeLayout content;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout panel;
    public final EditTextExt nameField;
    public final ViewPager pager;
    public final ViewPager viewPager;
    public final ViewPager folderPager;

    public AppItemBinding(RelativeLayout rootView, PagerIndicator pagerIndicator, RelativeLayout rlContent,
                          EditTextExt tvName, ViewPager vp, int kind) {
        this.rootView = rootView;
        this.pagerIndicator = pagerIndicator;
        this.content = rlContent;
        this.overlayLayout = rlContent;
        this.panel = rlContent;
        this.nameField = tvName;
        this.pager = vp;
        this.viewPager = vp;
        this.folderPager = vp;
    }

    public View getRoot() {
        return rootView;
    }
}
