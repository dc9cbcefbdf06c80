/*
 * Drives a heading display from device sensors across the fragment lifecycle. onCreate fetches the
 * view model and the system services, onViewCreated wires the bindings and the preference
 * observers, and onResume and onPause add and drop the sensor and location listeners, so readings
 * arrive only while the screen is in front. Sensor callbacks write into reusable matrix and vector
 * buffers and end in updateAzimuth, which hands a degree value to the view model. The true-north
 * preference, held in locationRequiredData, decides whether location updates run as well.
 */
package com.bobek.compass;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.compass.databinding.CompassLayoutBinding;
import app.compass.databinding.SensorAccuracyBinding;
import app.compass.ui.BaseCompassActivity;

import com.bo.ios.launcher.R;
import com.bobek.compass.preference.PreferenceStore;

import model.AccuracyState;
import viewmodel.CompassState;

/**
 * Start destination of the compass screen. It binds the compass and sensor accuracy views to the
 * CompassState view model and, while shown, feeds that model the heading from the rotation-vector
 * sensor (or, without one, from the accelerometer and magnetometer) and, when true north is wanted,
 * the device's location. Its menu opens the compass settings.
 */
public final class CompassFragment extends Fragment implements SensorEventListener, LocationListener {
    /**
     * These are the minTime and minDistance of requestLocationUpdates: the provider is asked for
     * an update no more often than every 60000 ms, and only after a move of at least 100 m.
     */
    private static final int LOCATION_INTERVAL_MS = 60000;
    private static final float LOCATION_DISTANCE_M = 100f;

    /**
     * Buffers reused by every sensor event, so no arrays are allocated per reading. rotationMatrix
     * holds the 3x3 device rotation and remappedMatrix the same rotation turned to the screen.
     * orientation receives azimuth, pitch and roll in radians.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] remappedMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * These are the latest accelerometer and magnetometer readings for the fallback path. Each
     * flag tells whether its reading has arrived since the last resume, because a rotation matrix
     * needs both.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    private CompassState viewModel;
    private SensorManager sensorManager;
    private LocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The model is scoped to this fragment, so it survives a configuration change and the
        // bindings made again in onViewCreated see the same instance.
        viewModel = new ViewModelProvider(this).get(CompassState.class);
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CompassLayoutBinding compassBinding = new CompassLayoutBinding(view.findViewById(R.id.compass_layout));
        compassBinding.setLifecycleOwner(getViewLifecycleOwner());
        compassBinding.setViewModel(viewModel);
        SensorAccuracyBinding accuracyBinding = new SensorAccuracyBinding(view.findViewById(R.id.sensor_accuracy));
        accuracyBinding.setLifecycleOwner(getViewLifecycleOwner());
        // This binding takes the model as a field rather than through a setter, so invalidateAll
        // asks it to rebind with the model just set.
        accuracyBinding.viewModel = viewModel;
        accuracyBinding.invalidateAll();

        // The store is tied to the view lifecycle, so it stops following the preference file when
        // the view is destroyed. Once the view is started, each observer gets the current value,
        // so locationRequiredData is set before onResume reads it.
        PreferenceStore preferenceStore = new PreferenceStore(requireContext(), getViewLifecycleOwner().getLifecycle());
        preferenceStore.hapticFeedback.observe(getViewLifecycleOwner(), enabled -> viewModel.hapticFeedbackEnabledData.setValue(enabled));
        preferenceStore.trueNorth.observe(getViewLifecycleOwner(), trueNorth -> {
            viewModel.locationRequiredData.setValue(trueNorth);
            // Before the fragment is resumed, onResume starts the updates.
            if (isResumed()) {
                if (trueNorth) {
                    startLocationUpdates();
                } else {
                    // Turning true north off stops the updates at once; locationData is not
                    // cleared here.
                    locationManager.removeUpdates(this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rotation-vector sensor gives a fused orientation in one event. The accelerometer and
        // magnetometer pair is used only when that sensor is missing. If either of the two is also
        // absent, no listener is registered and the heading never updates.
        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVector != null) {
            sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_UI);
        } else {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null && magnetometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
        // Boolean.TRUE.equals treats a value not yet delivered (null) as false.
        if (Boolean.TRUE.equals(viewModel.locationRequiredData.getValue())) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterListener(this) drops every sensor this fragment registered, whichever path
        // onResume took.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
        // The stored readings are forgotten so that after a resume a fresh magnetometer value is
        // never paired with an accelerometer value from before the pause.
        hasGravity = false;
        hasGeomagnetic = false;
    }

    /**
     * Listens to the network location when the permission is held, else asks for it through the
     * activity's launcher; its answer comes back in ResultCallback 2, and the next onResume starts
     * the updates once it is granted.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ((BaseCompassActivity) requireActivity()).getLauncher().launch(Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }
        // With the network provider switched off, nothing is requested and the model keeps
        // whatever location it had. Nothing retries until the next resume or preference change
        // calls this again.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // The last known fix gives the model a location at once instead of waiting for the first
        // update.
        Location lastKnown = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastKnown != null) {
            viewModel.locationData.setValue(lastKnown);
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL_MS, LOCATION_DISTANCE_M, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        viewModel.locationData.setValue(location);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                updateAzimuth();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // Only the three axis values are copied. The accelerometer alone never produces a
                // heading; it only supplies gravity for the next magnetometer event.
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
                // A heading is computed on magnetometer events, and only once an accelerometer
                // value exists. getRotationMatrix returns false when the two vectors give no
                // usable matrix, for example in free fall, and that event is skipped. The
                // inclination matrix is not needed, hence null.
                if (hasGravity && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    updateAzimuth();
                }
                break;
        }
    }

    // The device's rotation matrix is turned to the screen's orientation before the azimuth is read.
    private void updateAzimuth() {
        // getOrientation reads the azimuth about the device's own axes, so with the screen turned
        // the raw value would be off by the turn. Remapping swaps the axes to match the screen:
        // for ROTATION_90 the device's Y axis becomes the screen's X axis and its negative X
        // becomes the screen's Y.
        switch (requireActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                break;
            default:
                // In the natural orientation the matrix is used as it is.
                System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, 9);
                break;
        }
        // orientation[0] is the azimuth in radians, from -π to π, so the model receives -180 to
        // 180 degrees. For example, -π/2 becomes -90, a heading of west.
        SensorManager.getOrientation(remappedMatrix, orientation);
        viewModel.updateAzimuth((float) Math.toDegrees(orientation[0]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The heading's accuracy is the one of the sensor that senses the earth's field.
        if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR || sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            viewModel.sensorAccuracyStateLiveData.setValue(AccuracyState.of(accuracy));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added in code, so no menu resource is needed; its id is what
        // onOptionsItemSelected matches.
        menu.add(Menu.NONE, R.id.compass_menu_settings, Menu.NONE, R.string.compass_settings_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.compass_menu_settings) {
            NavHostFragment.findNavController(this).navigate(R.id.compass_settings_destination);
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
