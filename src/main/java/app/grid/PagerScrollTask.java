/*
 * Runnable whose action picks one of four jobs for the home page indicator: hide its dots and
 * search hint, enter edit mode, or step the pager one page left or right. The two paging actions
 * repost this same task every 100 ms, so one post keeps paging with haptic feedback until the
 * first or last page is current.
 */
package app.grid;

import app.launcher.util.LauncherUtils;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;

public final class PagerScrollTask implements Runnable {

    public final int action;
    public final PagerIndicatorHome indicator;

    public PagerScrollTask(PagerIndicatorHome indicator, int action) {
        this.action = action;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Skipped in edit mode or once the indicator has moved, so the dots stay visible
                // in those cases.
                if (!Home.current.editMode && !indicator.moved) {
                    indicator.showDots = false;
                    indicator.searchAlpha = 0;
                    indicator.invalidate();
                }
                break;
            case 1:
                Home current = Home.current;
                if (current != null) {
                    current.enterEditMode();
                }
                break;
            case 2:
                // Already on page 0, so there is nothing to the left.
                if (!(indicator.viewPager.getCurrentItem() > 0)) {
                    break;
                }

                // Example: starting on page 3 the task moves to 2, 1 and 0 at 100 ms steps and
                // stops reposting once page 0 is current.
                indicator.viewPager.setCurrentItem(indicator.viewPager.getCurrentItem() - 1, true );
                LauncherUtils.performHapticFeedback();
                // Keep scrolling while there are pages left
                if (indicator.viewPager.getCurrentItem() > 0) {
                    indicator.postDelayed(this, 100L);
                }
                break;
            default:
                // The last page index is the adapter count minus one; with five pages the task
                // stops once page 4 is current.
                if (!(indicator.viewPager.getCurrentItem() < indicator.viewPager.getAdapter().getCount() - 1)) {
                    break;
                }

                indicator.viewPager.setCurrentItem(indicator.viewPager.getCurrentItem() + 1, true);
                LauncherUtils.performHapticFeedback();
                if (!(indicator.viewPager.getCurrentItem() < indicator.viewPager.getAdapter().getCount() - 1)) {
                    break;
                }

                indicator.postDelayed(this, 100L);
                break;
        }
    }
}
