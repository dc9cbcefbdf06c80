package viewmodel;

import android.hardware.GeomagneticField;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.AccuracyState;
import model.Orientation;

/**
 * View model of the compass screen, read by the compass and sensor accuracy bindings. The heading
 * is fed from the device's sensors; when true north is wanted (locationRequiredData) the magnetic
 * declination at the last known location is added to it.
 */
public final class CompassState extends ViewModel {
    public final MutableLiveData<Orientation> orientationData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> locationRequiredData = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> hapticFeedbackEnabledData = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<Location> locationData = new MutableLiveData<>();
    // The heading layout shows once the first sensor reading has arrived.
    public final MutableLiveData<Boolean> headingVisibilityData = new MutableLiveData<>(Boolean.FALSE);
    // Until the sensor reports its accuracy, the section shows no contact.
    public final MutableLiveData<AccuracyState> sensorAccuracyStateLiveData = new MutableLiveData<>(AccuracyState.NO_CONTACT);

    /**
     * Takes a heading relative to magnetic north, in degrees, and publishes it relative to true
     * north when that is wanted and a location is known, normalised to [0, 360).
     */
    public void updateAzimuth(float magneticAzimuth) {
        float azimuth = magneticAzimuth;
        Location location = locationData.getValue();
        if (Boolean.TRUE.equals(locationRequiredData.getValue()) && location != null) {
            GeomagneticField field = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(),
                    (float) location.getAltitude(), System.currentTimeMillis());
            azimuth += field.getDeclination();
        }
        orientationData.setValue(new Orientation(((azimuth % 360f) + 360f) % 360f));
        if (!Boolean.TRUE.equals(headingVisibilityData.getValue())) {
            headingVisibilityData.setValue(Boolean.TRUE);
        }
    }
}
