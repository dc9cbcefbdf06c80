/*
 * Keeps text caches for autocomplete results, dictionary lookups and per-city weather data in
 * subfolders of the app cache directory. Every read and write first goes through cacheFile, which
 * turns a key into a file path and returns null when that path would leave its folder. On null,
 * writers skip silently and readers return "", an empty list or null. Weather readers parse the
 * stored JSON with Gson into WeatherManager types and catch every exception.
 * clearOldAutoCompleteFiles deletes autocomplete files older than 24 hours, at most once for each
 * day-of-month value stored in launcher settings.
 */
package com.bo.ios.launcher.manager;

import androidx.activity.f_2;

import com.bo.ios.launcher.R;
import com.google.gson.Gson;
import com.home.base.manager.BaseSettings;
import com.google.gson.reflect.TypeToken;
import core.AppContext;
import logging.Logger2;
import tasks.TaskRunner;
import app.settings.LauncherSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class CacheManager {

    /**
     * Public entry to the private cleanup. The once-per-day guard lives in
     * clearOldAutoCompleteFiles, so calling this repeatedly costs only a settings read.
     */
    public static void runAutoCompleteCleanup() {
        clearOldAutoCompleteFiles();
    }

    /**
     * Stores data under autoComplete/<query>.txt. The query itself is the file name, so
     * autoComplete(String) reads it back with the same key.
     */
    public static void autoComplete(String query, String data) {
        File file = cacheFile("/app/autoComplete/", query + ".txt");
        if (file == null) {
            return;
        }
        Logger2.writeText(file, data);
    }

    /**
     * Builds the base folder from the cache directory path plus folder, then joins name onto it. A
     * name can hold subfolders, as in "123/current.txt". For example, "../x.txt" resolves to
     * .../app/x.txt, which is outside .../app/autoComplete/, so the result is null. If
     * canonicalization throws IOException, it is logged and null is returned.
     */
    private static File cacheFile(String folder, String name) {
        File base = new File(AppContext.context.getCacheDir().getPath() + folder);
        File file = new File(base, name);
        try {
            // The trailing separator makes a sibling folder such as .../app/autoCompleteX fail the
            // prefix test, because it starts with the folder name but is not inside it.
            String basePath = base.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * This method touches no files itself. It only hands a DeferredAction(0) to
     * TaskRunner.execute.
     */
    public static void clearAutoComplete() {
        TaskRunner.execute(new DeferredAction(0));
    }

    public static void dictionary(String word, String data) {
        File file = cacheFile("/app/dictionary/", word + ".txt");
        if (file == null) {
            return;
        }
        Logger2.writeText(file, data);
    }

    /**
     * Only the two-digit day of month is compared. A stored "05" and today being the 5th make this
     * return at once, and a 5th in a later month also matches "05".
     */
    private static void clearOldAutoCompleteFiles() {
        BaseSettings launcherSettings = LauncherSettings.getInstance();
        String currentDay = Logger2.formatTime("dd", System.currentTimeMillis());

        if (currentDay.equals(launcherSettings.get(R.string.pref_key__last_time_clear_cache, ""))) {
            return;
        }

        // The stamp is saved before any deletion, so the day counts as done even when the folder
        // is missing below.
        launcherSettings.put(R.string.pref_key__last_time_clear_cache, currentDay);

        Logger2.logDebug("xóa cache");

        String cacheDirPath = AppContext.context.getCacheDir().getPath() + "/app/autoComplete/";
        File cacheDir = new File(cacheDirPath);
        // listFiles returns null when the folder is missing or cannot be listed. In that case
        // there is nothing to delete.
        if (cacheDir.listFiles() == null) {
            return;
        }

        for (File fileEntry : cacheDir.listFiles()) {
            // The age is now minus the last-modified time. The limit is 24*60*60*1000 = 86,400,000
            // ms, and entries that are not files are only logged.
            long modifiedTime = System.currentTimeMillis() - fileEntry.lastModified();
            if (fileEntry.isFile() && modifiedTime > 24 * 60 * 60 * 1000L) {
                Logger2.logInfo("autoComplete cache. xóa " + fileEntry.getName());
                fileEntry.delete();
            } else {
                Logger2.logDebug("autoComplete cache. không xóa " + fileEntry.getName());
            }
        }
    }

    public static void weatherCurrent(String cityId, String content) {
        // Each city gets its own subfolder, <cityId>/current.txt. This passes the cacheFile check
        // because it stays under /app/weather/.
        File file = cacheFile("/app/weather/", cityId + "/current.txt");
        if (file == null) {
            return;
        }
        Logger2.writeText(file, content);
    }

    public static void weatherDaily(String cityId, String content) {
        File file = cacheFile("/app/weather/", cityId + "/daily10.txt");
        if (file == null) {
            return;
        }
        Logger2.writeText(file, content);
    }

    public static void weatherHourly(String cityId, String content) {
        File file = cacheFile("/app/weather/", cityId + "/hourly24.txt");
        if (file == null) {
            return;
        }
        Logger2.writeText(file, content);
    }

    public static void weatherLocation(String cityId, String content) {
        File file = cacheFile("/app/weather/", cityId + "/location.txt");
        if (file == null) {
            return;
        }
        // Creates the <cityId> folder so the location file has a parent directory to be written
        // into.
        file.getParentFile().mkdirs();
        Logger2.writeText(file, content);
    }

    /**
     * Returns "" when the key is rejected, otherwise whatever Logger2.readText yields for the
     * file.
     */
    public static String autoComplete(String query) {
        File file = cacheFile("/app/autoComplete/", query + ".txt");
        if (file == null) {
            return "";
        }
        return Logger2.readText(file);
    }

    public static String dictionary(String word) {
        File file = cacheFile("/app/dictionary/", word + ".txt");
        if (file == null) {
            return "";
        }
        return Logger2.readText(file);
    }

    /**
     * Returns null when the key is rejected, and also when reading or Gson parsing throws. The
     * exception goes to f_2.x with a "weatherCurrent " prefix.
     */
    public static WeatherManager.WeatherCurrent weatherCurrent(String cityId) {
        try {
            File file = cacheFile("/app/weather/", cityId + "/current.txt");
            if (file == null) {
                return null;
            }
            Gson gson = new Gson();
            return (WeatherManager.WeatherCurrent) gson.fromJson(Logger2.readText(file), WeatherManager.WeatherCurrent.class);
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("weatherCurrent "));
            return null;
        }
    }

    /**
     * The daily file holds a JSON object. getString pulls out the "DailyForecasts" value as JSON
     * text, and Gson parses that text into the list. A missing key or bad JSON throws, and the
     * method then returns an empty list.
     */
    public static ArrayList<WeatherManager.WeatherDaily> weatherDaily(String cityId) {
        try {
            File file = cacheFile("/app/weather/", cityId + "/daily10.txt");
            if (file == null) {
                return new ArrayList<>();
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // WeatherDaily objects rather than plain maps.
            Type type = new TypeToken<ArrayList<WeatherManager.WeatherDaily>>() {}.getType();
            JSONObject jsonObject = new JSONObject(Logger2.readText(file));
            String dailyForecasts = jsonObject.getString("DailyForecasts");
            return (ArrayList<WeatherManager.WeatherDaily>) new Gson().fromJson(dailyForecasts, TypeToken.get(type));
        } catch (Exception e) {
            Logger2.logError("weatherDaily " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Unlike the daily file, the hourly file is parsed directly as a JSON array of WeatherHourly.
     */
    public static ArrayList<WeatherManager.WeatherHourly> weatherHourly(String cityId) {
        try {
            File file = cacheFile("/app/weather/", cityId + "/hourly24.txt");
            if (file == null) {
                return new ArrayList<>();
            }
            Type type = new TypeToken<ArrayList<WeatherManager.WeatherHourly>>() {}.getType();
            return (ArrayList<WeatherManager.WeatherHourly>) new Gson().fromJson(Logger2.readText(file), TypeToken.get(type));
        } catch (Exception e) {
            Logger2.logError("weatherHourly " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Same contract as weatherCurrent(String): null on a rejected key or on any exception.
     */
    public static WeatherManager.WeatherLocation weatherLocation(String cityId) {
        try {
            File file = cacheFile("/app/weather/", cityId + "/location.txt");
            if (file == null) {
                return null;
            }
            Gson gson = new Gson();
            return (WeatherManager.WeatherLocation) gson.fromJson(Logger2.readText(file), WeatherManager.WeatherLocation.class);
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("weatherLocation "));
            return null;
        }
    }
}
