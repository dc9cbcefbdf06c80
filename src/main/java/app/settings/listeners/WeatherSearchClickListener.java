/*
 * Click handler for the weather city search field: option 0 empties its text, and any other option
 * clears its focus.
 */
package app.settings.listeners;

import android.view.View;

import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;

public final class WeatherSearchClickListener implements View.OnClickListener{
    public final int option;
    public final SettingsWeatherList settingsWeatherList;

    public WeatherSearchClickListener(SettingsWeatherList settingsWeatherList, int option) {
        this.option = option;
        this.settingsWeatherList = settingsWeatherList;
    }

    @Override
    public final void onClick(View view) {
        if (option == 0) {
            settingsWeatherList.binding.searchInput.setText("");
        } else {
            settingsWeatherList.binding.searchInput.clearFocus();
        }
    }
}
