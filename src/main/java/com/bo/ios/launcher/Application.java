package com.bo.ios.launcher;

import android.content.res.Configuration;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.TrackingManager;

import app.ads.AppOpenAdManager;
import core.AppContext;
import logging.Logger2;

import java.io.File;

/**
 * The launcher's application object. AppContext, its base, publishes the process-wide context;
 * this class adds the screen-class flags the layout code reads and starts the long-lived parts:
 * the database, the installed-app list and, once consent allows, the ad services.
 */
public class Application extends AppContext {
    public static Application instance;

    /**
     * Smallest screen width of 600 dp or more: 8 desktop and dock columns instead of 4.
     */
    public boolean isTablet;
    /**
     * The larger first-launch layout, with 1x1 clock and battery widgets. Used on tablets.
     */
    public boolean useXL;
    /**
     * Built-in widgets take half their nominal span and folder cells half their size. Used on
     * tablets, whose cells are narrower.
     */
    public boolean compactMode;
    /**
     * Phones keep Home in portrait; tablets follow the sensor.
     */
    public boolean portraitOnly;
    /**
     * The lite build hides desktop labels. This build is the full one.
     */
    public final boolean liteVersion = false;

    /**
     * Set by the first startServices call, so a second path to it (consent already satisfied, or
     * the consent form finished) does not start the services again.
     */
    public boolean servicesStarted = false;

    @Override
    public void onCreate() {
        long timeStart = System.currentTimeMillis();
        super.onCreate();
        instance = this;

        Configuration configuration = getResources().getConfiguration();
        isTablet = configuration.smallestScreenWidthDp >= 600;
        useXL = isTablet;
        compactMode = isTablet;
        portraitOnly = !isTablet;

        // Opening the database copies the bundled launcher.db on the first start, before the app
        // list seeds the default layout into it.
        DatabaseManager.get();
        AppManager.get().init();
        // The cache folders CacheManager writes the search suggestions, dictionary entries and weather into (the
        // last case of the kept-out DispatchTask, which the app ran at start).
        new File(getCacheDir().getPath() + "/app/autoComplete/").mkdirs();
        new File(getCacheDir().getPath() + "/app/dictionary/").mkdirs();
        new File(getCacheDir().getPath() + "/app/weather/").mkdirs();

        TrackingManager.get().doneApplication = System.currentTimeMillis() - timeStart;
        Logger2.info("doneApplication " + TrackingManager.get().doneApplication);
    }

    /**
     * Called when consent allows ads: after the consent form, or at once when consent is already
     * satisfied. Starts loading the app-open ad that the built-in apps show.
     */
    public void startServices() {
        if (servicesStarted) {
            return;
        }
        servicesStarted = true;
        Logger2.info("startServices");
        AppOpenAdManager.getInstance().loadAd(this);
    }

    /**
     * The consent source reported that it is ready.
     */
    public void onReady() {
        startServices();
    }
}
