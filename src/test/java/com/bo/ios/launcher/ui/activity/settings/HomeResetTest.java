/*
 * Tests the rule in LauncherUtils.resetDefaultHome with the root settings screen as context. Each
 * of the first four calls starts an ACTION_MAIN intent with CATEGORY_HOME, raises the stored reset
 * count by one, and leaves the HomeReset component disabled afterwards. The fifth call opens the
 * system home settings and leaves the count at four. freshApp in setUp makes the count start from
 * its default of 0, and a separate test checks that HomeReset finishes as soon as it is created.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.util.HomeReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.util.LauncherUtils;
import app.settings.LauncherSettings;

/**
 * A13: asking the system again which app is home. SearchHomeTest reaches it through the request-default prompt;
 * here the rule behind it: the chooser four times, then the home settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeResetTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
    }

    @Test
    public void firstFourTimesFireTheHomeChooserThenOpenHomeSettings() {
        SettingsActivity settings = SettingsScreens.root();
        PackageManager packages = settings.getPackageManager();
        ComponentName reset = new ComponentName(settings, HomeReset.class);
        for (int i = 1; i <= 4; i++) {
            LauncherUtils.resetDefaultHome(settings, true);
            Intent home = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            // The count after call i equals i, which works only because freshApp left it unset and
            // 0 is the default read.
            assertEquals(i, (int) LauncherSettings.getInstance().get(R.string.pref_key__request_default_reset_count, 0));
            // HomeReset is a home app only for the moment of the request
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(reset));
        }
        LauncherUtils.resetDefaultHome(settings, true);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        // Once the limit is reached, the count is not raised any further.
        assertEquals(4, (int) LauncherSettings.getInstance().get(R.string.pref_key__request_default_reset_count, 0));
    }

    @Test
    public void homeResetClosesAtOnce() {
        // Only create() is run, so the activity finishes during onCreate itself.
        assertTrue(Robolectric.buildActivity(HomeReset.class).create().get().isFinishing());
    }
}
