/*
 * A singleton that holds public stage counters and values for launcher startup, all of which start
 * at 0. trackingStart passes new b_2(7, this) to TaskRunner.execute. runResetInitFirstValue is a
 * static entry point that sets initFirst of the given instance back to 0.
 */
package com.bo.ios.launcher.manager;

import androidx.activity.b_2;
import androidx.activity.f_2;

import tasks.TaskRunner;

public class TrackingManager {
    private static TrackingManager instance;

    /**
     * These fields are public. Other than initFirst, this class never writes them after
     * initialization.
     */
    public long doneApplication = 0;
    public long sizeApps = 0;
    public long queryApps = 0;
    public long sortApps = 0;
    public long initFirst = 0;

    public long initApps = 0;

    public long doneCreate = 0;
    public long postCreate = 0;
    public long initDone = 0;

    public long doneDock = 0;
    public int desktopSize = 0;
    public long doneDesktop = 0;

    public long doneHome = 0;

    public static void runResetInitFirstValue(TrackingManager manager) {
        manager.resetInitFirstValue();
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized TrackingManager get() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    private void resetInitFirstValue() {
        try {
            initFirst = 0;
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("trackingTimeStart "));
        }
    }

    public void trackingStart() {
        TaskRunner.execute(new b_2(7, this));
    }
}
