package com.bo.ios.launcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.settings.FolderAction;
import app.settings.LauncherSettings;
import device.LauncherHost;

/** Home's lifecycle: HOME pressed (onNewIntent), coming back (onResume), launching (startApp) and recent apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class HomeLifecycleTest {
    private ActivityController<Home> controller;
    private Home home;

    @Before
    public void startHome() throws Exception {
        controller = Robolectric.buildActivity(Home.class).setup();
        home = controller.get();
        LauncherHost.settle();
        assertTrue(home.loaded);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the start's permission prompts
        }
    }

    /** HOME while Home shows: the first press leaves edit mode, the next turns back to the first page. */
    @Test
    public void homePressedLeavesEditModeThenTurnsBackToTheFirstPage() throws Exception {
        // page 1 holds the device's apps that the first-launch layout left out
        home.views.desktop.setCurrentItem(1, false);
        home.enterEditMode();
        idle();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

        controller.newIntent(homeIntent);
        idle();
        assertFalse(home.editMode);
        assertEquals(1, home.views.desktop.getCurrentItem());

        controller.newIntent(homeIntent);
        idle();
        assertEquals(0, home.views.desktop.getCurrentItem());
    }

    /** HOME from another app: the layers stay when Home was left less than 30 s ago, all close after that. */
    @Test
    public void homePressedFromAnotherAppClosesTheLayersOnlyAfterHalfAMinute() throws Exception {
        // page 1 holds the device's apps that the first-launch layout left out
        home.views.desktop.setCurrentItem(1, false);
        home.enterEditMode();
        idle();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

        controller.pause().stop();
        controller.newIntent(homeIntent);
        idle();
        assertTrue(home.editMode);

        controller.restart().resume().pause().stop();
        home.stopTime -= 31_000;
        controller.newIntent(homeIntent);
        idle();
        assertFalse(home.editMode);
        assertEquals(1, home.views.desktop.getCurrentItem());
    }

    /** Dark mode switched on in Settings: Home comes back recreated in the dark theme and loads again. */
    @Test
    public void darkModeChosenMeanwhileRecreatesHomeDarkOnReturn() throws Exception {
        controller.pause().stop();
        LauncherSettings.getInstance().setDarkModeValue(1);
        assertTrue(home.needsRecreate);
        controller.restart();
        controller.resume();
        LauncherHost.settle();

        Home dark = Home.current;
        assertNotSame(home, dark);
        assertTrue(dark.loaded);
        assertEquals(ContextCompat.getColor(dark, R.color.black20), ((BlurViewWallpaper) dark.views.blurForeground).overlayColor);
    }

    /** Taps on icons: the launcher's own icon opens its Settings, an app starts; both count as recent apps. */
    @Test
    public void tappedIconsStartTheirScreensAndBecomeRecentApps() throws Exception {
        View own = null;
        for (View cell : home.views.desktop.pages.get(0).getAllCells()) {
            if (SplashActivity.class.getName().equals(((Item) cell.getTag()).getClassName())) {
                own = cell;
            }
        }
        own.performClick();
        idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View docked = home.views.dock.getAllCells().get(0);
        Item item = (Item) docked.getTag();
        docked.performClick();
        idle();
        assertEquals(item.getIntent().getComponent(), shadowOf(home).getNextStartedActivity().getComponent());

        App settings = AppManager.get().findApp(home.getPackageName(), SplashActivity.class.getName());
        App app = AppManager.get().findApp(item.getIntent());
        Set<App> recent = Set.of();
        for (int i = 0; i < 50 && !recent.equals(Set.of(settings, app)); i++) {
            Thread.sleep(20);
            List<App> suggested = DatabaseManager.get().getSuggestionApps(2, FolderAction.OPEN);
            recent = new HashSet<>(suggested);
        }
        assertEquals(Set.of(settings, app), recent);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
