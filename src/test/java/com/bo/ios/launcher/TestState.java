package com.bo.ios.launcher;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.manager.BaseSettings;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

import app.settings.LauncherSettings;
import tasks.TaskRunner;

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

    /**
     * For a test that gives the device its apps after reset(), as HomeFixture does, so that the last test's Home hears
     * nothing of them, or that waits for the start's first load (DeviceServicesTest): loads the app list again now
     * that the device holds them all (the load that reset() started may have caught the device half set up) and waits
     * until no load is left (one that found no app looks again 2 s later, and would tell a Home started meanwhile a
     * second time, which then builds its pages again).
     */
    public static void loadApps() throws InterruptedException {
        AppManager.get().init();
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(TaskRunner.class, "executor");
        for (int i = 0; i < 250 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
    }
}
