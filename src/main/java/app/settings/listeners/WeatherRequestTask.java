/*
 * Runnable that asks WeatherManager for data for one stored city id, with true as the second
 * argument.
 */
package app.settings.listeners;

import com.bo.ios.launcher.manager.WeatherManager;

public final class WeatherRequestTask implements Runnable{
    public final long cityId;

    public WeatherRequestTask(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public final void run() {
        WeatherManager.requestData(cityId, true);
    }
}
