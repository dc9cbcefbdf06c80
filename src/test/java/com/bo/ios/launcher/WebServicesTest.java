package com.bo.ios.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.settings.ServiceHosts;
import callbacks.AdapterListener;
import device.Device;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.ios.WallpaperExtItem;
import com.bo.ios.launcher.model.settings.IPItemExtended;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.SearchHome;

import app.resources.IconDownloadTask;
import events.WeatherUpdateEvent;
import server.WebServices;
import wallpaper.picker.IosWallpapersFragment;
import wallpaper.picker.OnlineWallpapersFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Each kind of request the code makes, made by the code itself against the stand-in server in
 * stubs/server, to which the hosts are pointed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    @BeforeClass
    public static void pointHostsAtStandIn() throws Exception {
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    /** The device's apps, as on a phone (the launcher's app list waits until there are some). */
    @Before
    public void installApps() {
        Device.setUp(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where background work posts its results, until the condition holds (20 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static class WeatherUpdates {
        volatile boolean updated;

        @Subscribe
        public void onEvent(WeatherUpdateEvent event) {
            if (event.action.equals("action_update_weather")) {
                updated = true;
            }
        }
    }

    @Test
    public void weatherForTheDeviceLocation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // A last known fix only (no provider for a fresh one), so the lookup runs once.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(38.70);
        here.setLongitude(-9.15);
        here.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
        WeatherUpdates updates = new WeatherUpdates();
        EventBus.getDefault().register(updates);

        WeatherManager.requestNewCurrent(Robolectric.buildActivity(Activity.class).setup().get(), true);
        await(() -> updates.updated);
        EventBus.getDefault().unregister(updates);

        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        assertEquals("Lisbon", CacheManager.weatherLocation(key).LocalizedName);
        assertTrue(CacheManager.weatherCurrent(key).getTemperature() > -30);
        assertEquals(24, CacheManager.weatherHourly(key).size());
        assertEquals(10, CacheManager.weatherDaily(key).size());
    }

    @Test
    public void weatherForASearchedCity() throws Exception {
        SettingsWeatherList screen = Robolectric.buildActivity(SettingsWeatherList.class).setup().get();
        screen.binding.searchField.setText("syd");
        await(() -> !screen.searchAdapter.items.isEmpty());
        WeatherManager.WeatherLocation sydney = (WeatherManager.WeatherLocation) screen.searchAdapter.items.get(0);
        assertEquals("Sydney", sydney.LocalizedName);
        assertEquals("Australia", sydney.Country.LocalizedName);

        // Picking the result adds the location and fetches its weather in the background.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> CacheManager.weatherDaily(sydney.Key).size() == 10);
        assertTrue(CacheManager.weatherCurrent(sydney.Key).WeatherText.length() > 0);
        assertEquals(24, CacheManager.weatherHourly(sydney.Key).size());
        assertTrue(DatabaseManager.get().weatherLocationsDB().stream().anyMatch(location -> location.getKey().equals(sydney.Key)));
    }

    @Test
    public void suggestionsAndDictionaryForTypedWords() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchHome searchHome = new SearchHome(activity, null);
        activity.setContentView(searchHome);
        searchHome.initViews();

        searchHome.binding.etSearch.setText("hello");
        await(() -> searchHome.binding.dictionaryTitle.getText().toString().startsWith("hello"));
        assertEquals(Arrays.asList("hello", "hello in spanish", "hello world"), searchHome.autoCompleteAdapter.items);
        assertTrue(searchHome.binding.dictionaryDefinition.getText().toString().contains("greeting"));

        // A word the dictionary does not know: the service answers 404 and the panel is cleared.
        searchHome.binding.etSearch.setText("qwertyzz");
        await(() -> searchHome.binding.dictionaryTitle.getText().length() == 0);
        assertEquals(View.GONE, searchHome.binding.dictionaryContainer.getVisibility());
        assertTrue(TextUtils.isEmpty(CacheManager.dictionary("qwertyzz")));
    }

    private static <T extends Fragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static OnlineWallpapersFragment online(String type) {
        OnlineWallpapersFragment fragment = new OnlineWallpapersFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return show(fragment);
    }

    @Test
    public void builtInWallpaperList() throws Exception {
        IosWallpapersFragment fragment = show(new IosWallpapersFragment());
        await(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(8, fragment.adapter.getItemCount());
        assertEquals("Abstract", fragment.adapter.wallpapers.get(0).getName());
        assertEquals(117, fragment.adapter.wallpapers.get(0).getHeight());
    }

    @Test
    public void newWallpapersPagedByLastId() throws Exception {
        OnlineWallpapersFragment fragment = online("NEW");
        await(() -> !fragment.loading && fragment.adapter.getItemCount() > 0);
        assertEquals(6, fragment.adapter.getItemCount());
        assertEquals(103, fragment.lastPublishedId);

        fragment.loadWallpapers(true);
        await(() -> !fragment.loading);
        assertEquals(8, fragment.adapter.getItemCount());
        assertEquals(101, fragment.lastPublishedId);
    }

    @Test
    public void popularWallpapersPagedByOffset() throws Exception {
        OnlineWallpapersFragment fragment = online("POPULAR");
        await(() -> !fragment.loading && fragment.adapter.getItemCount() > 0);
        assertEquals(8, fragment.adapter.getItemCount());
        assertEquals(103, fragment.adapter.wallpapers.get(0).getId());

        fragment.loadWallpapers(true);
        await(() -> !fragment.loading);
        assertEquals(60, fragment.offset);
        assertEquals(8, fragment.adapter.getItemCount());
    }

    @Test
    public void wallpaperImageShownInDetail() throws Exception {
        OnlineWallpapersFragment list = online("POPULAR");
        await(() -> !list.loading && list.adapter.getItemCount() > 0);
        WallpaperExtItem item = list.adapter.wallpapers.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersDetailActivity.class)
                .putExtra("type", 2).putExtra("item", item);

        WallpapersDetailActivity detail = Robolectric.buildActivity(WallpapersDetailActivity.class, intent).setup().get();
        assertEquals("54 x 117", ((TextView) detail.binding.tvSizeContent).getText().toString());
        await(() -> ((ImageView) detail.binding.ivBgBlur).getDrawable() != null);
    }

    @Test
    public void iconDownloadedForAnAppInThePackFilter() throws Exception {
        // Chrome, installed on the device; appfilter.xml maps it to "chrome", which this app has no drawable for.
        LauncherApps launcherApps = (LauncherApps) RuntimeEnvironment.getApplication().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        App app = new App(launcherApps.getActivityList("com.android.chrome", Process.myUserHandle()).get(0), Process.myUserHandle());
        IPItemExtended item = new IPItemExtended(app, IconPackManager.get().checkExtended(app, new java.util.HashMap<>(), new java.util.HashMap<>()));
        assertTrue(item.getUrl().endsWith("/launcher/iconPacks/akbon/chrome.png"));
        SettingsIconStyle screen = Robolectric.buildActivity(SettingsIconStyle.class).setup().get();

        new IconDownloadTask(0, 2, new AdapterListener(24, screen), item).run();
        File icon = new File(screen.getFilesDir(), "icons/iconPacks/" + item.getFileName() + ".png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/iconPacks/akbon/chrome.png").toPath()), Files.readAllBytes(icon.toPath()));
    }
}
