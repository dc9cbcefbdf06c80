package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorTest {

    /** H12: a tap on the search pill opens Search home. */
    @Test
    public void tapOnPillOpensSearch() throws Exception {
        Home home = HomeFixture.start();
        PagerIndicatorHome pill = home.views.pagerIndicator;

        new HomeFixture.Finger(home, HomeFixture.center(pill)).release();
        HomeFixture.idle();

        assertEquals(View.VISIBLE, home.views.searchHome.getVisibility());
    }

    /** H12: sliding the finger along the pill shows the page dots and turns to the page of the dot under it. */
    @Test
    public void slideAlongPillTurnsPages() throws Exception {
        Home home = HomeFixture.start();
        PagerIndicatorHome pill = home.views.pagerIndicator;
        Desktop desktop = home.views.desktop;
        assertEquals(2, desktop.getAdapter().getCount());
        int[] loc = new int[2];
        pill.getLocationInWindow(loc);
        float y = loc[1] + pill.getHeight() / 2f;
        // two pages: two dots with a gap between them, centred in the pill
        float startX = loc[0] + (pill.getWidth() - 3 * pill.dotStep) / 2f;

        float secondDot = startX + 2.5f * pill.dotStep;

        // from the pill's left end onto the second dot, resting there a moment
        HomeFixture.Finger finger = new HomeFixture.Finger(home, new float[]{loc[0] + 1, y});
        finger.moveTo(new float[]{secondDot, y}).hold(150).moveTo(new float[]{secondDot + 0.5f, y});
        assertTrue(pill.showDots);
        assertEquals(1, desktop.getCurrentItem());
        finger.release();
        HomeFixture.idle();
        assertEquals(1, desktop.getCurrentItem());
    }
}
