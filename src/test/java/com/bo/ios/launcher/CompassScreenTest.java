package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import com.bobek.compass.CompassFragment;
import com.bobek.compass.SettingsFragment;
import com.bobek.compass.view.CompassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** A3: the compass screen, turned by the device's rotation-vector sensor. */
@RunWith(RobolectricTestRunner.class)
public class CompassScreenTest {
    private SensorManager sensors;
    private Sensor rotation;

    @Before
    public void setUpDevice() {
        TestState.reset();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
    }

    private static Fragment shown(CompassActivityExt activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The device turned about its vertical axis so that it points the given degrees east of north. */
    private void pointTo(float degrees) {
        double half = Math.toRadians(-degrees) / 2;
        ShadowSensorManager shadow = shadowOf(sensors);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(System.nanoTime()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void compassTurnsWithTheSensorAndShowsItsAccuracy() {
        CompassActivityExt activity = Robolectric.buildActivity(CompassActivityExt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.compass_title), activity.getSupportActionBar().getTitle().toString());
        assertTrue(shown(activity) instanceof CompassFragment);
        View root = shown(activity).requireView();
        CompassView compass = (CompassView) root.findViewWithTag("binding_1");
        assertTrue(shadowOf(sensors).hasListener((SensorEventListener) shown(activity), rotation));
        assertEquals(View.INVISIBLE, root.findViewWithTag("binding_2").getVisibility());

        pointTo(90f);
        assertEquals("90°", compass.getContentDescription().toString());
        assertEquals(View.VISIBLE, root.findViewWithTag("binding_2").getVisibility());
        pointTo(-45f);
        assertEquals("315°", compass.getContentDescription().toString());

        TextView accuracy = root.findViewById(R.id.sensor_accuracy_section).findViewWithTag("binding_1");
        assertEquals(activity.getString(R.string.compass_accuracy_no_contact), accuracy.getText().toString());
        ((SensorEventListener) shown(activity)).onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.compass_accuracy_low), accuracy.getText().toString());
    }

    @Test
    public void settingsOpenFromTheMenuAndApplyAtOnce() {
        CompassActivityExt activity = Robolectric.buildActivity(CompassActivityExt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar actionBar = activity.getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.compass_menu_settings));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown(activity);
        SwitchPreferenceCompat showLabel = settings.findPreference(activity.getString(R.string.compass_pref_key__show_label));
        showLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showLabel.isChecked());
        assertFalse((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);

        // Back from the settings through the toolbar's up button.
        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CompassFragment);
    }
}
