/*
 * Wraps one private shared preferences file in a singleton with typed put and get, keyed by plain
 * strings or by string resource ids resolved through AppContext. String, Boolean, Integer, Long
 * and Float use the native preference types; any other value is stored as JSON through Gson. On
 * top of these it keeps a generated UUID, the chosen language code, and the last interstitial
 * time. To throttle ads, callers ask checkInterstitial and call showInterstitial when an ad is
 * shown.
 */
package com.home.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bo.ios.launcher.R;
import com.google.gson.Gson;

import java.util.Locale;

import core.AppContext;

public class BaseSettings {
    /**
     * Static, so every instance shares the one preferences object opened by the first constructor
     * call.
     */
    private static SharedPreferences sharedPreferences;
    private static BaseSettings instance;

    public String getPrefName() {
        return "app_settings";
    }

    public int getPrefMode() {
        return Context.MODE_PRIVATE;
    }


    /**
     * AppContext.context must already be set, or opening the preferences fails.
     */
    public BaseSettings() {
        if (sharedPreferences == null)
            sharedPreferences = AppContext.context.getSharedPreferences(getPrefName(), getPrefMode());
    }

    public static BaseSettings get() {
        if (instance == null)
            instance = new BaseSettings();
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * A null value matches no type check and falls to the JSON branch; any exception is swallowed,
     * so a failed write leaves the old value in place.
     */
    public <T> void put(String key, T t) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (t instanceof String) {
                editor.putString(key, (String) t);
            } else if (t instanceof Boolean) {
                editor.putBoolean(key, (Boolean) t);
            } else if (t instanceof Integer) {
                editor.putInt(key, (Integer) t);
            } else if (t instanceof Long) {
                editor.putLong(key, (Long) t);
            } else if (t instanceof Float) {
                editor.putFloat(key, (Float) t);
            } else {
                // Other types are stored as JSON
                editor.putString(key, new Gson().toJson(t));
            }
            // apply updates the in-memory values at once and writes to disk in the background, so
            // an immediate get already sees the new value.
            editor.apply();
        } catch (Exception exp) {

        }
    }

    public <T> void put(int k, T v) {
        put(AppContext.context.getString(k), v);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * The preference type is chosen from defVal's runtime class, so the default must match the
     * stored type: reading a stored Long with an Integer default throws ClassCastException, which
     * is caught and yields the default. A null default fails at getClass and returns null.
     */
    public <T> T get(String key, T defVal) {
        try {
            if (defVal.getClass() == String.class) {
                return (T) sharedPreferences.getString(key, (String) defVal);
            } else if (defVal.getClass() == Boolean.class) {
                return (T) (Boolean) sharedPreferences.getBoolean(key, (Boolean) defVal);
            } else if (defVal.getClass() == Float.class) {
                return (T) (Float) sharedPreferences.getFloat(key, (Float) defVal);
            } else if (defVal.getClass() == Integer.class) {
                return (T) (Integer) sharedPreferences.getInt(key, (Integer) defVal);
            } else if (defVal.getClass() == Long.class) {
                return (T) (Long) sharedPreferences.getLong(key, (Long) defVal);
            } else {
                Gson gson = new Gson();
                // A missing key gives an empty string, which Gson parses to null, so the default
                // is returned.
                String value = sharedPreferences.getString(key, "");
                T t = (T) gson.fromJson(value, defVal.getClass());
                if (t == null)
                    return defVal;
                return t;
            }
        } catch (Exception exp) {
            return defVal;
        }
    }

    public <T> T get(int k, T defaultValue) {
        return get(AppContext.context.getString(k), defaultValue);
    }

    /**
     * Generates and stores a random UUID on first use, then returns the stored one. The second
     * random default is returned only if the stored value cannot be read back.
     */
    public String UUID() {
        if (TextUtils.isEmpty(get(R.string.pref_key_uuid, "")))
            put(R.string.pref_key_uuid, java.util.UUID.randomUUID().toString());
        return get(R.string.pref_key_uuid, java.util.UUID.randomUUID().toString());
    }

    public void UUID(String uuid) {
        put(R.string.pref_key_uuid, uuid);
    }

    public String language() {
        return get(R.string.pref_key_locale, "en");
    }

    public void language(String language) {
        put(R.string.pref_key_locale, language);
    }

    /**
     * Builds the Locale from the stored language code, so only the language part survives; the
     * default is "en".
     */
    public Locale locale() {
        return new Locale(get(R.string.pref_key_locale, "en"));
    }

    public void locale(Locale locale) {
        put(R.string.pref_key_locale, locale.getLanguage());
    }

    /**
     * For example, with the last show at 1000 s, the check fails at 1179 s (gap 179) and passes at
     * 1180 s. If no ad was ever recorded, the default 0 makes it pass.
     */
    public boolean checkInterstitial() {
        long lastTimeShowInterstitial = get(R.string.pref_key_last_time_show_interstitial, 0L);
        long curTime = System.currentTimeMillis() / 1000;
        if (curTime - lastTimeShowInterstitial >= BaseConfig.OFFSET_INTERSTITIAL_ADS) {
            return true;
        }
        return false;
    }

    public void showInterstitial() {
        // Stores seconds as a Long, which matches the 0L default that checkInterstitial reads
        // with.
        put(R.string.pref_key_last_time_show_interstitial, System.currentTimeMillis() / 1000);
    }
}
