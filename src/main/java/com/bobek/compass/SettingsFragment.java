package com.bobek.compass;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.bo.ios.launcher.R;
import com.bobek.compass.preference.PreferenceStore;

/**
 * Settings destination of the compass screen: the compass preferences, written to the file that
 * PreferenceStore follows, so each change applies to the compass at once.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName(PreferenceStore.PREFERENCES_NAME);
        setPreferencesFromResource(R.xml.compass_preferences, rootKey);
    }
}
