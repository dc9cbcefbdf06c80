package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SplashActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;

import org.junit.Test;

import app.settings.PageTransformerType;
import com.bo.ios.launcher.R;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.grid.CellLayout;
import app.grid.GridLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest {

    /** H1: the stored page 0 is shown cell by cell, the widget over its 2 x 2 cells; apps not yet on the home screen fill the pages after it. */
    @Test
    public void desktopShowsStoredPagesAndAddsTheOtherApps() throws Exception {
        Home home = HomeFixture.start();
        Desktop desktop = home.views.desktop;
        assertTrue(desktop.pages.size() >= 2);
        CellLayout page0 = desktop.pages.get(0);
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);
        View tools = HomeFixture.desktopView(home, 0, "Tools");
        assertNotNull(notes);
        assertNotNull(tools);
        assertEquals(0, ((GridLayoutParams) notes.getLayoutParams()).x);
        assertEquals(3, ((GridLayoutParams) tools.getLayoutParams()).x);
        assertEquals(2, ((Item) tools.getTag()).getChildItems().size());
        // the launcher's own entries were not stored: the desktop's load put them after page 0
        boolean own = false;
        for (int p = 1; p < desktop.pages.size(); p++) {
            own |= HomeFixture.desktopView(home, p, RuntimeEnvironment.getApplication().getPackageName()) != null;
        }
        assertTrue(own);
        View battery = page0.getCellViewAt(new android.graphics.Point(0, 2));
        assertTrue(battery instanceof app.grid.ItemCellView);
        assertEquals(2, ((GridLayoutParams) battery.getLayoutParams()).spanX);
        assertEquals(2, ((GridLayoutParams) battery.getLayoutParams()).spanY);
        assertEquals(5, page0.getAllCells().size());
    }

    /** H2: tapping an app icon launches the app; the launcher's own entry opens its settings. */
    @Test
    public void tapOnIconStartsTheApp() throws Exception {
        Home home = HomeFixture.start();
        HomeFixture.desktopView(home, 0, HomeFixture.NOTES).performClick();
        HomeFixture.idle();
        Intent started = HomeFixture.lastStarted();
        assertNotNull(started);
        assertEquals("com.example.notes.MainActivity", started.getComponent().getClassName());

        // the launcher's own entry opens its settings
        View own = null;
        for (CellLayout page : home.views.desktop.pages) {
            for (View view : page.getAllCells()) {
                if (SplashActivity.class.getName().equals(((Item) view.getTag()).getClassName())) own = view;
            }
        }
        own.performClick();
        HomeFixture.idle();
        assertEquals(SettingsActivity.class.getName(), HomeFixture.lastStarted().getComponent().getClassName());
    }

    /** H3: the dock shows its stored apps. */
    @Test
    public void dockShowsStoredApps() throws Exception {
        Home home = HomeFixture.start();
        Dock dock = home.views.dock;
        View phone = HomeFixture.find(dock, HomeFixture.PHONE);
        View messages = HomeFixture.find(dock, HomeFixture.MESSAGES);
        assertNotNull(phone);
        assertNotNull(messages);
        assertEquals(1, ((GridLayoutParams) messages.getLayoutParams()).x);
        assertEquals(2, dock.getAllCells().size());
    }

    /** H1: the page transition chosen in the settings moves the pages while the desktop is swiped. */
    @Test
    public void swipeUsesChosenTransition() throws Exception {
        Home home = HomeFixture.start(R.string.pref_key__desktop_transformer, PageTransformerType.CubeInTransformer.index);
        Desktop desktop = home.views.desktop;
        CellLayout page0 = desktop.pages.get(0);

        HomeFixture.Finger finger = new HomeFixture.Finger(home, HomeFixture.cellCenter(page0, 2, 3));
        finger.moveTo(new float[]{finger.x - 120, finger.y});
        assertTrue(desktop.getScrollX() > 0);
        assertTrue(desktop.pages.get(0).getRotationY() != 0f);
        assertTrue(desktop.pages.get(1).getRotationY() != 0f);
        finger.release();
    }
}
