/*
 * Click handler for the weather settings screen, where each option index picks one unit or update
 * interval. Indices 0, 2 and 4 store false for the Celsius, distance and altitude keys, and 1, 3
 * and 5 store true. Indices 6, 7, 8 and any higher index store an interval of 1, 2, 4 or 12. Each
 * case writes only when the stored value differs, then refreshes the matching part of the screen.
 */
package app.settings.listeners;

import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeather;

import app.settings.LauncherSettings;
import events.WeatherUpdateEvent;
import org.greenrobot.eventbus.EventBus;

public final class WeatherUnitClickListener implements View.OnClickListener{
    public final int option;
    public final SettingsWeather settingsWeather;

    public WeatherUnitClickListener(SettingsWeather settingsWeather, int option) {
        this.option = option;
        this.settingsWeather = settingsWeather;
    }

    @Override
    public final void onClick(View view) {
        switch (option){
            case 0:
                // Tapping the unit that is already selected does nothing: no write, no redraw and
                // no event.
                if (LauncherSettings.getInstance().isCelsius()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_oC, Boolean.FALSE);
                    settingsWeather.updateTempBackground();
                    // Unit changes also post a new WeatherUpdateEvent to EventBus. Interval changes
                    // below only refresh this screen.
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 1:
                if (!LauncherSettings.getInstance().isCelsius()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_oC, Boolean.TRUE);
                    settingsWeather.updateTempBackground();
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 2:
                if (LauncherSettings.getInstance().isDistanceMetric()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_distance, Boolean.FALSE);
                    settingsWeather.updateDistanceBackground();
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 3:
                if (!LauncherSettings.getInstance().isDistanceMetric()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_distance, Boolean.TRUE);
                    settingsWeather.updateDistanceBackground();
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 4:
                if (LauncherSettings.getInstance().isAltitudeMetric()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_altitude, Boolean.FALSE);
                    // The altitude pair refreshes the screen through updateSpeedBackground.
                    settingsWeather.updateSpeedBackground();
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 5:
                if (!LauncherSettings.getInstance().isAltitudeMetric()) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_unit_altitude, Boolean.TRUE);
                    settingsWeather.updateSpeedBackground();
                    EventBus.getDefault().post(new WeatherUpdateEvent());
                }
                break;
            case 6:
                // The intervals are stored as a boxed Integer under one key. Choosing the current
                // value skips both the write and the icon refresh.
                if (LauncherSettings.getInstance().getWeatherUpdateInterval() != 1) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_update_time, Integer.valueOf(1));
                    settingsWeather.updateIconVisibility();
                }
                break;
            case 7:
                if (LauncherSettings.getInstance().getWeatherUpdateInterval() != 2) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_update_time, Integer.valueOf(2));
                    settingsWeather.updateIconVisibility();
                }
                break;
            case 8:
                if (LauncherSettings.getInstance().getWeatherUpdateInterval() != 4) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_update_time, Integer.valueOf(4));
                    settingsWeather.updateIconVisibility();
                }
                break;
            default:
                // Index 9 and every higher index land here and select 12.
                if (LauncherSettings.getInstance().getWeatherUpdateInterval() != 12) {
                    LauncherSettings.getInstance().put(R.string.pref_key__weather_update_time, Integer.valueOf(12));
                    settingsWeather.updateIconVisibility();
                }
        }
    }
}
