package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeather;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.settings.LauncherSettings;
import app.settings.ServiceHosts;
import device.Device;
import server.WebServices;
import wallpaper.picker.WeatherFragment;

/** The weather screen, its settings and its list of locations, fed by the stand-in weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @BeforeClass
    public static void pointHostsAtStandIn() throws Exception {
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    @Before
    public void setUpDevice() {
        Device.setUp(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where background work posts its results, until the condition holds (20 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Location permission granted and a last known fix at lat/lon (no provider for a fresh one). */
    static void deviceAt(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The weather page the pager shows for a location id, once its views are bound. */
    static WeatherFragment page(WeatherActivity screen, long id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeatherFragment && ((WeatherFragment) fragment).dbId == id
                    && ((WeatherFragment) fragment).binding != null) {
                return (WeatherFragment) fragment;
            }
        }
        return null;
    }

    static WeatherActivity openWeather() throws InterruptedException {
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        await(() -> ((ProgressBar) screen.binding.user).getVisibility() == View.GONE && page(screen, -1) != null
                && page(screen, -1).binding.pb.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void weatherScreenShowsTheDeviceLocation() throws Exception {
        deviceAt(38.70, -9.15);
        WeatherActivity screen = openWeather();

        assertEquals(1, screen.adapter.getCount());
        WeatherFragment page = page(screen, -1);
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(key);
        assertEquals("Lisbon", text(page.binding.tvLocation));
        assertEquals(current.getTemperature() + screen.getString(R.string.wgc_weather_o_symbol), text(page.binding.currentTvTemp));
        assertEquals(current.WeatherText, text(page.binding.currentTvWeatherText));
        // The next 24 hours, and the days after today.
        assertEquals(24, page.hourlyAdapter.getItemCount());
        assertTrue(page.dailyAdapter.getItemCount() >= 9);
        await(() -> page.binding.rcHourly.getChildCount() > 0 && page.binding.rcDaily.getChildCount() > 0);
        // UV, wind and pressure blocks.
        assertEquals("" + current.UVIndex, text(page.binding.blockUV.binding.content));
        assertEquals(current.UVIndexText, text(page.binding.blockUV.binding.status));
        assertEquals(current.Wind.getSpeed(), text(page.binding.blockWind.binding.tvContent));
        assertEquals(current.getPressure(), text(page.binding.blockPressure.binding.pressureText));
        assertEquals(current.CloudCover + "%", text(page.binding.blockCloud.binding.tvContent));
    }

    @Test
    public void addASearchedCityAndOpenIt() throws Exception {
        deviceAt(38.70, -9.15);
        WeatherActivity screen = openWeather();

        // The list icon opens the locations list for a result.
        ((View) screen.binding.endedAt).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SettingsWeatherList.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1237, request.requestCode);
        SettingsWeatherList list = Robolectric.buildActivity(SettingsWeatherList.class, request.intent).setup().get();
        RecyclerView rows = list.binding.recyclerView;

        list.binding.searchField.setText("syd");
        await(() -> rows.getAdapter() == list.searchAdapter && rows.getChildCount() > 0);
        assertEquals("Sydney, Australia", text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFullName)));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Added after the device location, and its weather fetched.
        await(() -> rows.getAdapter() == list.locationAdapter && list.locationAdapter.getItemCount() == 2);
        WeatherLocationDB sydney = (WeatherLocationDB) list.locationAdapter.locations.get(1);
        assertEquals("2019", sydney.getKey());
        await(() -> CacheManager.weatherCurrent("2019") != null && rows.findViewHolderForAdapterPosition(1) != null);
        await(() -> text(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).startsWith("Sydney"));

        // Tapping it returns its position, and the weather screen pages to it.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(2, screen.adapter.getCount());
        assertEquals(1, ((ViewPager) screen.binding.generatorType).getCurrentItem());
        await(() -> page(screen, sydney.getId()) != null && text(page(screen, sydney.getId()).binding.tvLocation).equals("Sydney"));
    }
}
