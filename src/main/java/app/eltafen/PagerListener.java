/*
 * Reacts to page changes in several pagers, and kind chooses both the pager and the target's type:
 * 0 the Home desktop, 1 the weather screen, 2 the transformer settings preview, and any other kind
 * a folder view. On selection it refreshes the edit-mode shake animations of the desktop or folder
 * page, or updates the weather arrow, indicator and background. When scrolling comes to rest, it
 * refreshes the desktop or the settings preview and, if that setting is chosen, applies a new
 * random page transformer.
 */
package app.eltafen;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsTransformers;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorWeather;

import app.grid.CellLayout;
import app.launcher.util.LauncherUtils;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import app.settings.LauncherSettings;
import app.settings.PageTransformerType;
import app.ui.callbacks.FolderPagerAdapter;

public final class PagerListener implements OnPageChangeListener {
    public final int kind;
    /**
     * Stored as KeyEvent.Callback, a type that activities and views both implement, and cast
     * according to kind. A kind paired with the wrong target fails with ClassCastException.
     */
    public final KeyEvent.Callback target;

    public PagerListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                Home home = (Home) this.target;
                // Page animations are refreshed only in edit mode; otherwise a selection changes
                // nothing.
                if (home.editMode) {
                    home.refreshPageAnimations(i);
                    return;
                }
                return;
            case 1:
                // Page 0 is the device location: its arrow shows full white, other pages at 50%.
                if (i == 0) {
                    ((ImageView) ((WeatherActivity) this.target).binding.navigationIcon).setImageResource(R.drawable.weather_ic_navigation_white);
                } else {
                    ((ImageView) ((WeatherActivity) this.target).binding.navigationIcon).setImageResource(R.drawable.weather_ic_navigation_white50);
                }
                ((PagerIndicatorWeather) ((WeatherActivity) this.target).binding.session).invalidate();
                ((WeatherActivity) this.target).updateBackground(i);
                return;
            case 2:
                // The settings preview ignores selection and reacts only when scrolling stops.
                return;
            default:
                Home currentHome = Home.current;
                // Folder pages react only when a Home exists and is in edit mode. The adapter type
                // check and the index check below stop a stale or out-of-range page from being
                // touched.
                if (currentHome != null && currentHome.editMode) {
                    FolderView folderView = (FolderView) this.target;
                    if (!(((ViewPager) folderView.binding.viewPager).getAdapter() instanceof FolderPagerAdapter)) {
                        return;
                    }
                    FolderPagerAdapter folderPagerAdapter = (FolderPagerAdapter) ((ViewPager) folderView.binding.viewPager).getAdapter();
                    if (folderPagerAdapter.pages.size() <= i) {
                        return;
                    }
                    // Home.current is read again for each cell. If edit mode ends partway through,
                    // the remaining cells lose their shake instead of starting it.
                    for (View view : ((CellLayout) folderPagerAdapter.pages.get(i)).getAllCells()) {
                        Home activeHome = Home.current;
                        if (activeHome == null || !activeHome.editMode) {
                            if (view.getAnimation() != null) {
                                view.getAnimation().cancel();
                            }
                            view.clearAnimation();
                        } else {
                            // The shake animation is chosen from the cell's tag. Afterwards,
                            // invalidate redraws the cell in either case.
                            view.startAnimation(LauncherUtils.getShakeAnimation(view.getTag()));
                        }
                        view.invalidate();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * No kind uses the scroll offsets.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // Kind 1 and any folder kind ignore changes in scroll state.
        switch (this.kind) {
            case 0:
                // Each time scrolling comes to rest (0, SCROLL_STATE_IDLE) outside edit mode, a new
                // random transformer is picked, provided the Random setting is active.
                if (i == 0) {
                    ((Desktop) ((Home) this.target).views.middleContainer).refreshItems();
                    // Desktop items are refreshed on every rest, whatever the transformer setting.
                    if (LauncherSettings.getInstance().getPageTransformerIndex() == PageTransformerType.Random.index && !((Home) this.target).editMode) {
                        ((Desktop) ((Home) this.target).views.middleContainer).setPageTransformer(false, PageTransformerType.Random.createTransformer());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Coming to rest (0, SCROLL_STATE_IDLE) resets both preview pages, then applies a
                // fresh random transformer when Random is selected.
                if (i == 0) {
                    ((SettingsTransformers) this.target).resetPageView(((SettingsTransformers) this.target).pagerAdapter.viewCreator);
                    ((SettingsTransformers) this.target).resetPageView(((SettingsTransformers) this.target).pagerAdapter.viewBinder);
                    // Unlike the desktop branch, the preview has no edit mode check, so with
                    // Random selected every rest swaps in a new transformer.
                    if (LauncherSettings.getInstance().getPageTransformerIndex() == PageTransformerType.Random.index) {
                        ((ViewPager) ((SettingsTransformers) this.target).binding.viewPager).setPageTransformer(false, PageTransformerType.Random.createTransformer());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
