/*
 * Checks the search settings screen, opened fresh before each test. Each of four source switches
 * starts on, and a click stores false under its own preference key. The contact switch stores its
 * setting at once and requests READ_CONTACTS. The test then replays the screen's permission
 * callback itself. A denial turns both the switch and the setting off, and the dialog's positive
 * button opens this package's app details settings. A grant leaves both on.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Switch;

import com.bo.ios.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.settings.LauncherSettings;

/** S4 search sources, and the contacts permission that contact search needs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSearchTest {
    private SettingsSearch screen;

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        screen = SettingsScreens.open(R.id.rlSearch, SettingsSearch.class);
    }

    @Test
    public void switchesStoreTheSearchSources() {
        // ids and keys are parallel arrays, and entry i of one pairs with entry i of the other.
        // Reordering one without the other would check the wrong key.
        int[] ids = {R.id.swSearch, R.id.swApp, R.id.swWeb, R.id.swDictionary};
        int[] keys = {R.string.pref_key__search_home, R.string.pref_key__search_app, R.string.pref_key__search_web,
                R.string.pref_key__search_dictionary};
        for (int i = 0; i < ids.length; i++) {
            Switch source = screen.findViewById(ids[i]);
            assertTrue(source.isChecked());
            source.performClick();
            // The default passed is true, so reading false proves the click wrote a value rather
            // than leaving the key absent.
            assertFalse(LauncherSettings.getInstance().get(keys[i], true));
        }
    }

    @Test
    public void contactSearchAsksForContactsAndLeadsToAppDetailsWhenDenied() {
        Switch contacts = screen.findViewById(R.id.swContact);
        assertFalse(contacts.isChecked());
        contacts.performClick();
        assertTrue(LauncherSettings.getInstance().isSearchContacts());
        // Robolectric records the request instead of showing a system dialog, so nothing answers
        // it. The test delivers the answer with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1241, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        screen.onRequestPermissionsResult(1241, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The setting was stored true before any answer came. The denial reverts both the switch
        // and the stored value.
        assertFalse(contacts.isChecked());
        assertFalse(LauncherSettings.getInstance().isSearchContacts());
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + screen.getPackageName(), started.getDataString());
    }

    @Test
    public void contactSearchStaysOnWhenGranted() {
        Switch contacts = screen.findViewById(R.id.swContact);
        contacts.performClick();
        // Grants the permission in the shadow application as well, so any permission check the
        // screen makes agrees with the granted result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(1241, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(contacts.isChecked());
        assertTrue(LauncherSettings.getInstance().isSearchContacts());
    }
}
