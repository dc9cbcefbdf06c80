package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.ui.activity.Home;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.settings.ServiceHosts;
import device.Device;
import device.LauncherHost;
import server.WebServices;

/** Starts Home on the device stand-in and moves a finger over its views, for the tests of Home's panels. */
public final class HomeGestures {
    private HomeGestures() {
    }

    /** The controller of the Home that startHome started last. */
    public static ActivityController<Home> controller;

    /** The device, the web-service stand-in and Home, started and settled as LauncherHost does. */
    public static Home startHome() throws Exception {
        String base = WebServices.start();
        for (String host : WebServices.HOSTS) {
            ServiceHosts.set(host, base);
        }
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.reset();
        // The event bus is a static too: views of the last test's Home must not hear this one's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        LauncherHost.settle();
        // What Home asked to start on its way up is not the tests' business.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** A finger going down at (x0, y0), moving in ten steps to (x1, y1) over 200 ms and lifting there. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(20);
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper, where background work posts its results, until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
