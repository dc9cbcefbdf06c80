package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Opens a settings sub-screen as the user does: the settings root, a click on its row, the started intent. */
final class SettingsScreens {
    private SettingsScreens() {
    }

    static SettingsActivity root() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static <T extends Activity> T open(int rowId, Class<T> type) {
        SettingsActivity settings = root();
        settings.findViewById(rowId).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
