package binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_wallpapers: the splash cover, the tab row and the pager under it. The int
 * argument is not used.
 */
public final class AppItemBinding {
    public final FrameLayout splash;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public AppItemBinding(RelativeLayout rootView, FrameLayout flSplash, TabLayout tabLayout, ViewPager vp, int kind) {
        this.splash = flSplash;
        this.tabLayout = tabLayout;
        this.viewPager = vp;
    }
}
