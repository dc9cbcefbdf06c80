/*
 * Implements ListCallback for the weather city list screen and holds the screen it was made for;
 * the class body adds no methods.
 */
package app.settings.listeners;

import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;

import app.settings.adapter.ListCallback;

public final class WeatherListCallback implements ListCallback{
    public final SettingsWeatherList settingsWeatherList;

    public WeatherListCallback(SettingsWeatherList settingsWeatherList) {
        this.settingsWeatherList = settingsWeatherList;
    }

}
