/*
 * Checks that when the stored schema version is set back to 16 and the DatabaseManager singleton
 * is dropped, the next DatabaseManager.get() rebuilds the database at version 17 and keeps what
 * the user changed. Each test waits for the app list, writes user data through DatabaseManager,
 * and then closes the connection. It then clears the static instance field by reflection, so the
 * next get() builds a fresh manager that reads the version preference. The rows helper flattens
 * every home item into a string, so the layout before and after can be compared with one equality
 * check.
 */
package com.bo.ios.launcher.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.settings.FolderAction;
import app.settings.LauncherSettings;

/** The database of an older version is rebuilt from the bundled launcher.db, keeping the user's rows (DBBackup). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class DatabaseUpgradeTest {

    @Test
    public void anOlderSchemaIsRebuiltWithTheUsersLayoutRecentsHiddenAppsAndCategories() throws Exception {
        // notes and clock are looked up in the loaded app list, so the wait has to come before
        // these lookups.
        LaunchTestSupport.awaitApps();
        DatabaseManager db = DatabaseManager.get();
        App notes = AppManager.get().findApp("com.example.notes");
        db.addHideApp(notes.getPackageName(), notes.getClassName());
        App clock = AppManager.get().findApp("com.android.deskclock");
        db.addRecentApp(clock, FolderAction.OPEN);
        ArrayList<CategoryItem> categories = db.alGetCategories();
        // Index 3 assumes at least four categories exist; with fewer, get(3) throws
        // IndexOutOfBoundsException.
        categories.get(3).setName("Play");
        db.alSaveCategories(categories);
        // The snapshot is taken after every edit, and the size check keeps two empty lists from
        // passing the later equality check trivially.
        List<String> layout = rows(db);
        assertTrue(layout.size() > 10);

        // The next start runs a build whose schema is newer than the one on the device.
        LauncherSettings.getInstance().put(R.string.pref_key__version_db, 16);
        // The open connection is closed before the singleton is dropped, so the new manager is the
        // only one working on the database file.
        db.getDB().close();
        // get() is relied on to build a new manager when this field is null, and that construction
        // is where the version check runs.
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        DatabaseManager upgraded = DatabaseManager.get();

        // The default of 0 makes a missing key fail the check instead of passing.
        assertEquals(17, (int) LauncherSettings.getInstance().get(R.string.pref_key__version_db, 0));
        assertEquals(layout, rows(upgraded));
        assertTrue(upgraded.hideCheck(notes.getPackageName(), notes.getClassName()));
        // Clock is the only recent app recorded for OPEN, so a request for one suggestion must
        // return exactly [clock].
        assertEquals(List.of(clock), upgraded.getSuggestionApps(1, FolderAction.OPEN));
        assertEquals("Play", upgraded.alGetCategories().get(3).getName());
        // A matching count shows the rebuild neither dropped categories nor added default ones
        // beside the saved list.
        assertEquals(categories.size(), upgraded.alGetCategories().size());
    }

    @Test
    public void anAddedCategoryKeepsItsNameAndPlaceAndTheWeatherItsUpdateTime() throws Exception {
        LaunchTestSupport.awaitApps();
        DatabaseManager db = DatabaseManager.get();
        db.alAddCategory("Health & Fitness");
        ArrayList<CategoryItem> categories = db.alGetCategories();
        // The category is found by its default name because its display name is changed next;
        // get() throws if alAddCategory did not add it.
        CategoryItem health = categories.stream().filter(c -> c.getNameDefault().equals("Health & Fitness")).findFirst().get();
        health.setName("Health");
        categories.remove(health);
        // Removing and then inserting at index 0 moves Health to the front, so the upgrade must
        // keep the order as well as the name.
        categories.add(0, health);
        db.alSaveCategories(categories);
        long updated = System.currentTimeMillis();
        // The same id -1 is used to read the weather row back after the upgrade.
        db.weatherTimeUpdate(-1, updated);

        LauncherSettings.getInstance().put(R.string.pref_key__version_db, 16);
        db.getDB().close();
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        DatabaseManager upgraded = DatabaseManager.get();

        // alGetCategoryName maps the default name to the name the user gave, so this checks the
        // rename survived.
        assertEquals("Health", upgraded.alGetCategoryName("Health & Fitness"));
        assertEquals("Health & Fitness", upgraded.alGetCategories().get(0).getNameDefault());
        assertEquals(updated, upgraded.weatherLocationDB(-1).getTimeUpdate());
    }

    /** Each home row as id, type, label, place and state, a folder with the ids of its children. */
    private static List<String> rows(DatabaseManager db) {
        List<String> rows = new ArrayList<>();
        for (Item item : db.getAllItems(true)) {
            StringBuilder row = new StringBuilder(item.getId() + " " + item.getType() + " " + item.getLabel() + " "
                    + item.getX() + "," + item.getY() + "," + item.getPage() + " " + item.getLocation() + " " + item.getState());
            // Child ids are appended in the order getChildItems returns them, so a reordered
            // folder also fails the comparison.
            for (Item child : item.getChildItems()) {
                row.append(" ").append(child.getId());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
