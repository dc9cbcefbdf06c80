/*
 * Checks the layout that the launcher writes on its first start, and that it writes it only once.
 * The first test reads desktop page 0, the slide menu and the dock from DatabaseManager and
 * compares each with an exact map or set of positions. The expected folder contents are computed
 * from the dock's actual packages, because the dock holds whichever apps answer its intents. The
 * second test runs AppManager.init again and compares the total row count.
 */
package com.bo.ios.launcher.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.SplashActivity;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.ios.CalculatorActivityExt;
import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;

/** H15: the first start writes the default desktop, slide-menu column, dock and folders (AppManager.runInitTask). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class FirstLaunchLayoutTest {
    /** Packages of the device's apps that answer the dialer, browser, SMS, store, settings, camera and gallery intents. */
    private static final Set<String> DOCK_APPS = Set.of("com.android.dialer", "com.android.chrome", "com.android.messaging",
            "com.android.vending", "com.android.settings", "com.android.camera2", "com.google.android.apps.photos");

    @Test
    public void firstStartSeedsDesktopSlideMenuDockAndFolders() throws Exception {
        LaunchTestSupport.awaitApps();
        DatabaseManager db = DatabaseManager.get();

        // The default of true makes a missing flag fail, so the flag must have been written as
        // false.
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__first_launch, true));
        assertEquals("com.android.deskclock", LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""));

        // Phone layout: weather and clock widgets on row 0, the launcher's own icons from row 2.
        Map<String, String> desktop = new HashMap<>();
        List<Item> folders = new ArrayList<>();
        // Folders are set aside for the folder check below; every other item on page 0 is keyed
        // for the position map.
        for (Item item : db.getDesktop(0)) {
            if (item.getType() == ItemType.FOLDER) {
                folders.add(item);
            } else {
                // A widget's stored value is used as an ordinal into WidgetSize to get a stable
                // key; other items are keyed by class name. Each position is stored as "x,y".
                desktop.put(item.getType() == ItemType.WGC ? WidgetSize.values()[item.getWidgetValue()].name() : item.getClassName(),
                        item.getX() + "," + item.getY());
            }
        }
        // Map equality requires exactly these seven entries, so any extra or missing desktop item
        // on page 0 fails.
        assertEquals(Map.of(WidgetSize.Weather22.name(), "0,0", WidgetSize.ClockCurrent.name(), "2,0",
                SplashActivity.class.getName(), "0,2", WeatherActivity.class.getName(), "1,2",
                WallpapersActivity.class.getName(), "2,2", CalculatorActivityExt.class.getName(), "3,2",
                CompassActivityExt.class.getName(), "0,3"), desktop);

        Map<String, String> slideMenu = new HashMap<>();
        for (Item item : db.getSM()) {
            // Every slide-menu item is read as a widget; an item whose value is outside
            // WidgetSize's range would throw here.
            slideMenu.put(WidgetSize.values()[item.getWidgetValue()].name(), item.getX() + "," + item.getY());
        }
        assertEquals(Map.of(WidgetSize.ClockWorld42.name(), "0,0", WidgetSize.Weather44.name(), "0,2",
                WidgetSize.Battery22.name(), "0,6", WidgetSize.Photo.name(), "2,6"), slideMenu);

        // Dock: one row of four, each an app that answers one of the dock's intents.
        Set<String> dock = new HashSet<>();
        Set<Integer> columns = new HashSet<>();
        for (Item item : db.getDock()) {
            // The package name is the failure message, so a stray dock app is reported by name.
            assertTrue(item.getPackageName(), DOCK_APPS.contains(item.getPackageName()));
            assertEquals(0, item.getY());
            dock.add(item.getPackageName());
            columns.add(item.getX());
        }
        // Because columns is a set, this checks that columns 0 to 3 are each used and that no
        // other column is; the loop above already requires row 0.
        assertEquals(Set.of(0, 1, 2, 3), columns);

        // Folders: the system apps left out of the dock go to Utilities (category -1); the Google apps left out
        // form the Google folder only when there are two; Notes, alone in its category, gets none.
        Set<String> utilities = new HashSet<>(Set.of("com.android.dialer", "com.android.messaging", "com.android.camera2",
                "com.android.settings", "com.android.deskclock", "com.android.vending"));
        // Apps already placed in the dock are taken out of the expected Utilities folder.
        utilities.removeAll(dock);
        Set<String> google = new HashSet<>(Set.of("com.android.chrome", "com.google.android.apps.photos",
                "com.google.android.apps.maps"));
        google.removeAll(dock);
        Map<String, Set<String>> expected = new HashMap<>();
        expected.put("Utilities", utilities);
        // For example, if Chrome and Photos are both docked, only Maps remains, so google has size
        // 1 and no Google folder is expected; an actual one would then fail.
        if (google.size() >= 2) {
            // The expected label is read from the string resource, so the check follows the app's
            // own text.
            expected.put(RuntimeEnvironment.getApplication().getString(R.string.folder_google_apps), google);
        }
        Map<String, Set<String>> actual = new HashMap<>();
        for (Item folder : folders) {
            Set<String> children = new HashSet<>();
            for (Item child : folder.getChildItems()) {
                children.add(child.getPackageName());
            }
            actual.put(folder.getLabel(), children);
        }
        // Notes appears in neither expected folder, so any folder holding it, or any third folder,
        // fails the equality check.
        assertEquals(expected, actual);
    }

    @Test
    public void aLaterStartKeepsTheLayoutAndSeedsNothingAgain() throws Exception {
        LaunchTestSupport.awaitApps();
        // This is the row count after the first start has seeded the layout.
        int rows = DatabaseManager.get().getAllItems(true).size();

        // Running init again stands in for a later start of the launcher.
        AppManager.get().init();
        LaunchTestSupport.awaitApps();

        // Only the count is compared: any second seeding would add rows.
        assertEquals(rows, DatabaseManager.get().getAllItems(true).size());
    }
}
