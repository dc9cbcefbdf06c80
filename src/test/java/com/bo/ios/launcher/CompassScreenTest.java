/*
 * Robolectric tests of the compass screen inside the launcher. setUpDevice prepares the device and
 * adds a rotation-vector sensor to the shadow SensorManager. Each test then builds
 * CompassActivityExt, idles the main looper, and inspects whichever fragment the navigation host
 * shows at that moment. pointTo turns the device by feeding that sensor a quaternion and drains
 * the looper, so the heading, accuracy text, settings switches and permission handling are all
 * checked on the views the user would see.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import device.Device;
import app.compass.databinding.CompassLayoutBinding;
import app.compass.databinding.SensorAccuracyBinding;
import com.bobek.compass.CompassFragment;
import com.bobek.compass.SettingsFragment;
import com.bobek.compass.preference.PreferenceStore;
import com.bobek.compass.view.CompassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** A3: the compass screen, turned by the device's rotation-vector sensor. */
@RunWith(RobolectricTestRunner.class)
public class CompassScreenTest {
    /**
     * The application's SensorManager; its shadow both holds the fake sensor and delivers events
     * to whatever listeners the fragment registered.
     */
    private SensorManager sensors;
    /**
     * Fake rotation-vector sensor made anew for each test; the fragment must register for this
     * exact instance, as the hasListener check requires.
     */
    private Sensor rotation;

    @Before
    public void setUpDevice() throws InterruptedException {
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.reset();
        // the app list is loaded before the test goes on, so that no loading of it outlives the test
        for (int i = 0; i < 200 && AppManager.get().findApp("com.android.dialer") == null; i++) {
            // Up to 200 rounds of 10 ms, about two seconds in all; if the dialer is still missing
            // the loop just ends and the test goes on without failing here.
            Thread.sleep(10);
        }
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // ShadowSensor.newInstance builds a sensor object without real hardware; adding it to the
        // shadow lets the activity find it when it looks up a rotation-vector sensor.
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
    }

