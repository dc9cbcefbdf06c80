/*
 * Tests the weather screen, its settings screen, the list of saved locations and the home-screen
 * weather cards against the local web service. deviceAt grants the location permission and sets a
 * last known fix, so that location id -1, the device location, resolves to a city. Assertions read
 * the fetched data back through CacheManager by the location's key, so expected texts come from
 * the same data the screens use. Each test resets static state and the default EventBus first, and
 * closeHome destroys any Home that a test built, because a Home left running would otherwise keep
 * working in the next test.
 */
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
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeather;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.Desktop;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.settings.LauncherSettings;
import app.weather.SmallWeatherCard;
import app.weather.WeatherCardView;
import app.grid.ItemCellView;
import app.settings.ServiceHosts;
import app.settings.WidgetSize;
import device.Device;
import server.WebServices;
import wallpaper.picker.WeatherFragment;

/** The weather screen, its settings and its list of locations, fed by the stand-in weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Set only by the tests that build a Home, and read by closeHome.
     */
    private ActivityController<Home> homeController;

    @BeforeClass
    public static void pointHostsAtStandIn() throws Exception {
        // Every host in WebServices.HOSTS is mapped to the one base, so location, search and
        // forecast calls all reach the local service.
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
    }

    @Before
    public void setUpDevice() {
        // Resets the app's singletons before Device.setUp runs.
        TestState.reset();
        // The screens of earlier tests are still subscribed to the default bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Device.setUp runs after the bus is cleared, so any subscriber it creates stays on the
        // new default bus.
        Device.setUp(RuntimeEnvironment.getApplication());
    }

    /** A Home left running would go on laying out its pages in the next test. */
    @After
    public void closeHome() {
        if (homeController != null) {
            // The controller runs pause, stop and destroy in that order, as Android's lifecycle
            // requires.
            homeController.pause().stop().destroy();
        }
    }

    /** Runs the main looper, where background work posts its results, until the condition holds (20 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // idleFor advances the looper's clock by 20 ms, so delayed posts such as retries come
            // due and run; idle() alone would run only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        // On timeout the condition is checked once more, so a result that arrives during the last
        // sleep still passes.
        assertTrue(condition.getAsBoolean());
    }

    /** Location permission granted and a last known fix at lat/lon (no provider for a fresh one). */
    static void deviceAt(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse are granted, so whichever one the app checks is satisfied.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With GPS and network off and only passive on, the app can fall back only to the last
        // known passive fix.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // The fix is stamped with the current time, so it is not old when read.
        here.setTime(System.currentTimeMillis());
        // 38.70, -9.15 is the position that every test here expects to come back as "Lisbon".
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The weather page the pager shows for a location id, once its views are bound. */
    static WeatherFragment page(WeatherActivity screen, long id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The binding check skips a page whose view has not been created yet or has been
            // destroyed, so callers can read its views at once.
            if (fragment instanceof WeatherFragment && ((WeatherFragment) fragment).dbId == id
                    && ((WeatherFragment) fragment).binding != null) {
                return (WeatherFragment) fragment;
            }
        }
        // Returns null rather than throwing, so await conditions can poll until the page shows up.
        return null;
    }

    static WeatherActivity openWeather() throws InterruptedException {
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Three things must hold: the screen's own progress bar gone, the device-location page
        // created, and that page's progress bar gone, which means its data has been shown.
        await(() -> ((ProgressBar) screen.binding.user).getVisibility() == View.GONE && page(screen, -1) != null
                && page(screen, -1).binding.pb.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void weatherScreenShowsTheDeviceLocation() throws Exception {
        deviceAt(38.70, -9.15);
        WeatherActivity screen = openWeather();

        // With no saved cities, the pager holds only the device-location page.
        assertEquals(1, screen.adapter.getCount());
        // No app-open ad here: the splash gives way to the pages.
        assertEquals(View.GONE, ((View) screen.binding.extraInfo).getVisibility());
        WeatherFragment page = page(screen, -1);
        // The cache is keyed by the location key that the database stored for id -1, not by the
        // id.
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(key);
        assertEquals("Lisbon", text(page.binding.tvLocation));
        // The temperature text is the cached value plus the degree symbol resource, so the test
        // takes no set unit.
        assertEquals(current.getTemperature() + screen.getString(R.string.wgc_weather_o_symbol), text(page.binding.currentTvTemp));
        assertEquals(current.WeatherText, text(page.binding.currentTvWeatherText));
        // The next 24 hours, and the days after today.
        assertEquals(24, page.hourlyAdapter.getItemCount());
        assertTrue(page.dailyAdapter.getItemCount() >= 9);
        // The adapters can hold items before the RecyclerViews have laid out any children, so the
        // test waits for both.
        await(() -> page.binding.rcHourly.getChildCount() > 0 && page.binding.rcDaily.getChildCount() > 0);
        // UV, wind and pressure blocks.
        assertEquals("" + current.UVIndex, text(page.binding.blockUV.binding.content));
        assertEquals(current.UVIndexText, text(page.binding.blockUV.binding.status));
        // Wind, pressure and cloud cover are compared with the same formatted getters, not with
        // raw numbers.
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
        // The list is started for a result, so the weather screen can later page to the location
        // picked in it.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SettingsWeatherList.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1237, request.requestCode);
        SettingsWeatherList list = Robolectric.buildActivity(SettingsWeatherList.class, request.intent).setup().get();
        RecyclerView rows = list.binding.recyclerView;

        list.binding.searchField.setText("syd");
        // Typing switches the RecyclerView from locationAdapter to searchAdapter; waiting on the
        // adapter swap and on a laid-out child avoids reading a row too early.
        await(() -> rows.getAdapter() == list.searchAdapter && rows.getChildCount() > 0);
        assertEquals("Sydney, Australia", text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFullName)));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Added after the device location, and its weather fetched.
        await(() -> rows.getAdapter() == list.locationAdapter && list.locationAdapter.getItemCount() == 2);
        WeatherLocationDB sydney = (WeatherLocationDB) list.locationAdapter.locations.get(1);
        // The saved key "2019" is what the service returned for Sydney, and the cache is read by
        // that key.
        assertEquals("2019", sydney.getKey());
        await(() -> CacheManager.weatherCurrent("2019") != null && rows.findViewHolderForAdapterPosition(1) != null);
        await(() -> text(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).equals("Sydney, Australia"));
        String temperature = CacheManager.weatherCurrent("2019").getTemperature() + list.getString(R.string.wgc_weather_o_symbol);
        // The row's temperature text is set only after the fetch, so the test waits on the text
        // itself.
        await(() -> text(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTemp)).equals(temperature));

        // Tapping it returns its position, and the weather screen pages to it.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not pass the result back by itself; the finished list's code and Intent
        // are handed to the weather screen here.
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(2, screen.adapter.getCount());
        // The returned position is 1, so the pager moves to Sydney's page.
        assertEquals(1, ((ViewPager) screen.binding.generatorType).getCurrentItem());
        await(() -> page(screen, sydney.getId()) != null && text(page(screen, sydney.getId()).binding.tvLocation).equals("Sydney"));
        // Its own background, and the location arrow dimmed away from the device location's page.
        WeatherManager.WeatherCurrent there = CacheManager.weatherCurrent("2019");
        // The screen background follows the shown page's icon and day/night flag, both from
        // Sydney's cached data.
        await(() -> screen.defaultBackground == WeatherManager.getBackground(there.WeatherIcon, there.IsDayTime));
        // Away from page 0 the navigation arrow uses the dimmed white50 drawable.
        assertEquals(R.drawable.weather_ic_navigation_white50,
                shadowOf(((ImageView) screen.binding.navigationIcon).getDrawable()).getCreatedFromResId());
    }
    @Test
    public void weatherSettingsChangeUnitsAndRefreshInterval() throws Exception {
        deviceAt(38.70, -9.15);
        WeatherActivity screen = openWeather();
        WeatherFragment page = page(screen, -1);
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();

        // The settings icon opens the weather settings.
        ((View) screen.binding.app).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsWeather.class.getName(), started.getComponent().getClassName());
        SettingsWeather settings = Robolectric.buildActivity(SettingsWeather.class, started).setup().get();

        // Fahrenheit, miles: stored, and the open weather page is drawn again in them.
        settings.findViewById(R.id.unit_tvF).performClick();
        settings.findViewById(R.id.unit_tvMile).performClick();
        settings.findViewById(R.id.unit_tvIn).performClick();
        assertFalse(LauncherSettings.getInstance().isCelsius());
        assertFalse(LauncherSettings.getInstance().isDistanceMetric());
        assertFalse(LauncherSettings.getInstance().isAltitudeMetric());
        WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(key);
        // The open page redraws with a bare "°"; the settings screen reaches it without the page
        // being rebuilt.
        assertEquals(current.getTemperature() + "°", text(page.binding.currentTvTemp));
        assertTrue(text(page.binding.blockWind.binding.tvContent).endsWith("mi/h"));
        assertTrue(text(page.binding.blockVisibility.binding.tvContent).endsWith(" mi"));
        assertTrue(text(page.binding.blockPrecipitation.binding.tvContent).endsWith(" in"));

        // Refresh every 4 hours: stored, and only its row is ticked.
        settings.findViewById(R.id.updateRl3).performClick();
        // The third row stores an interval of 4 hours, and only the third of the four checks,
        // index 2, is visible.
        assertEquals(4, LauncherSettings.getInstance().getWeatherUpdateInterval());
        int[] checks = {R.id.updateIvCheck1, R.id.updateIvCheck2, R.id.updateIvCheck3, R.id.updateIvCheck4};
        for (int i = 0; i < checks.length; i++) {
            // Unticked rows use INVISIBLE, not GONE, so the asserts accept only INVISIBLE.
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, settings.findViewById(checks[i]).getVisibility());
        }
    }

    /**
     * Walks the view tree depth-first, root first, and collects every view of the given type,
     * including nested ones.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void weatherWidgetsShowTheDeviceLocationAndOpenTheWeatherApp() throws Exception {
        // Allowed to read the location, but no fix yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        homeController = Robolectric.buildActivity(Home.class).setup();
        // Lets the Home finish its start-up before items are placed.
        device.LauncherHost.settle();
        Home home = Home.current;
        // The three sizes, placed on the desktop as the widget picker's Add does.
        Desktop desktop = (Desktop) home.views.middleContainer;
        List<View> cards = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        for (WidgetSize size : new WidgetSize[]{WidgetSize.Weather22, WidgetSize.Weather42, WidgetSize.Weather44}) {
            Item item = Item.newWGCItem(size);
            // placeItem returns the page that took the item; that page is shown so the card's cell
            // gets created.
            pages.add(desktop.placeItem(item, desktop.getCurrentItem()));
            desktop.setCurrentItem(pages.get(pages.size() - 1));
            // Cells are found by their tag being the very same Item object.
            await(() -> views(desktop, ItemCellView.class).stream().anyMatch(cell -> cell.getTag() == item));
            ItemCellView cell = views(desktop, ItemCellView.class).stream().filter(c -> c.getTag() == item).findFirst().get();
            cards.add(views(cell, app.weather.WidgetView.class).get(0));
        }
        // The desktop keeps only the pages beside the shown one: the middle one keeps all three cards up.
        assertTrue(pages.get(2) - pages.get(0) <= 2);
        // Worked example: cards on pages 1, 2 and 3 give a middle page of (1 + 3) / 2 = 2, whose
        // neighbours 1 and 3 stay attached, so all three cards are on screen.
        desktop.setCurrentItem((pages.get(0) + pages.get(2)) / 2);
        await(() -> cards.stream().allMatch(View::isAttachedToWindow));
        for (View card : cards) {
            assertTrue(views(card, TextView.class).stream().anyMatch(t -> t.getText().toString().equals(home.getString(R.string.no_data))));
        }

        // A fix arrives and the weather is fetched: every card shows it.
        deviceAt(38.70, -9.15);
        // The second argument asks for an update at once, rather than waiting for the refresh
        // interval.
        WeatherManager.requestNewCurrent(home, true);
        // The wait is on the cache, keyed by the device location's key, which is ready only after
        // the fetch.
        await(() -> CacheManager.weatherCurrent(DatabaseManager.get().weatherLocationDB(-1).getKey()) != null);
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        String temperature = CacheManager.weatherCurrent(key).getTemperature() + home.getString(R.string.wgc_weather_o_symbol);
        for (View card : cards) {
            // Each card updates on its own, so each one is awaited for "Lisbon" and then checked
            // for the temperature.
            await(() -> views(card, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Lisbon")));
            assertTrue(views(card, TextView.class).stream().anyMatch(t -> t.getText().toString().equals(temperature)));
        }
        // The full card lists the coming hours.
        TextView firstHour = (TextView) ((items.AppItemBinding) ((WeatherCardView) cards.get(2)).binding.rowOne).valueView;
        assertEquals(CacheManager.weatherHourly(key).get(0).getTemperature() + "°", firstHour.getText().toString());

        // A tap opens the weather app.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start-up's own requests
        }
        // The loop above has drained every start request made before this point, so the next
        // started activity is the one from this tap.
        cards.get(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WeatherActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void locationPermissionAskedDeniedAndGranted() throws Exception {
        // Not granted: the weather screen asks, and a refusal offers the app's system settings.
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Without the permission, the screen asks for it during setup, using the request code it
        // checks in onRequestPermissionsResult.
        assertEquals(12350, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, ((View) screen.binding.extraInfo).getVisibility());
        // The denial result is passed in directly, as Robolectric has no user to answer the
        // request.
        screen.onRequestPermissionsResult(12350, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSettings).performClick();
        // The settings button closes the dialog and starts the app-details settings screen for a
        // result.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1236, settings.requestCode);

        // Granted there: back on the weather screen the device location is fetched and paged in.
        deviceAt(38.70, -9.15);
        // RESULT_CANCELED is what the settings screen returns; the weather screen still refreshes
        // because deviceAt has granted the permission by then.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        await(() -> page(screen, -1) != null && text(page(screen, -1).binding.tvLocation).equals("Lisbon"));

        // A widget without the permission says so, and a tap asks for it on the home screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        homeController = Robolectric.buildActivity(Home.class).setup();
        Home home = homeController.get();
        // A small card built straight from a new widget item shows the no-service text without
        // being placed on the desktop.
        SmallWeatherCard card = new SmallWeatherCard(home, Item.newWGCItem(WidgetSize.Weather22));
        assertEquals(home.getString(R.string.wgc_weather_no_service), text(card.binding.tvCenter));
        card.performClick();
        // A tap on the card asks for the permission on the Home, with the same request code the
        // weather screen uses.
        assertEquals(12350, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void weatherIsFetchedAgainOnlyWhenDueOrIncomplete() throws Exception {
        deviceAt(38.70, -9.15);
        openWeather();
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        // The cache folder for a location is app/weather/<key> under the cache dir, with one file
        // per part such as current.txt and daily10.txt.
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "app/weather/" + key);
        // Only the first WeatherText value is rewritten, so a refetch shows up as that field
        // losing "marked".
        String marked = new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "current.txt").toPath()))
                .replaceFirst("\"WeatherText\":\"[^\"]*\"", "\"WeatherText\":\"marked\"");
        CacheManager.weatherCurrent(key, marked);

        // Fresh: nothing is fetched, unless asked to update at once.
        WeatherManager.requestData(-1, false);
        assertEquals("marked", CacheManager.weatherCurrent(key).WeatherText);
        // A day old: fetched again.
        DatabaseManager.get().weatherTimeUpdate(-1, System.currentTimeMillis() - 24 * 3600 * 1000L);
        WeatherManager.requestData(-1, false);
        assertFalse(CacheManager.weatherCurrent(key).WeatherText.equals("marked"));
        // Fresh but a cached part missing: fetched again.
        CacheManager.weatherCurrent(key, marked);
        // The data is fresh again, but removing the daily part alone is enough to trigger a full
        // fetch, after which daily holds 10 days.
        assertTrue(new java.io.File(dir, "daily10.txt").delete());
        WeatherManager.requestData(-1, false);
        assertFalse(CacheManager.weatherCurrent(key).WeatherText.equals("marked"));
        assertEquals(10, CacheManager.weatherDaily(key).size());
        // A location that is not saved: nothing.
        CacheManager.weatherCurrent(key, marked);
        // Id 12345 is not in the database, so even with the update forced nothing is fetched and
        // the device location's cache stays marked.
        WeatherManager.requestData(12345, true);
        assertEquals("marked", CacheManager.weatherCurrent(key).WeatherText);
    }

    @Test
    public void aDayOfLastYearIsNotShownAsAComingDay() throws Exception {
        deviceAt(38.70, -9.15);
        WeatherFragment page = page(openWeather(), -1);
        String key = DatabaseManager.get().weatherLocationDB(-1).getKey();
        int days = page.dailyAdapter.getItemCount();
        // The forecast's first day becomes the last day of last year.
        Calendar lastYear = Calendar.getInstance();
        // Noon on 31 December of last year; EpochDate is stored in seconds, hence the division by
        // 1000.
        lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31, 12, 0);
        java.io.File daily = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "app/weather/" + key + "/daily10.txt");
        // Only the first EpochDate, the forecast's first day, is moved back.
        CacheManager.weatherDaily(key, new String(java.nio.file.Files.readAllBytes(daily.toPath()))
                .replaceFirst("\"EpochDate\":\\d+", "\"EpochDate\":" + lastYear.getTimeInMillis() / 1000));

        page.refreshWeather();
        // The count stays the same, so a day that falls in last year is not added to the coming
        // days even though its month and day come late in the year.
        assertEquals(days, page.dailyAdapter.getItemCount());
    }

    @Test
    public void searchResultsAddACityOnceAndClearingShowsTheList() throws Exception {
        // Opened without the weather screen, so the device location is not among the saved rows.
        SettingsWeatherList list = Robolectric.buildActivity(SettingsWeatherList.class).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        for (int i = 0; i < 2; i++) {
            // Clearing first makes each pass start a new search, so the second pick goes through
            // the same path as the first.
            list.binding.searchField.setText("");
            list.binding.searchField.setText("lis");
            await(() -> rows.getAdapter() == list.searchAdapter && rows.getChildCount() > 0);
            assertEquals("Lisbon, Portugal", text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFullName)));
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Picked twice, saved once.
        assertEquals(1, DatabaseManager.get().weatherLocationsDB().size());
        list.binding.searchField.setText("lis");
        await(() -> rows.getAdapter() == list.searchAdapter && list.searchAdapter.getItemCount() > 0);
        // The clear button empties the field and brings the saved locations back.
        list.findViewById(R.id.search_ivClear).performClick();
        assertEquals("", list.binding.searchField.getText().toString());
        assertEquals(list.locationAdapter, rows.getAdapter());
        assertEquals(1, list.locationAdapter.getItemCount());
        assertEquals(0, list.searchAdapter.getItemCount());
    }
}
