/*
 * Robolectric test of one App Library category screen. Chrome is saved under Games and notes under
 * Productivity, then the App Library settings are opened and row 3 starts the Games screen, which
 * lists only Chrome. Removing Chrome moves it to "Other" in the database and empties the list.
 * Tapping the remaining row starts SelectAppActivity with the multi, alChild and nameDefault
 * extras. A hand-built result in the picker's "data" format is then delivered, which moves notes
 * into Games, shows it in the list, and sets appsChanged.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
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

/** S6 the apps of one App Library category: take one out, add others through the app picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsALChildTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        SettingsScreens.withApps();
    }

    @Test
    public void removingAndAddingAppsMovesThemBetweenCategories() {
        DatabaseManager.get().alSaveApp("com.android.chrome", "Games");
        DatabaseManager.get().alSaveApp("com.example.notes", "Productivity");
        SettingsAL library = SettingsScreens.open(R.id.rlAL, SettingsAL.class);
        RecyclerView categories = library.findViewById(R.id.rcView);
        // The rows bind asynchronously, so the test waits for position 3 before clicking it.
        SettingsScreens.await(() -> categories.findViewHolderForAdapterPosition(3) != null);
        // the fourth category is Games
        SettingsALChild games = SettingsScreens.start(library, categories.findViewHolderForAdapterPosition(3).itemView, SettingsALChild.class);
        RecyclerView apps = games.findViewById(R.id.rcView);
        // Waits for both the progress bar to hide and the first row to bind, since the app list
        // loads in the background.
        SettingsScreens.await(() -> games.<ProgressBar>findViewById(R.id.pb).getVisibility() == View.GONE
                && apps.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, games.appAdapter.items.size());
        assertEquals("com.android.chrome", ((App) games.appAdapter.items.get(0)).getPackageName());

        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
        // A removed app is moved to the "Other" category, not deleted.
        assertEquals("Other", DatabaseManager.get().alGetIdUsing("com.android.chrome"));
        assertEquals(0, games.appAdapter.items.size());

        // With the item list empty, position 0 still has a view holder, so that row is not one of
        // the adapter's items; tapping it opens the picker.
        SettingsScreens.await(() -> apps.findViewHolderForAdapterPosition(0) != null);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(games).getNextStartedActivityForResult().intent;
        assertEquals(SelectAppActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("multi", false));
        assertTrue(picker.getBooleanExtra("alChild", false));
        assertEquals("Games", picker.getStringExtra("nameDefault"));

        // Same shape as the picker's "data" extra: a JSON array of objects holding packageName and
        // className.
        Intent picked = new Intent().putExtra("data",
                "[{\"packageName\":\"com.example.notes\",\"className\":\"com.example.notes.MainActivity\"}]");
        shadowOf(games).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals("Games", DatabaseManager.get().alGetIdUsing("com.example.notes"));
        assertEquals("com.example.notes", ((App) games.appAdapter.items.get(0)).getPackageName());
        // The flag records that this screen changed the category's apps.
        assertTrue(games.appsChanged);
    }
}
