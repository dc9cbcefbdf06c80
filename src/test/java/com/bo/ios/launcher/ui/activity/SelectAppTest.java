/*
 * Robolectric tests that start the app picker with the extras each caller passes, then check what
 * comes back. A single tap ends the pick with package and class extras. Ticked apps go back as a
 * JSON array under "data" once the done button is pressed. A favourite slot is written straight
 * into the launcher settings. A category filter leaves out apps already in that category. The
 * setUp method builds Home first so the launcher's app list is loaded; each test then changes the
 * database before calling open, because the picker builds its cells from that state.
 */
package com.bo.ios.launcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import app.eltafen.AppItemHolder;
import app.settings.LauncherSettings;
import device.Device;
import device.LauncherHost;

/** A7: the app picker, started the way its callers start it, handing the picked apps back. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppTest {

    @Before
    public void launcherRunning() throws Exception {
        // Every caller runs beside the launcher's Home, whose grids the picker's own grid consults.
        // The phone's apps are there before the launcher loads its list.
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.reset();
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        // Checked here because cell() would otherwise return null for every package, and the tests
        // would fail later with a misleading message.
        assertFalse(AppManager.get().getAllApps().isEmpty());
    }

    /**
     * Each call advances the main looper by ten steps of 100 ms, so one second of looper time. The
     * 10 ms real sleeps, 100 ms per call, give background threads wall time to post their work
     * onto the looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Polls at most 100 times, about 100 s of looper time and 10 s of real sleep, before asserting
     * the progress bar is gone. A picker that never finishes fails here instead of coming back
     * with an empty cell list.
     */
    private static SelectAppActivity open(Intent intent) throws Exception {
        SelectAppActivity picker = Robolectric.buildActivity(SelectAppActivity.class, intent).setup().get();
        // The progress shows until every app's cell is built in the background and placed.
        for (int i = 0; i < 100 && picker.findViewById(R.id.pb).getVisibility() != View.GONE; i++) {
            idle();
        }
        assertEquals(View.GONE, picker.findViewById(R.id.pb).getVisibility());
        return picker;
    }

    private static AppItemHolder cell(SelectAppActivity picker, String packageName) {
        // The cast assumes every entry in selectedApps is an AppItemHolder. The scan returns the
        // first cell whose package matches, or null when none does, which is how the tests check
        // that an app is not offered.
        for (AppItemHolder holder : (ArrayList<AppItemHolder>) picker.selectedApps) {
            if (holder.app.getPackageName().equals(packageName)) return holder;
        }
        return null;
    }

    @Test
    public void singlePickFromHomeReturnsTheApp() throws Exception {
        // As the icon editor on Home starts it (request 1240).
        SelectAppActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), SelectAppActivity.class).putExtra("home", true));
        // In this mode the done bar stays hidden, and the tap below finishes the picker by itself.
        assertEquals(View.GONE, picker.findViewById(R.id.llDone).getVisibility());
        AppItemHolder camera = cell(picker, "com.android.camera2");
        // A non-null parent shows the cell was placed in the grid and not only built in the
        // background.
        assertTrue(((View) camera.view).getParent() != null);

        camera.view.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("com.android.camera2", result.getStringExtra("packageName"));
        assertEquals("com.android.camera.CameraLauncher", result.getStringExtra("className"));
    }

    @Test
    public void appsTickedForHidingGoBackToTheHiddenAppsScreen() throws Exception {
        // Chrome is hidden before the settings screen opens, so the picker it starts has to leave
        // Chrome out.
        DatabaseManager.get().addHideApp("com.android.chrome", "com.google.android.apps.chrome.Main");
        SettingsHideApp settings = Robolectric.buildActivity(SettingsHideApp.class).setup().get();
        // Lets the hidden apps list bind its rows, so the last view holder exists when it is
        // clicked.
        idle();
        RecyclerView list = settings.findViewById(R.id.rcView);
        // The last cell of the hidden apps list opens the picker.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // The same started intent is replayed below through receiveResult, so the settings screen
        // gets the picker's result under this request code.
        assertEquals(2210, started.requestCode);

        SelectAppActivity picker = open(started.intent);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llDone).getVisibility());
        // Already hidden apps and the launcher itself are not offered.
        assertEquals(null, cell(picker, "com.android.chrome"));
        assertEquals(null, cell(picker, picker.getPackageName()));
        cell(picker, "com.android.camera2").view.performClick();
        cell(picker, "com.example.notes").view.performClick();
        AppItemHolder phone = cell(picker, "com.android.dialer");
        // The phone app is tapped twice, which ticks it and then unticks it, so only camera and
        // notes stay picked and the picker stays open until done is pressed.
        phone.view.performClick();
        phone.view.performClick();
        assertFalse(picker.isFinishing());

        picker.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        JSONArray picked = new JSONArray(result.getStringExtra("data"));
        // Two entries, camera and notes; the phone app's second tap took it back out.
        assertEquals(2, picked.length());

        // Handing the result to the settings screen is what writes the new hidden apps into the
        // database, which hideCheck then reads.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(DatabaseManager.get().hideCheck("com.android.camera2", "com.android.camera.CameraLauncher"));
        assertTrue(DatabaseManager.get().hideCheck("com.example.notes", "com.example.notes.MainActivity"));
        assertFalse(DatabaseManager.get().hideCheck("com.android.dialer", "com.android.dialer.DialtactsActivity"));
    }

    @Test
    public void touchPanelFavouriteSlotStoresThePickedApp() throws Exception {
        // As the assistive touch panel starts it for an empty favourite slot.
        SelectAppActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), SelectAppActivity.class)
                .putExtra("positionFavorite", 2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // With positionFavorite set, the tap writes the app into that favourite slot instead of
        // returning it.
        cell(picker, "com.example.notes").view.performClick();
        assertTrue(picker.isFinishing());
        // The key is the favourite key string with the slot number 2 appended. The value is
        // package and class joined by two underscores, and "" is read back when nothing was
        // written.
        assertEquals("com.example.notes__com.example.notes.MainActivity", LauncherSettings.getInstance()
                .get(picker.getString(R.string.pref_key__ass_touch_favorite_) + 2, ""));
        // No result is set, so the code stays cancelled; the pick lives only in the settings.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void categoryPickOffersOnlyAppsOutsideThatCategory() throws Exception {
        // Camera is put in "photo" and notes in another category before opening. With nameDefault
        // "photo", camera must be missing, while notes and the phone app, which was never
        // assigned, are offered.
        DatabaseManager.get().alSaveApp("com.android.camera2", "photo");
        DatabaseManager.get().alSaveApp("com.example.notes", "productivity");
        // As an App Library category screen starts it (request 2210).
        SelectAppActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), SelectAppActivity.class)
                .putExtra("multi", true).putExtra("alChild", true).putExtra("nameDefault", "photo"));
        assertEquals(null, cell(picker, "com.android.camera2"));
        assertTrue(cell(picker, "com.example.notes") != null);
        assertTrue(cell(picker, "com.android.dialer") != null);
    }
}
