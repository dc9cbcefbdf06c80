/*
 * Turns a raw accuracy code from the compass sensor into one of five states, each carrying the
 * resource ids of the icon and text to show for it; callers go through of() and then read the two
 * ids.
 */
package model;

import android.hardware.SensorManager;

import com.bo.ios.launcher.R;

/**
 * Accuracy the compass sensor reports, with the icon and text the sensor accuracy section shows for
 * it.
 */
public enum AccuracyState {
    HIGH(R.drawable.compass_accuracy_high, R.string.compass_accuracy_high),
    MEDIUM(R.drawable.compass_accuracy_medium, R.string.compass_accuracy_medium),
    LOW(R.drawable.compass_accuracy_low, R.string.compass_accuracy_low),
    UNRELIABLE(R.drawable.compass_accuracy_unreliable, R.string.compass_accuracy_unreliable),
    /**
     * No sensor status maps here by name; it is reached only through the default branch of of().
     */
    NO_CONTACT(R.drawable.compass_accuracy_no_contact, R.string.compass_accuracy_no_contact);

    /**
     * An R.drawable id, while descriptionId is an R.string id; both are resolved by the caller.
     */
    public final int drawableId;
    public final int descriptionId;

    AccuracyState(int drawableId, int descriptionId) {
        this.drawableId = drawableId;
        this.descriptionId = descriptionId;
    }

    /**
     * Maps a SensorManager.SENSOR_STATUS_* value to its state.
     */
    public static AccuracyState of(int sensorAccuracy) {
        switch (sensorAccuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                return HIGH;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                return MEDIUM;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                return LOW;
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                return UNRELIABLE;
            // Any other code, such as -1, shows as no contact rather than failing.
            default:
                return NO_CONTACT;
        }
    }
}
