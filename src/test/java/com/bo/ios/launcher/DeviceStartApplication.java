package com.bo.ios.launcher;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.manager.BaseSettings;

import org.robolectric.util.ReflectionHelpers;

import app.settings.LauncherSettings;
import device.Device;

/**
 * The launcher's process as a phone starts it, for tests of the start (@Config(application = ...)): the device's
 * apps, contacts and battery are there before the launcher's Application runs, and the launcher's singletons start
 * empty as in a new process (Robolectric gives each test a new application but keeps static fields; see TestState).
 */
public class DeviceStartApplication extends Application {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BaseSettings.class, "sharedPreferences", null);
        ReflectionHelpers.setStaticField(BaseSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(WidgetManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(AppManager.class, "_instance", null);
        LauncherSettings.instance = null;
        Home.current = null;
        Device.setUp(this);
        super.onCreate();
    }
}
