/*
 * One test follows the launcher's start the way Android does it: it resolves the package's launch
 * intent to SplashActivity, builds it, takes the intent the splash started and checks that it
 * resolves to Home, then builds Home with it and waits for it to settle. It checks the dock and
 * the first desktop page by their labels. It then collects every app class shown in the dock, on
 * the desktop pages or inside a folder, and requires each app known to AppManager to be among
 * them. The test runs in DeviceStartApplication with native graphics.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SplashActivity;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.grid.CellLayout;
import app.settings.ItemType;
import device.Device;
import device.LauncherHost;

/** The start as Android does it: the LAUNCHER entry (SplashActivity) hands over to Home, which lays out the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class LauncherStartTest {

    @Test
    public void splashHandsOverToHomeWhichShowsTheDeviceAppsAndTheDefaultLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry, which must be the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        // Resolving the started intent through the package manager shows it reaches Home, even
        // when the intent carries no explicit component.
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(Home.class.getName(), target.activityInfo.name);
        // Home is built from the same intent the splash sent.
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        LauncherHost.settle();

        assertTrue(home.loaded);
        assertTrue(((com.bo.ios.launcher.Application) app).servicesStarted);
        // Dock: four of the device's apps that answer the dialer, browser, SMS, store, settings, camera or gallery
        // intents. Page 0: the widgets, the launcher's own icons and the Utilities folder of other system apps.
        List<String> dock = labels(((Dock) home.views.bottomContainer).getAllCells());
        assertEquals(4, dock.size());
        // Exactly four dock labels, each from the listed default apps; the message prints the
        // labels found.
        assertTrue(dock.toString(), List.of("Phone", "Chrome", "Messages", "Play Store", "Settings", "Camera", "Photos").containsAll(dock));
        // Page 0 must hold the settings icon, the widgets and the Utilities folder among its
        // cells.
        CellLayout page = ((Desktop) home.views.middleContainer).pages.get(0);
        List<String> desktop = labels(page.getAllCells());
        assertTrue(desktop.toString(), desktop.containsAll(List.of(app.getString(R.string.launcher_settings), "Weather",
                "Wallpapers", "Calculator", "Compass", "Utilities")));
        // Every launcher entry of the device is shown: in the dock, on a desktop page or in a desktop folder.
        Set<String> shown = new HashSet<>();
        List<View> cells = new ArrayList<>(((Dock) home.views.bottomContainer).getAllCells());
        for (CellLayout each : ((Desktop) home.views.middleContainer).pages) {
            cells.addAll(each.getAllCells());
        }
        for (View cell : cells) {
            Item item = (Item) cell.getTag();
            // Folders are opened one level deep, and any other item counts as itself; only app
            // items are kept, by class name.
            for (Item one : item.getType() == ItemType.FOLDER ? item.getChildItems() : List.of(item)) {
                if (one.getType() == ItemType.APP) {
                    shown.add(one.getClassName());
                }
            }
        }
        for (App entry : AppManager.get().getAllApps()) {
            assertTrue(entry.getClassName(), shown.contains(entry.getClassName()));
        }
        // The total must be exactly Device.APPS plus five, so a missing or extra entry fails even
        // when every shown one is found.
        assertEquals(Device.APPS.length + 5, AppManager.get().getAllApps().size());
    }

    /**
     * Labels in the order the cells are returned, read from each cell's Item tag.
     */
    private static List<String> labels(List<View> cells) {
        List<String> labels = new ArrayList<>();
        for (View cell : cells) {
            labels.add(((Item) cell.getTag()).getLabel());
        }
        return labels;
    }
}