    /**
     * Looked up again on every call because navigation replaces the primary fragment; a reference
     * kept from before a menu click or an up navigation would point at the old screen.
     */
    private static Fragment shown(CompassActivityExt activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The device turned about its vertical axis so that it points the given degrees east of north. */
    private void pointTo(float degrees) {
        // A turn of θ about the z axis is the unit quaternion (0, 0, sin θ/2, cos θ/2), and the
        // angle is negated so the heading comes out as the given degrees. For 90° the half angle
        // is -π/4, giving (0, 0, -0.7071, 0.7071); for -45° it is π/8, giving (0, 0, 0.3827,
        // 0.9239), which the test expects to read as 315°.
        double half = Math.toRadians(-degrees) / 2;
        ShadowSensorManager shadow = shadowOf(sensors);
        // The shadow hands the event straight to the registered listeners; the current nanoTime is
        // used as the timestamp.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(System.nanoTime()).build());
        // Runs whatever the listener posted to the main thread, so the view's content description
        // and visibility are updated before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void compassTurnsWithTheSensorAndShowsItsAccuracy() {
        CompassActivityExt activity = Robolectric.buildActivity(CompassActivityExt.class).setup().get();
        // setup has created, started and resumed the activity; idling lets the posted navigation
        // to the first destination finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.compass_title), activity.getSupportActionBar().getTitle().toString());
        assertTrue(shown(activity) instanceof CompassFragment);
        View root = shown(activity).requireView();
        // Data binding keeps each generated binding in the root view's tag under R.id.dataBinding,
        // which is how the test reaches the binding's fields.
        CompassLayoutBinding binding = (CompassLayoutBinding) root.findViewById(R.id.compass_layout).getTag(R.id.dataBinding);
        CompassView compass = binding.compassView;
        // The fragment itself is the sensor listener, so it must be registered for the fake sensor
        // as soon as it is shown.
        assertTrue(shadowOf(sensors).hasListener((SensorEventListener) shown(activity), rotation));
        // The heading row stays hidden until a first reading arrives.
        assertEquals(View.INVISIBLE, binding.headingLayout.getVisibility());

        pointTo(90f);
        // The compass view reports the heading as whole degrees with a degree sign in its content
        // description.
        assertEquals("90°", compass.getContentDescription().toString());
        assertEquals(View.VISIBLE, binding.headingLayout.getVisibility());
        pointTo(-45f);
        assertEquals("315°", compass.getContentDescription().toString());

        TextView accuracy = ((SensorAccuracyBinding) root.findViewById(R.id.sensor_accuracy).getTag(R.id.dataBinding)).textView;
        // Before any accuracy callback the text shows the no-contact message.
        assertEquals(activity.getString(R.string.compass_accuracy_no_contact), accuracy.getText().toString());
        ((SensorEventListener) shown(activity)).onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        // The accuracy change is drawn through the main looper, so it is idled before reading the
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.compass_accuracy_low), accuracy.getText().toString());
    }

    @Test
    public void settingsOpenFromTheMenuAndApplyAtOnce() {
        // The controller is kept because the night-mode change below recreates the screen, and the
        // activity is read from it again afterwards.
        ActivityController<CompassActivityExt> controller = Robolectric.buildActivity(CompassActivityExt.class).setup();
        CompassActivityExt activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar actionBar = activity.getSupportActionBar();
        // The title is shown at the start, so the later check proves that the switch turned it
        // off.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);

        // clickMenuItem passes the item to the activity's options menu handling, as a tap in the
        // toolbar would.
        shadowOf(activity).clickMenuItem(R.id.compass_menu_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown(activity);
        // The switch is found through the key held in a string resource, the same key the compass
        // code reads.
        SwitchPreferenceCompat showLabel = settings.findPreference(activity.getString(R.string.compass_pref_key__show_label));
        showLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch started checked, so one click leaves it off.
        assertFalse(showLabel.isChecked());
        // The title disappears while the settings are still open, so the preference applies
        // without going back.
        assertFalse((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);

        // Back from the settings through the toolbar's up button.
        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CompassFragment);

        // A night mode chosen in the settings applies at once: the screen is made again in it.
        activity.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(activity.getString(R.string.compass_pref_key__night_mode), String.valueOf(AppCompatDelegate.MODE_NIGHT_YES)).commit();
        // commit writes the preference at once; the idle lets the resulting recreation run before
        // the controller is read again.
        shadowOf(Looper.getMainLooper()).idle();
        CompassActivityExt again = controller.get();
        // The recreated activity carries the chosen mode as its delegate's local night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, again.getDelegate().getLocalNightMode());
        assertTrue(shown(again) instanceof CompassFragment);
    }

    @Test
    public void trueNorthNeedsTheLocationAndIsTurnedOffWhenItIsRefused() {
        // True north is turned on before the activity exists, so the compass asks for location as
        // soon as it starts.
        PreferenceStore.setTrueNorth(RuntimeEnvironment.getApplication(), true);
        CompassActivityExt activity = Robolectric.buildActivity(CompassActivityExt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Coarse location is the first permission asked for.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        CompassLayoutBinding binding = (CompassLayoutBinding) shown(activity).requireView()
                .findViewById(R.id.compass_layout).getTag(R.id.dataBinding);
        // The progress indicator shows while the location is awaited.
        assertEquals(View.VISIBLE, binding.progressIndicator.getVisibility());

        // The denial is delivered by calling the result callback directly, as the system would
        // after the user refuses.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so the check only passes if the compass itself stored false for
        // true north.
        assertFalse(activity.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(activity.getString(R.string.compass_pref_key__true_north), true));
        // After the refusal the spinner is hidden and a status text takes its place.
        assertEquals(View.INVISIBLE, binding.progressIndicator.getVisibility());
        assertEquals(View.VISIBLE, binding.statusText.getVisibility());
    }
}
