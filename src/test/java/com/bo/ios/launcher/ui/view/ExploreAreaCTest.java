package com.bo.ios.launcher.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.settings.ServiceHosts;
import device.Device;
import device.LauncherHost;
import server.WebServices;

@RunWith(RobolectricTestRunner.class)
public class ExploreAreaCTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        String base = WebServices.start();
        for (String h : WebServices.HOSTS) ServiceHosts.set(h, base);
        Device.setUp(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LauncherHost.settle();
        Desktop desktop = home.views.desktop;
        System.out.println("XX pages=" + desktop.pages.size() + " cur=" + desktop.getCurrentItem() + " w=" + desktop.getWidth());
        drag(desktop, 100, 200, 100, 400);
        SearchHome sh = home.views.searchHome;
        System.out.println("XX sh vis=" + sh.getVisibility() + " binding=" + sh.binding);
        sh.binding.etSearch.setText("cam");
        LauncherHost.settle();
        System.out.println("XX apps=" + sh.appsAdapter.apps + " hint=" + sh.binding.tvOpen.getText());
        sh.binding.etSearch.setText("an");
        LauncherHost.settle();
        System.out.println("XX contacts=" + sh.contactsAdapter.items.size() + " vis=" + sh.binding.contactsContainer.getVisibility());
        sh.binding.etSearch.setText("hello");
        LauncherHost.settle();
        System.out.println("XX auto=" + sh.autoCompleteAdapter.items + " dict=" + sh.binding.dictionaryTitle.getText());
        home.views.searchHome.binding.tvCancel.performClick();
        LauncherHost.settle();
        System.out.println("XX sh vis=" + sh.getVisibility());
        // slide menu
        drag(desktop, 50, 300, 350, 300);
        LauncherHost.settle();
        SlideMenu sm = home.views.slideMenu;
        System.out.println("XX sm vis=" + sm.getVisibility() + " tx=" + sm.getTranslationX() + " binding=" + sm.homeBinding);
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
