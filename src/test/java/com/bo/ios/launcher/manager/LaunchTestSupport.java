package com.bo.ios.launcher.manager;

import static org.junit.Assert.assertTrue;

import org.robolectric.util.ReflectionHelpers;

/** Waits for the installed-apps list: AppManager retries every 2 s until the device lists its apps. */
final class LaunchTestSupport {
    private LaunchTestSupport() {
    }

    static void awaitApps() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!(boolean) ReflectionHelpers.getField(AppManager.get(), "initDone") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the app list is loaded", ReflectionHelpers.getField(AppManager.get(), "initDone"));
    }
}
