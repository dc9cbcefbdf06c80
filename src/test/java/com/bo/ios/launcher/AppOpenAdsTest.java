/*
 * Builds four screens that show an app-open ad, one after another, with no ad ever filled. Each
 * must keep running once the main looper is idle, and the weather screen's extraInfo and the
 * wallpaper screen's splash must end up GONE.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.ios.CalculatorActivityExt;
import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import device.Device;

/** No ad is ever filled here: the screens that show an app-open ad go on without one. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdsTest {

    @Before
    public void setUp() {
        TestState.reset();
        Device.setUp(RuntimeEnvironment.getApplication());
        // The ad managers are static singletons; clearing them keeps a manager from an earlier
        // test out of this one.
        AppOpenAdManager.instance = null;
        InterstitialAdManager.instance = null;
    }

    @Test
    public void screensWithAnAppOpenAdGoOnWhenNoneIsFilled() {
        // The weather screen shows its ad only once it may read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Class<?>[] screens = {WeatherActivity.class, CalculatorActivityExt.class, CompassActivityExt.class, WallpapersActivity.class};
        for (Class<?> type : screens) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            // Runs the work each screen posted during setup, so a finish posted during start-up
            // would show in isFinishing.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(type.getSimpleName(), screen.isFinishing());
            if (screen instanceof WeatherActivity) {
                assertEquals(View.GONE, ((View) ((WeatherActivity) screen).binding.extraInfo).getVisibility());
            } else if (screen instanceof WallpapersActivity) {
                assertEquals(View.GONE, ((View) ((WallpapersActivity) screen).binding.splash).getVisibility());
            }
        }
    }
}
