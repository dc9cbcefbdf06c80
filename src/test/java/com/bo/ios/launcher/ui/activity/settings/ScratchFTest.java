package com.bo.ios.launcher.ui.activity.settings;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchFTest {
    @Test
    public void labels() {
        device.Device.setUp(RuntimeEnvironment.getApplication());
        LauncherApps la = (LauncherApps) RuntimeEnvironment.getApplication().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (LauncherActivityInfo i : la.getActivityList(null, Process.myUserHandle())) {
            System.out.println("LAI " + i.getComponentName() + " label=" + i.getLabel() + " nl=" + i.getActivityInfo().nonLocalizedLabel
                + " load=" + i.getActivityInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager()));
        }
    }
}
