package com.bo.ios.launcher;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.manager.BaseSettings;

import org.robolectric.util.ReflectionHelpers;

import app.settings.LauncherSettings;

/**
 * Robolectric gives each test a new application, preferences and database, but the app's singletons are static and
 * survive inside one JVM, still holding the last test's (closed) database and preferences. reset() drops them and
 * opens the store and the app list again the way Application.onCreate does.
 */
public final class TestState {
    private TestState() {
    }

    public static void reset() {
        // The last test's Home must hear nothing more: the start of this test already asked the old AppManager to load.
        AppManager old = ReflectionHelpers.getStaticField(AppManager.class, "_instance");
        if (old != null) {
            old.setAppManagerListener(null);
        }
        ReflectionHelpers.setStaticField(AppManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BaseSettings.class, "sharedPreferences", null);
        ReflectionHelpers.setStaticField(BaseSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(WidgetManager.class, "_instance", null);
        LauncherSettings.instance = null;
        Home.current = null;
        DatabaseManager.get();
        AppManager.get().init();
    }
}
