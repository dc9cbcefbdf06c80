package com.bo.ios.launcher.ui.view;

import android.view.View;

import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.grid.CellLayout;
import device.Device;
import device.LauncherHost;

@RunWith(RobolectricTestRunner.class)
public class ExploreBTest {
    @Test
    public void a() throws Exception {
        dump();
    }

    @Test
    public void b() throws Exception {
        dump();
    }

    private void dump() throws Exception {
        ShadowLog.stream = System.out;
        TestState.reset();
        Device.setUp(RuntimeEnvironment.getApplication());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LauncherHost.settle();
        System.out.println("XX loaded=" + home.loaded + " pages=" + home.views.desktop.pages.size());
        for (Item i : DatabaseManager.get().getDesktop()) System.out.println("XX desk " + i + " p" + i.getPage() + " " + i.getX() + "," + i.getY() + " " + i.getSpanX() + "x" + i.getSpanY());
        for (Item i : DatabaseManager.get().getDock()) System.out.println("XX dock " + i + " " + i.getX() + "," + i.getY());
        for (CellLayout c : home.views.desktop.pages) for (View v : c.getAllCells()) System.out.println("XX view " + v.getClass().getSimpleName() + " " + v.getTag() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        for (View v : home.views.dock.getAllCells()) System.out.println("XX dview " + v.getClass().getSimpleName() + " " + v.getTag() + " " + v.getLeft() + "," + v.getTop());
        System.out.println("XX desktop " + home.views.desktop.getWidth() + "x" + home.views.desktop.getHeight() + " dock " + home.views.dock.getWidth() + "x" + home.views.dock.getHeight());
    }
}
