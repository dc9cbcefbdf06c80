/*
 * Fetches weather data for the launcher and maps weather codes to drawables. requestNewCurrent
 * reads a device location through the fused location client and stores it in LauncherSettings.
 * requestCurrentLocation then turns that location into a location key with a geoposition lookup,
 * and requestData fetches current, 24-hour and 10-day data for the key and caches each response
 * through CacheManager. Locations are addressed by a numeric id, with -1 used for the device's own
 * location throughout, and each refresh is announced by posting a WeatherUpdateEvent on the
 * default EventBus. The nested classes model the returned data and convert values to the units
 * chosen in LauncherSettings.
 */
package com.bo.ios.launcher.manager;

import android.app.Activity;
import android.location.Location;
import android.net.Uri;
import android.os.WorkSource;
import android.text.TextUtils;

import androidx.activity.f_2;

import core.AppContext;

import tasks.TaskRunner;

import com.bo.ios.launcher.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import org.greenrobot.eventbus.EventBus;

import events.WeatherUpdateEvent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Calendar;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.settings.LauncherSettings;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class WeatherManager {
    private static final String API_KEY = "YOUR_ACCUWEATHER_API_KEY";
    /**
     * Each URL template carries placeholder tokens: xxxxxx is replaced by the key, yyyyyy by a
     * language code and llllll by a location key, while the two location templates end in q= so
     * that a query can be appended.
     */
    private static final String URL_LOCATION = "https://api.accuweather.com/locations/v1/cities/geoposition/search?apikey=xxxxxx&language=yyyyyy&details=false&q=";
    private static final String URL_SEARCH_LOCATION = "https://api.accuweather.com/locations/v1/cities/search?apikey=xxxxxx&language=yyyyyy&details=false&offset=25&q=";
    private static final String URL_CURRENT = "https://api.accuweather.com/currentconditions/v1/llllll.json?apikey=xxxxxx&language=yyyyyy&details=true";
    private static final String URL_HOURLY_24 = "https://api.accuweather.com/forecasts/v1/hourly/24hour/llllll.json?apikey=xxxxxx&language=yyyyyy&details=true&metric=true";
    private static final String URL_DAILY_10 = "https://api.accuweather.com/forecasts/v1/daily/10day/llllll.json?apikey=xxxxxx&language=yyyyyy&details=true&metric=true";
    private static CancellationTokenSource cancellationTokenSource;

    /**
     * The template first passes through ServiceHosts.url, then the key, the language from
     * LauncherSettings and the given location key are substituted in turn. The logged copy
     * replaces the key with *** before printing.
     */
    private static String getUrlCurrent(String location) {
        String url = app.settings.ServiceHosts.url(URL_CURRENT).replace("xxxxxx", API_KEY)
                .replace("yyyyyy", LauncherSettings.get().language()).replace("llllll", location);
        Logger2.info("url current " + url.replace(API_KEY, "***"));
        return url;
    }

    /**
     * Same substitution as getUrlCurrent, for the 10-day forecast; the template asks for metric
     * values, which WeatherDaily.Temperature converts locally when Fahrenheit is selected.
     */
    private static String getUrlDaily10(String location) {
        String url = app.settings.ServiceHosts.url(URL_DAILY_10).replace("xxxxxx", API_KEY)
                .replace("yyyyyy", LauncherSettings.get().language()).replace("llllll", location);
        Logger2.info("url daily10 " + url.replace(API_KEY, "***"));
        return url;
    }

    /**
     * Same substitution as getUrlCurrent, for the 24-hour forecast, which also asks for metric
     * values that WeatherHourly converts locally.
     */
    private static String getUrlHourly24(String location) {
        String url = app.settings.ServiceHosts.url(URL_HOURLY_24).replace("xxxxxx", API_KEY)
                .replace("yyyyyy", LauncherSettings.get().language()).replace("llllll", location);
        Logger2.info("url hourly24 " + url.replace(API_KEY, "***"));
        return url;
    }

    /**
     * The location string stored in LauncherSettings is appended after q= without any encoding, so
     * it must already be in the form the geoposition search accepts.
     */
    private static String getUrlLocationLatLon() {
        String url = app.settings.ServiceHosts.url(URL_LOCATION).replace("xxxxxx", API_KEY)
                .replace("yyyyyy", LauncherSettings.get().language()) + LauncherSettings.getInstance().getLocationString();
        Logger2.info("url location " + url.replace(API_KEY, "***"));
        return url;
    }

    /**
     * The language is fixed to "en" whatever the settings say. The name is percent-encoded,
     * with spaces as %20.
     */
    public static String getUrlSearchLocation(String locationName) {
        String url = app.settings.ServiceHosts.url(URL_SEARCH_LOCATION).replace("xxxxxx", API_KEY)
                .replace("yyyyyy", "en") + Uri.encode(locationName);
        Logger2.info("url search location " + url.replace(API_KEY, "***"));
        return url;
    }

    /**
     * Resolves the stored device location to a location key and then refreshes the data for id -1.
     * Both steps make blocking OkHttp calls, and both run inside the task handed to
     * TaskRunner.execute rather than on the calling thread.
     */
    private static void requestCurrentLocation(boolean updateImmediately) {
        TaskRunner.execute(() -> {
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(getUrlLocationLatLon());
                Request request = builder.build();
                // A new OkHttpClient is created for each request, and execute blocks until the
                // response arrives or an exception is thrown.
                Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
                if (response.isSuccessful()) {
                    // A response body can be read only once, so the text is kept in rr and used
                    // both for parsing and for caching the raw JSON.
                    String rr = response.body().string();
                    JSONObject jsonObject = new JSONObject(rr);
                    // A response without a Key field is ignored: nothing is cached and the
                    // database is not written.
                    if (jsonObject.has("Key")) {
                        String key = jsonObject.getString("Key");
                        // The raw JSON is cached under the new key before
                        // DatabaseManager.weatherUpdateCurrent receives that key; requestData(-1,
                        // ...) below obtains its key through weatherLocationDB(-1).
                        CacheManager.weatherLocation(key, rr);
                        DatabaseManager.get().weatherUpdateCurrent(key);
                    }
                }
                response.close();
            } catch (Exception e) {
                // Any failure here, from the network or from JSON parsing, is caught so that the
                // data refresh below still runs.
                f_2.x(e, new StringBuilder("current location "));
            }
            // Runs even when the lookup failed, so the refresh uses whatever key is already stored
            // for id -1, and it returns early if there is none.
            requestData(-1, updateImmediately);
        });
    }

    /**
     * Mutates the list in place and drops leading entries whose date is not after today's. It
     * stops at the first later entry, so it relies on the list being in
     * ascending date order. Null and empty lists are left as they are.
     */
    public static void processDaily(ArrayList<WeatherDaily> weatherDaily) {
        if (weatherDaily == null) return;
        // Today's day-of-year and year are read once; each entry is compared as a (year, day) pair
        // so that an entry from an earlier year is dropped whatever its day number.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        while (true) {
            if (weatherDaily.size() == 0) break;
            WeatherDaily weather = weatherDaily.get(0);
            Calendar c = Calendar.getInstance();
            // EpochDate is in seconds; multiplying by 1000 gives milliseconds, so 86400 becomes
            // 86400000.
            c.setTimeInMillis(weather.EpochDate * 1000);
            // Example: with today at day 100, an entry on day 100 is removed and one on day 101
            // stops the loop; an entry from the previous year on day 300 is also removed.
            if (c.get(Calendar.YEAR) < year || (c.get(Calendar.YEAR) == year && c.get(Calendar.DAY_OF_YEAR) <= day)) {
                weatherDaily.remove(0);
                continue;
            }
            break;
        }
    }

    /**
     * Removes leading hourly entries whose time is not in the future, comparing EpochDateTime in
     * seconds with the current time truncated to whole seconds. It stops at the first later entry,
     * so the list must be in ascending time order; a null list is ignored.
     */
    public static void processHourly(ArrayList<WeatherHourly> weatherHourly) {
        if (weatherHourly == null) return;
        while (true) {
            if (weatherHourly.size() == 0) break;
            // Example: at a current time of 1000.7 seconds the cutoff is 1000, so an entry at 1000
            // is removed and one at 1001 is kept.
            if (weatherHourly.get(0).EpochDateTime <= System.currentTimeMillis() / 1000) {
                weatherHourly.remove(0);
            } else {
                break;
            }
        }
    }

    /**
     * Refreshes the cached data for one stored location, where -1 is the device location. It
     * returns without posting anything when no key is stored, or when weatherCheckUpdate returns
     * false and updateImmediately is false. Otherwise it makes three blocking requests in
     * sequence, each in its own try block, so a failure in one does not skip the others.
     */
    public static void requestData(long locationId, boolean updateImmediately) {
        Logger2.debug("requestData weather " + locationId + "  " + updateImmediately);
        String key = null;
        try {
            // Any exception here, including one raised by calling getKey on a null result, leaves
            // key null, and the empty-key check below then returns.
            key = DatabaseManager.get().weatherLocationDB(locationId).getKey();
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (TextUtils.isEmpty(key)) {
            Logger2.warn("không get được weatherLocation");
            return;
        }
        // When updateImmediately is true, the database check is bypassed; when it is false, the
        // check alone decides.
        if (!DatabaseManager.get().weatherCheckUpdate(locationId) && !updateImmediately) {
            Logger2.debug("không update weather " + locationId);
            return;
        }
        // Records which of the three fetches stored data, so that the update time is written only
        // when all three did.
        boolean current = false, hourly = false, daily = false;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(getUrlCurrent(key));
            Request request = builder.build();
            Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
            if (response.isSuccessful()) {
                // The current-conditions body is a JSON array; only its first element is cached,
                // as a string, and an empty array counts as a failure.
                JSONArray jsonArray = new JSONArray(response.body().string());
                if (jsonArray.length() > 0) {
                    CacheManager.weatherCurrent(key, jsonArray.getString(0));
                    current = true;
                }
            }
            response.close();
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("weather current "));
        }

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(getUrlHourly24(key));
            Request request = builder.build();
            Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
            if (response.isSuccessful()) {
                // The hourly body is cached as received without parsing, so success here only
                // means an HTTP success status.
                CacheManager.weatherHourly(key, response.body().string());
                hourly = true;
            }
            response.close();
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("weather hourly "));
        }

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(getUrlDaily10(key));
            Request request = builder.build();
            Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
            if (response.isSuccessful()) {
                // As with the hourly data, the 10-day body is cached unparsed whenever the status
                // is successful.
                CacheManager.weatherDaily(key, response.body().string());
                daily = true;
            }
            response.close();
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("weather daily "));
        }
        // If any one of the three requests failed, the stored update time is left unchanged.
        if (current && hourly && daily)
            DatabaseManager.get().weatherTimeUpdate(locationId, System.currentTimeMillis());
        // Posted after every attempt that passed the checks above, even one in which all three
        // requests failed; the event carries the location id.
        EventBus.getDefault().post(new WeatherUpdateEvent("action_update_weather", locationId));
    }

    /**
     * Starts a refresh for the device location (id -1). Unless updateImmediately is set, it asks
     * weatherCheckUpdate(-1) first and stops if that returns false. It then posts a loading event
     * and requests two locations, the last known one and a fresh one. Each success can call
     * requestCurrentLocation, so one call of this method may start two lookups and two refreshes.
     */
    public static void requestNewCurrent(Activity activity, boolean updateImmediately) {
        Logger2.info("update weather force = " + updateImmediately + "   " + LauncherSettings.getInstance().getWeatherUpdateInterval());

        if (!DatabaseManager.get().weatherCheckUpdate(-1) && (!updateImmediately)) {
            Logger2.debug("không update weather current");
            return;
        }
        Logger2.debug("requestNewCurrent ---");
        EventBus.getDefault().post(new WeatherUpdateEvent("action_loading_weather", -1));

        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
        Task<Location> task = client.getLastLocation();

        // each listener is queued on the task and bound to the activity's lifecycle
        task.addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                Logger2.info("last location " + location);
                // A null last location leaves the previously stored coordinates in place, so
                // coordinates saved by an earlier call can still trigger the lookup.
                if (location != null) {
                    LauncherSettings.getInstance().setLocation(location.getLatitude(),
                            location.getLongitude());
                }
                // Stops only when no location string is stored at all, neither from this result
                // nor from earlier calls.
                if (TextUtils.isEmpty(LauncherSettings.getInstance().getLocationString())) {
                    Logger2.debug("không lấy được vị trí ------- ");
                    return;
                }
                requestCurrentLocation(updateImmediately);
            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                f_2.x(e, new StringBuilder("onFailure last location "));
            }
        });

        // Only one current-location request is tracked across calls because the field is static.
        // Cancelling the previous source cancels the request it guarded before a new source
        // replaces it.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
        }
        cancellationTokenSource = new CancellationTokenSource();
        int priority = 102;
        // The fresh location request is issued straight after the last-location request, without
        // waiting for it, and is tied to the new token.
        Task<Location> task1 = client.getCurrentLocation(priority, cancellationTokenSource.getToken());

        task1.addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                Logger2.info("current location " + location);
                // Unlike the last-location listener, a null result here starts no lookup and does
                // not fall back to stored coordinates.
                if(location != null){
                    LauncherSettings.getInstance().setLocation(location.getLatitude(),
                            location.getLongitude());
                    requestCurrentLocation(updateImmediately);
                }
            }
        });

        task1.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                f_2.x(e, new StringBuilder("onFailure getCurrentLocation "));
            }
        });
    }

    /**
     * Maps a weather code to a background drawable. Codes 9 to 11 share the drawable for 11, and
     * codes 27 to 29 share the one for 29. Some codes have a night variant that is chosen when
     * daylight is false, while the others ignore daylight. Code 1 and any value outside 2 to 44,
     * such as 0 or -5, fall through to the default.
     */
    public static int getBackground(int weather, boolean daylight) {
        switch (weather) {
            case 2:
                return R.drawable.accu_bg_2;
            case 3:
                return R.drawable.accu_bg_3;
            case 4:
                return R.drawable.accu_bg_4;
            case 5:
                return R.drawable.accu_bg_5;
            case 6:
                return R.drawable.accu_bg_6;
            case 7:
                return daylight ? R.drawable.accu_bg_7 : R.drawable.accu_bg_7_n;
            case 8:
                return daylight ? R.drawable.accu_bg_8 : R.drawable.accu_bg_8_n;
            case 9:
            case 10:
            case 11:
                return daylight ? R.drawable.accu_bg_11 : R.drawable.accu_bg_11_n;
            case 12:
                return daylight ? R.drawable.accu_bg_12 : R.drawable.accu_bg_12_n;
            case 13:
                return R.drawable.accu_bg_13;
            case 14:
                return R.drawable.accu_bg_14;
            case 15:
                return daylight ? R.drawable.accu_bg_15 : R.drawable.accu_bg_15_n;
            case 16:
                return R.drawable.accu_bg_16;
            case 17:
                return R.drawable.accu_bg_17;
            case 18:
                return daylight ? R.drawable.accu_bg_18 : R.drawable.accu_bg_18_n;
            case 19:
                return daylight ? R.drawable.accu_bg_19 : R.drawable.accu_bg_19_n;
            case 20:
                return R.drawable.accu_bg_20;
            case 21:
                return R.drawable.accu_bg_21;
            case 22:
                return daylight ? R.drawable.accu_bg_22 : R.drawable.accu_bg_22_n;
            case 23:
                return R.drawable.accu_bg_23;
            case 24:
                return daylight ? R.drawable.accu_bg_24 : R.drawable.accu_bg_24_n;
            case 25:
                return daylight ? R.drawable.accu_bg_25 : R.drawable.accu_bg_25_n;
            case 26:
                return daylight ? R.drawable.accu_bg_26 : R.drawable.accu_bg_26_n;
            case 27:
            case 28:
            case 29:
                return daylight ? R.drawable.accu_bg_29 : R.drawable.accu_bg_29_n;
            case 30:
                return daylight ? R.drawable.accu_bg_30 : R.drawable.accu_bg_30_n;
            case 31:
                return daylight ? R.drawable.accu_bg_31 : R.drawable.accu_bg_31_n;
            case 32:
                return daylight ? R.drawable.accu_bg_32 : R.drawable.accu_bg_32_n;
            case 33:
                return R.drawable.accu_bg_33;
            case 34:
                return R.drawable.accu_bg_34;
            case 35:
                return R.drawable.accu_bg_35;
            case 36:
                return R.drawable.accu_bg_36;
            case 37:
                return R.drawable.accu_bg_37;
            case 38:
                return R.drawable.accu_bg_38;
            case 39:
                return R.drawable.accu_bg_39;
            case 40:
                return R.drawable.accu_bg_40;
            case 41:
                return R.drawable.accu_bg_41;
            case 42:
                return R.drawable.accu_bg_42;
            case 43:
                return R.drawable.accu_bg_43;
            case 44:
                return R.drawable.accu_bg_44;

            default:
                return R.drawable.accu_bg_1;
        }
    }

    /**
     * Maps a weather code to an icon drawable with the same grouping as getBackground: 9 to 11 use
     * the icon for 11, 27 to 29 use the icon for 29, and code 1 or anything outside 2 to 44 gets
     * the default. No day or night variant is chosen here.
     */
    public static int getIcon(int weather) {
        switch (weather) {
            case 2:
                return R.drawable.accu_vector_weather_icon_2;
            case 3:
                return R.drawable.accu_vector_weather_icon_3;
            case 4:
                return R.drawable.accu_vector_weather_icon_4;
            case 5:
                return R.drawable.accu_vector_weather_icon_5;
            case 6:
                return R.drawable.accu_vector_weather_icon_6;
            case 7:
                return R.drawable.accu_vector_weather_icon_7;
            case 8:
                return R.drawable.accu_vector_weather_icon_8;
            case 9:
            case 10:
            case 11:
                return R.drawable.accu_vector_weather_icon_11;
            case 12:
                return R.drawable.accu_vector_weather_icon_12;
            case 13:
                return R.drawable.accu_vector_weather_icon_13;
            case 14:
                return R.drawable.accu_vector_weather_icon_14;
            case 15:
                return R.drawable.accu_vector_weather_icon_15;
            case 16:
                return R.drawable.accu_vector_weather_icon_16;
            case 17:
                return R.drawable.accu_vector_weather_icon_17;
            case 18:
                return R.drawable.accu_vector_weather_icon_18;
            case 19:
                return R.drawable.accu_vector_weather_icon_19;
            case 20:
                return R.drawable.accu_vector_weather_icon_20;
            case 21:
                return R.drawable.accu_vector_weather_icon_21;
            case 22:
                return R.drawable.accu_vector_weather_icon_22;
            case 23:
                return R.drawable.accu_vector_weather_icon_23;
            case 24:
                return R.drawable.accu_vector_weather_icon_24;
            case 25:
                return R.drawable.accu_vector_weather_icon_25;
            case 26:
                return R.drawable.accu_vector_weather_icon_26;
            case 27:
            case 28:
            case 29:
                return R.drawable.accu_vector_weather_icon_29;
            case 30:
                return R.drawable.accu_vector_weather_icon_30;
            case 31:
                return R.drawable.accu_vector_weather_icon_31;
            case 32:
                return R.drawable.accu_vector_weather_icon_32;
            case 33:
                return R.drawable.accu_vector_weather_icon_33;
            case 34:
                return R.drawable.accu_vector_weather_icon_34;
            case 35:
                return R.drawable.accu_vector_weather_icon_35;
            case 36:
                return R.drawable.accu_vector_weather_icon_36;
            case 37:
                return R.drawable.accu_vector_weather_icon_37;
            case 38:
                return R.drawable.accu_vector_weather_icon_38;
            case 39:
                return R.drawable.accu_vector_weather_icon_39;
            case 40:
                return R.drawable.accu_vector_weather_icon_40;
            case 41:
                return R.drawable.accu_vector_weather_icon_41;
            case 42:
                return R.drawable.accu_vector_weather_icon_42;
            case 43:
                return R.drawable.accu_vector_weather_icon_43;
            case 44:
                return R.drawable.accu_vector_weather_icon_44;

            default:
                return R.drawable.accu_vector_weather_icon_1;
        }
    }

    /**************************************************************************
     * CLASS WEATHER
     *******************************************************************************/
    public class Unit {
        public double Value;
        public String Unit;
        public int UnitType;
        public String Phrase;

        /**
         * Truncates toward zero rather than rounding: 23.9 gives 23 and -0.5 gives 0.
         */
        public int getValueInt() {
            return (int) Value;
        }
    }

    /**
     * Pairs one measurement in metric and imperial units; the getters in the classes below pick
     * one of the two according to LauncherSettings.
     */
    public class Value {
        public Unit Metric;
        public Unit Imperial;
    }

    /**
     * Current conditions for one location. The private Value fields are read only through getters
     * that check LauncherSettings on every call, so a change of units shows on the next read
     * without refetching. Each getter dereferences the chosen Value and unit, so a missing one
     * throws NullPointerException.
     */
    public class WeatherCurrent {
        public long EpochTime;
        public boolean IsDayTime = true;
        public String WeatherText;
        /**
         * When the field is not set, icon 1 lands in the default branch of both getIcon and
         * getBackground.
         */
        public int WeatherIcon = 1;
        public String UVIndexText;
        public int IndoorRelativeHumidity;
        public Wind Wind;
        public int CloudCover;
        public int UVIndex;
        public Value Pressure;
        private Value RealFeelTemperature;
        private Value DewPoint;
        public PressureTendency PressureTendency;
        private Value Temperature;
        private Value Visibility;
        public TemperatureSummary TemperatureSummary;
        public PrecipitationSummary PrecipitationSummary;

        /**
         * Uses the distance setting; the double prints with its decimal point, so a metric value
         * of 16.1 with unit km gives "16.1 km", and a value of 10 gives "10.0 km".
         */
        public String getVisibility() {
            if (LauncherSettings.getInstance().isDistanceMetric()) {
                return Visibility.Metric.Value + " " + Visibility.Metric.Unit;
            } else {
                return Visibility.Imperial.Value + " " + Visibility.Imperial.Unit;
            }
        }

        /**
         * Appends the string resource wgc_weather_oc_symbol or wgc_weather_of_symbol to the
         * truncated value, so AppContext.context must be set; 21.7 gives 21 followed by that
         * string.
         */
        public String getRealFeelTemperature() {
            if (LauncherSettings.getInstance().isCelsius()) {
                return RealFeelTemperature.Metric.getValueInt() + AppContext.context.getString(R.string.wgc_weather_oc_symbol);
            } else {
                return RealFeelTemperature.Imperial.getValueInt() + AppContext.context.getString(R.string.wgc_weather_of_symbol);
            }
        }

        public String getRealFeelTemperaturePhrase() {
            if (LauncherSettings.getInstance().isCelsius()) {
                return RealFeelTemperature.Metric.Phrase;
            } else {
                return RealFeelTemperature.Imperial.Phrase;
            }
        }

        /**
         * Returns the dew point truncated via getValueInt, in the unit chosen by isCelsius.
         */
        public int getDewPoint() {
            if (LauncherSettings.getInstance().isCelsius()) {
                return DewPoint.Metric.getValueInt();
            } else {
                return DewPoint.Imperial.getValueInt();
            }
        }

        public int getTemperature() {
            if (LauncherSettings.getInstance().isCelsius()) {
                return Temperature.Metric.getValueInt();
            } else {
                return Temperature.Imperial.getValueInt();
            }
        }

        /**
         * Always uses the metric value whatever the settings, with a line break before the unit
         * label: 1013.6 gives 1013, a newline, then hPa.
         */
        public String getPressure() {
            return Pressure.Metric.getValueInt() + "\nhPa";
        }

        public class PressureTendency {
            public String Code;
            public String LocalizedText;
        }

        public class TemperatureSummary {
            public PastHourRange Past24HourRange;
        }

        public class PrecipitationSummary {
            private Value Past24Hours;

            /**
             * Chooses units by the altitude setting, unlike visibility and wind speed, which use
             * the distance setting.
             */
            public String getPast24Hours() {
                if (LauncherSettings.getInstance().isAltitudeMetric()) {
                    return Past24Hours.Metric.Value + " " + Past24Hours.Metric.Unit;
                } else {
                    return Past24Hours.Imperial.Value + " " + Past24Hours.Imperial.Unit;
                }
            }
        }

        public class PastHourRange {
            private Value Maximum;
            private Value Minimum;

            /**
             * Both bounds follow isCelsius and are truncated via getValueInt.
             */
            public int getMaximum() {
                if (LauncherSettings.getInstance().isCelsius()) {
                    return Maximum.Metric.getValueInt();
                } else {
                    return Maximum.Imperial.getValueInt();
                }
            }

            public int getMinimum() {
                if (LauncherSettings.getInstance().isCelsius()) {
                    return Minimum.Metric.getValueInt();
                } else {
                    return Minimum.Imperial.getValueInt();
                }
            }
        }

        public class Wind {
            public Direction Direction;
            private Value Speed;

            /**
             * Chooses units by the distance setting and puts the unit on a new line: 12.5 with
             * km/h gives 12.5, a newline, then km/h.
             */
            public String getSpeed() {
                if (LauncherSettings.getInstance().isDistanceMetric()) {
                    return Speed.Metric.Value + "\n" + Speed.Metric.Unit;
                } else {
                    return Speed.Imperial.Value + "\n" + Speed.Imperial.Unit;
                }
            }

            public class Direction {
                public int Degrees = 0;
                public String Localized;
            }
        }
    }

    /**
     * One day of the 10-day forecast; processDaily reads EpochDate, in seconds, to drop past days,
     * and Day and Night each hold an icon code and a phrase.
     */
    public class WeatherDaily {
        public long EpochDate;
        public Temperature Temperature;
        public DN Day, Night;

        public class Temperature {
            private Unit Minimum;
            private Unit Maximum;

            /**
             * The stored values are metric because the daily URL asks for metric=true, so
             * Fahrenheit is computed here rather than read from the response.
             */
            public int getMaximum() {
                if (LauncherSettings.getInstance().isCelsius()) {
                    return Maximum.getValueInt();
                } else {
                    // The product is truncated before 32 is added: 21.5 gives 38.7, then 38, then
                    // 70; -1.0 gives -1.8, then -1, then 31.
                    return (int) (1.8f * Maximum.Value) + 32;
                }
            }

            public int getMinimum() {
                if (LauncherSettings.getInstance().isCelsius()) {
                    return Minimum.getValueInt();
                } else {
                    return (int) (1.8f * Minimum.Value) + 32;
                }
            }
        }

        public class DN {
            public int Icon;
            public String IconPhrase;
        }
    }

    /**
     * One hour of the 24-hour forecast; processHourly compares EpochDateTime, in seconds, with the
     * current clock.
     */
    public class WeatherHourly {
        public String IconPhrase;
        public int WeatherIcon;
        public long EpochDateTime;
        private Unit Temperature;
        public boolean IsDaylight;

        /**
         * Uses the same local Fahrenheit conversion as WeatherDaily.Temperature, because the
         * hourly URL also asks for metric values: 30.0 gives 54, then 86.
         */
        public int getTemperature() {
            if (LauncherSettings.getInstance().isCelsius()) {
                return Temperature.getValueInt();
            } else {
                return (int) (1.8f * Temperature.Value) + 32;
            }
        }
    }

    /**
     * A location entry; Key is the value that requestCurrentLocation caches under and passes to
     * DatabaseManager.
     */
    public class WeatherLocation {
        public String Key;
        public String LocalizedName;
        public String EnglishName;
        public int Rank;
        public String Type;
        public TimeZone TimeZone;
        public GeoPosition GeoPosition;
        public CountryWeather Country;
        public ParentCity ParentCity;

        /**
         * Prints only Key and LocalizedName, leaving out the nested time zone, position, country
         * and parent city.
         */
        @Override
        public String toString() {
            return "WeatherLocation{" +
                    "Key='" + Key + '\'' +
                    ", LocalizedName='" + LocalizedName + '\'' +
                    '}';
        }

        public class GeoPosition {
            public float Latitude;
            public float Longitude;
            public Value Elevation;
        }

        public class TimeZone {
            public String Code;
            public float GmtOffset;
            public boolean IsDaylightSaving;
            public String Name;
        }

        public class ParentCity {
            public String Key;
            public String LocalizedName;
            public String EnglishName;
        }

        public class CountryWeather {
            public String ID;
            public String EnglishName;
            public String LocalizedName;
        }
    }
}
