package app.transformer;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.bumptech.glide.util.Preconditions;

import java.util.Objects;

import app.launcher.util.LauncherUtils;
import app.settings.AnimationConstants;

/**
 * Base of the desktop page transformers (PageTransformerType hands out one subclass instance per
 * effect), and the static helpers that settle Home's panels after a drag or a tap.
 *
 * A panel is shown over the blurred wallpaper (Home's blurForeground view) while the home content
 * (topContainer) fades out and shrinks to 0.86; hiding reverses that. The slide menu sits left of
 * the first page, the app library right of the last page, and Search home above the desktop. The
 * hide helpers return whether the panel was showing, so Home.dismissOverlays can stop after the
 * first one closed.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Home content scale while a side panel is open, the same value the drag reaches.
     */
    public static final float PANEL_HOME_SCALE = 0.86f;

    // ----- page transformer base

    /**
     * Puts back every property an effect may have changed, so switching effects leaves nothing
     * behind. With keepPaging false the page is pinned in place (translationX cancels the
     * pager's own scroll) and only the effect moves it.
     */
    public static void resetPage(View page, float position, boolean keepPaging) {
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setTranslationY(0f);
        page.setTranslationX(keepPaging ? 0f : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }

    // ----- slide menu (left of page 0)

    /**
     * Settles the slide menu open.
     */
    public static void showSlideMenu() {
        Home home = Home.current;
        if (home == null) return;
        SlideMenu slideMenu = (SlideMenu) home.views.menuView;
        slideMenu.setVisibility(View.VISIBLE);
        showBackdrop(home, true);
        slideMenu.animate().translationX(0f).setListener(null).start();
    }

    /**
     * Settles the slide menu closed, off screen to the left. Returns whether it was showing.
     */
    public static boolean hideSlideMenu() {
        Home home = Home.current;
        if (home == null) return false;
        final SlideMenu slideMenu = (SlideMenu) home.views.menuView;
        if (slideMenu.getVisibility() != View.VISIBLE) return false;
        hideBackdrop(home);
        slideMenu.animate().translationX(-slideMenu.getWidth()).withEndAction(new HidePanel(slideMenu)).setListener(null).start();
        return true;
    }

    // ----- app library (right of the last page)

    /**
     * Settles the app library open.
     */
    public static void showAppLibrary() {
        Home home = Home.current;
        if (home == null) return;
        AppLibrary appLibrary = (AppLibrary) home.views.imageView;
        appLibrary.setVisibility(View.VISIBLE);
        // builds the categories and the app list on the first opening, and again after a package
        // change marked them stale while the library was hidden
        appLibrary.loadCategoriesAsync();
        showBackdrop(home, true);
        appLibrary.animate().translationX(0f).setListener(null).start();
    }

    /**
     * Settles the app library closed, off screen to the right. Returns whether it was showing.
     */
    public static boolean hideAppLibrary() {
        Home home = Home.current;
        if (home == null) return false;
        AppLibrary appLibrary = (AppLibrary) home.views.imageView;
        if (appLibrary.getVisibility() != View.VISIBLE) return false;
        hideBackdrop(home);
        appLibrary.animate().translationX(appLibrary.getWidth()).withEndAction(new HidePanel(appLibrary)).setListener(null).start();
        return true;
    }

    // ----- Search home (above the desktop)

    /**
     * Settles Search home open and brings up the keyboard.
     */
    public static void showSearchHome() {
        Home home = Home.current;
        if (home == null) return;
        SearchHome searchHome = (SearchHome) home.views.listenerSetFive;
        if (searchHome.binding == null) {
            searchHome.initViews();
        }
        searchHome.setVisibility(View.VISIBLE);
        showBackdrop(home, false);
        ((ConstraintLayout) home.views.topContainer).animate().translationY(AnimationConstants.offsetLarge).setListener(null).start();
        searchHome.animate().alpha(1f).translationY(0f).setListener(null).start();
        LauncherUtils.showKeyboard(searchHome.getContext(), searchHome.binding.etSearch);
    }

    /**
     * Settles Search home closed, back above the screen. Returns whether it was showing.
     */
    public static boolean hideSearchHome() {
        Home home = Home.current;
        if (home == null) return false;
        SearchHome searchHome = (SearchHome) home.views.listenerSetFive;
        if (searchHome.getVisibility() != View.VISIBLE) return false;
        if (searchHome.binding != null) {
            LauncherUtils.hideKeyboard(searchHome.getContext(), searchHome.binding.etSearch);
        }
        hideBackdrop(home);
        ((ConstraintLayout) home.views.topContainer).animate().translationY(0f).setListener(null).start();
        searchHome.animate().alpha(0f).translationY(AnimationConstants.offsetSideNegative).withEndAction(new HidePanel(searchHome)).setListener(null).start();
        return true;
    }

    // ----- open folder

    /**
     * Shows (true) or hides (false) the blurred backdrop behind an open folder. With animate false
     * the end state is applied at once.
     */
    public static void setFolderBackdrop(boolean show, boolean animate) {
        Home home = Home.current;
        if (home == null) return;
        BlurViewWallpaper blur = (BlurViewWallpaper) home.views.blurForeground;
        ConstraintLayout content = (ConstraintLayout) home.views.topContainer;
        if (show) {
            if (blur.getVisibility() != View.VISIBLE) {
                blur.setAlpha(0f);
                blur.showBlur();
            }
            if (animate) {
                blur.animate().alpha(1f).setListener(null).start();
                content.animate().alpha(0f).setListener(null).start();
            } else {
                blur.setAlpha(1f);
                content.setAlpha(0f);
            }
        } else {
            if (animate) {
                blur.animate().alpha(0f).withEndAction(new HidePanel(blur)).setListener(null).start();
                content.animate().alpha(1f).setListener(null).start();
            } else {
                blur.setAlpha(0f);
                blur.setVisibility(View.GONE);
                content.setAlpha(1f);
            }
        }
    }

    private static void showBackdrop(Home home, boolean shrink) {
        BlurViewWallpaper blur = (BlurViewWallpaper) home.views.blurForeground;
        if (blur.getVisibility() != View.VISIBLE) {
            blur.setAlpha(0f);
            blur.showBlur();
        }
        blur.animate().alpha(1f).setListener(null).start();
        float scale = shrink ? PANEL_HOME_SCALE : 1f;
        ((ConstraintLayout) home.views.topContainer).animate().alpha(0f).scaleX(scale).scaleY(scale).setListener(null).start();
    }

    private static void hideBackdrop(Home home) {
        BlurViewWallpaper blur = (BlurViewWallpaper) home.views.blurForeground;
        blur.animate().alpha(0f).withEndAction(new HidePanel(blur)).setListener(null).start();
        ((ConstraintLayout) home.views.topContainer).animate().alpha(1f).scaleX(1f).scaleY(1f).setListener(null).start();
    }

    /**
     * Hides a panel once its closing animation has ended, unless it was shown again meanwhile.
     */
    static final class HidePanel implements Runnable {
        final View view;

        HidePanel(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.getAlpha() == 0f || view.getTranslationX() != 0f || view.getTranslationY() != 0f) {
                view.setVisibility(View.GONE);
            }
        }
    }

    // ----- small checks used by library-derived code

    /**
     * Null-safe equality.
     */
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Returns the argument, failing when it is null.
     */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
