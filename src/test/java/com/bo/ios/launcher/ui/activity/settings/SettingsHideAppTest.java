/*
 * One Robolectric test of the hidden-apps screen. It seeds one hidden app in DatabaseManager,
 * opens the screen from rlHideApp, and reads both the adapter's items and the RecyclerView rows.
 * The add row starts SelectAppActivity for a result. The test feeds back a JSON list of picked
 * apps, then shows the first hidden app again with its ivRemove button.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S14 hidden apps: hide apps picked in the app picker, show one again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHideAppTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        SettingsScreens.withApps();
    }

    @Test
    public void pickedAppsAreHiddenAndRemovedOnesShownAgain() {
        // Hidden before the screen opens, so it must be the only item loaded.
        DatabaseManager.get().addHideApp("com.android.camera2", "com.android.camera.CameraLauncher");
        SettingsHideApp screen = SettingsScreens.open(R.id.rlHideApp, SettingsHideApp.class);
        RecyclerView apps = screen.findViewById(R.id.rcView);
        // Waits until the progress bar is gone and position 1 is bound; with one item, position 1
        // is the extra row after the app that opens the picker.
        SettingsScreens.await(() -> screen.<ProgressBar>findViewById(R.id.pb).getVisibility() == View.GONE
                && apps.findViewHolderForAdapterPosition(1) != null);
        assertEquals(1, screen.adapter.items.size());
        assertEquals("com.android.camera2", ((App) screen.adapter.items.get(0)).getPackageName());

        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker is started for a result with the multi and hideApp flags both set.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectAppActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("multi", false));
        assertTrue(picker.getBooleanExtra("hideApp", false));
        // The result carries the picked apps as a JSON array of packageName and className objects
        // in the data extra.
        Intent picked = new Intent().putExtra("data",
                "[{\"packageName\":\"com.example.notes\",\"className\":\"com.example.notes.MainActivity\"}]");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        // Receiving it hides the app in the database and appends it to the adapter, making two
        // items.
        assertTrue(DatabaseManager.get().hideCheck("com.example.notes", "com.example.notes.MainActivity"));
        assertEquals(2, screen.adapter.items.size());

        SettingsScreens.await(() -> apps.findViewHolderForAdapterPosition(0) != null);
        // Removing row 0 makes the camera app visible again, leaves one item, and sets appsHidden.
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
        assertFalse(DatabaseManager.get().hideCheck("com.android.camera2", "com.android.camera.CameraLauncher"));
        assertEquals(1, screen.adapter.items.size());
        assertTrue(screen.appsHidden);
    }
}
