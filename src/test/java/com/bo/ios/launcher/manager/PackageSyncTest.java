/*
 * Simulates installs, updates and removals while Home is running, using Robolectric's LauncherApps
 * and PackageManager shadows together with the Device helpers. It then checks the AppManager list,
 * the DatabaseManager rows and Home's views. Each test starts Home, changes packages, sends the
 * change notifications, settles once with LauncherHost.settle and then asserts. The labels and
 * packages helpers read the Item stored as each cell view's tag.
 */
package com.bo.ios.launcher.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.view.View;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.grid.CellLayout;
import app.settings.ItemType;
import device.Device;
import device.LauncherHost;

/** H14: installs and removals that LauncherApps reports reach the app list, the database and Home (PackageCallback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class PackageSyncTest {
    /**
     * Clock is placed in the Utilities folder on first start, so changes to it exercise folder
     * updates.
     */
    private static final String CLOCK = "com.android.deskclock";

    @Test
    public void anInstalledAppIsListedRecordedAsAddedAndPlacedOnTheDesktop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Home home = startHome();

        // The array gives the package, the activity class and the label in that order, as the
        // later lookups by entry[0], entry[1] and entry[2] use them.
        Device.install(app, new String[]{"com.example.radio", "com.example.radio.MainActivity", "Radio", ""});
        // The package callback runs only on this notification; the install alone is not reported
        // to the launcher.
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageAdded("com.example.radio");
        // Every assertion waits for this settle, so the work started by the callback has finished.
        LauncherHost.settle();

        App radio = AppManager.get().findApp("com.example.radio");
        assertNotNull(radio);
        // Radio is the only app added since the start, so the recent-added list is exactly
        // [radio].
        assertEquals(List.of(radio), DatabaseManager.get().getRecentAddedApps(8));
        Item saved = DatabaseManager.get().getItem(radio.getIntent());
        assertNotNull(saved);
        // The page that the saved row names is checked, not a fixed page.
        assertTrue(labels(home.views.desktop.pages.get(saved.getPage())).contains("Radio"));
    }

    /**
     * Updates: the docked app renames its launcher entry (the old icon leaves the dock, the new one goes to the
     * desktop) and Clock swaps its entry for a Timer (Clock leaves the Utilities folder, Timer goes to the desktop).
     */
    @Test
    public void updatesThatRenameLauncherEntriesReplaceTheirIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Home home = startHome();
        // The first dock cell's item; the dock must not be empty or get(0) throws.
        Item docked = (Item) home.views.dock.getAllCells().get(0).getTag();
        String dockPackage = docked.getPackageName();
        String[] renamed = {dockPackage, dockPackage + ".LauncherActivity", "Renamed", ""};
        String[] timer = {CLOCK, "com.android.deskclock.TimerActivity", "Timer", "alarm"};

        for (String[] entry : new String[][]{renamed, timer}) {
            // The old component is read before the install, while findApp by package can still
            // return only the old entry.
            ComponentName old = AppManager.get().findApp(entry[0]).getComponentName();
            // The new activity is installed, the old one removed and the change reported, which
            // together model an update that swaps the launcher entry.
            Device.install(app, entry);
            Device.removeActivity(app, old);
            Device.notifyPackageChanged(entry[0]);
        }
        LauncherHost.settle();

        // The old entry is looked up by its intent, which names the removed component.
        assertNull(AppManager.get().findApp(docked.getIntent()));
        assertNull(DatabaseManager.get().getItem(docked.getIntent()));
        assertFalse(packages(home.views.dock.getAllCells()).contains(dockPackage));
        assertNull(AppManager.get().findApp(CLOCK, "com.android.deskclock.DeskClock"));
        // Non-folder items are expected to have no children, so this scan only bites on folders on
        // page 0.
        for (View cell : home.views.desktop.pages.get(0).getAllCells()) {
            Item item = (Item) cell.getTag();
            for (Item child : item.getChildItems()) {
                assertFalse(CLOCK.equals(child.getPackageName()));
            }
        }
        for (String[] entry : new String[][]{renamed, timer}) {
            // Each new entry is found by package and class, stored in the database, and shown with
            // its label on the page it was saved to.
            App added = AppManager.get().findApp(entry[0], entry[1]);
            assertNotNull(entry[1], added);
            Item saved = DatabaseManager.get().getItem(added.getIntent());
            assertNotNull(entry[1], saved);
            assertTrue(entry[1], labels(home.views.desktop.pages.get(saved.getPage())).contains(entry[2]));
        }
    }

    @Test
    public void aRemovedAppLeavesTheListTheDatabaseTheDockAndItsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Home home = startHome();
        Item docked = (Item) home.views.dock.getAllCells().get(0).getTag();
        String dockPackage = docked.getPackageName();

        for (String gone : new String[]{dockPackage, CLOCK}) {
            // The package is removed from PackageManager first, so the launcher cannot find it
            // anymore when the callback runs.
            shadowOf(app.getPackageManager()).removePackage(gone);
            shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageRemoved(gone);
        }
        LauncherHost.settle();

        for (String gone : new String[]{dockPackage, CLOCK}) {
            assertNull(gone, AppManager.get().findApp(gone));
            for (Item item : DatabaseManager.get().getAllItems(true)) {
                // Folder rows are skipped; only rows for single apps are checked for the removed
                // package.
                assertFalse(gone, item.getType() != ItemType.FOLDER && gone.equals(item.getPackageName()));
            }
        }
        assertFalse(packages(home.views.dock.getAllCells()).contains(dockPackage));
        // The Utilities folder on the desktop lost Clock.
        for (View cell : home.views.desktop.pages.get(0).getAllCells()) {
            Item item = (Item) cell.getTag();
            if (item.getType() == ItemType.FOLDER) {
                for (Item child : item.getChildItems()) {
                    assertFalse(CLOCK.equals(child.getPackageName()));
                }
            }
        }
    }

    private static Home startHome() throws InterruptedException {
        // setup() takes the activity through create, start and resume before the settle.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LauncherHost.settle();
        // If loaded is false, the view assertions would read a Home that has not finished loading.
        assertTrue(home.loaded);
        return home;
    }

    private static List<String> labels(CellLayout page) {
        List<String> labels = new ArrayList<>();
        for (View cell : page.getAllCells()) {
            // Every cell's tag is cast to Item, so a cell with another tag throws
            // ClassCastException.
            labels.add(((Item) cell.getTag()).getLabel());
        }
        return labels;
    }

    private static List<String> packages(List<View> cells) {
        List<String> packages = new ArrayList<>();
        for (View cell : cells) {
            packages.add(((Item) cell.getTag()).getPackageName());
        }
        return packages;
    }
}
