/*
 * Turns the compass preference file into observable values. The constructor copies every stored
 * entry into the matching LiveData and fills the rest with defaults. It then registers for changes
 * to the file and for the owner's lifecycle. From then on, each write to the file, such as the one
 * setTrueNorth makes, passes through onSharedPreferenceChanged into the matching LiveData until
 * the lifecycle reaches ON_DESTROY.
 */
package com.bobek.compass.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bo.ios.launcher.R;

/**
 * The compass preferences (the file the compass settings screen writes) as LiveData. Each value
 * follows the file while the given lifecycle is alive: a change made in the settings screen
 * reaches every observer at once.
 */
public final class PreferenceStore implements SharedPreferences.OnSharedPreferenceChangeListener, LifecycleEventObserver {
    /**
     * The settings screen and every store share this file name, so both read and write the same
     * file.
     */
    public static final String PREFERENCES_NAME = "compass_preferences";

    /**
     * Values are set with setValue, so construction and changes must happen on the main thread;
     * SharedPreferences calls its change listeners there.
     */
    public final MutableLiveData<Boolean> trueNorth = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hapticFeedback = new MutableLiveData<>();
    public final MutableLiveData<Boolean> useDynamicColors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAppsLabels = new MutableLiveData<>();
    // an AppCompatDelegate.MODE_NIGHT_* value
    public final MutableLiveData<Integer> nightMode = new MutableLiveData<>();

    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, Lifecycle lifecycle) {
        // Only the application context is kept; it looks up the key strings in every change
        // callback.
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Each stored key runs through the change handler, which sets the matching value and
        // ignores keys it does not know.
        for (String key : preferences.getAll().keySet()) {
            onSharedPreferenceChanged(preferences, key);
        }
        // Only keys never written get a default, since loadDefaults fills values that are still
        // null.
        loadDefaults();
        preferences.registerOnSharedPreferenceChangeListener(this);
        // The lifecycle observer undoes the listener registration on ON_DESTROY.
        lifecycle.addObserver(this);
    }

    // Preferences never written yet take the defaults of the settings screen.
    private void loadDefaults() {
        // These defaults equal the fallbacks in onSharedPreferenceChanged, so a key that is absent
        // reads the same either way.
        if (trueNorth.getValue() == null) {
            trueNorth.setValue(false);
        }
        if (hapticFeedback.getValue() == null) {
            hapticFeedback.setValue(true);
        }
        if (useDynamicColors.getValue() == null) {
            useDynamicColors.setValue(false);
        }
        if (showAppsLabels.getValue() == null) {
            showAppsLabels.setValue(true);
        }
        if (nightMode.getValue() == null) {
            nightMode.setValue(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key strings are looked up on every call and compared in order; a key that matches
        // none changes nothing. For the night mode, a missing key falls back to the text of
        // MODE_NIGHT_FOLLOW_SYSTEM and parses back to that same value.
        if (context.getString(R.string.compass_pref_key__true_north).equals(key)) {
            trueNorth.setValue(sharedPreferences.getBoolean(key, false));
        } else if (context.getString(R.string.compass_pref_key__haptic_feedback).equals(key)) {
            hapticFeedback.setValue(sharedPreferences.getBoolean(key, true));
        } else if (context.getString(R.string.compass_pref_key__use_dynamic_colors).equals(key)) {
            useDynamicColors.setValue(sharedPreferences.getBoolean(key, false));
        } else if (context.getString(R.string.compass_pref_key__show_label).equals(key)) {
            showAppsLabels.setValue(sharedPreferences.getBoolean(key, true));
        } else if (context.getString(R.string.compass_pref_key__night_mode).equals(key)) {
            // The list preference stores the mode as text.
            nightMode.setValue(Integer.parseInt(sharedPreferences.getString(key,
                    String.valueOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))));
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored. After ON_DESTROY the store sets no more values and is no
        // longer registered with the file or the lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Writes the true-north preference; every live store picks the change up.
     */
    public static void setTrueNorth(Context context, boolean trueNorth) {
        // apply updates the in-memory values at once and writes the file in the background.
        // Listeners registered on this file are called with the key on the main thread.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.compass_pref_key__true_north), trueNorth)
                .apply();
    }
}
