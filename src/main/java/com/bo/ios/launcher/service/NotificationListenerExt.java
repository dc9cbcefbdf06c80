/*
 * Keeps a notification listener bound and turns each posted or removed notification into a
 * background task run through TaskRunner. When the system connects the listener, it registers one
 * receiver for the "update-notifications" broadcast action, sets the shared connected flag and
 * calls notifyUpdate. Posted and removed notifications call notifyUpdate too, which only queues
 * work while connected. When started without a connection, the service disables and re-enables its
 * own component and, from API 24, asks for a rebind. onDestroy unregisters the receiver and clears
 * the flag.
 */
package com.bo.ios.launcher.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.activity.b_2;

import app.task.UpdateReceiver;

import java.util.HashMap;

import logging.Logger2;

import tasks.TaskRunner;

public class NotificationListenerExt extends NotificationListenerService {

    /**
     * Static, so every instance and any other class reading it share one value; it is set true
     * only in onListenerConnected and cleared on disconnect or destroy, and it gates notifyUpdate.
     */
    public static boolean connected;
    public static final HashMap packageBadges = new HashMap<>();
    public static final HashMap folderBadges = new HashMap<>();
    public static final HashMap badgeCounts = new HashMap<>();

    public UpdateReceiver updateReceiver;

    /**
     * While disconnected nothing is queued, so notifications arriving before connect or after
     * disconnect trigger no update.
     */
    public final void notifyUpdate() {
        if (connected) {
            TaskRunner.run(new b_2(9, this));
        }
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, as when the listener
        // never connected; the catch lets destroy still clear the receiver and flag.
        try { unregisterReceiver(updateReceiver);
        } catch (Exception e) {}
        updateReceiver = null;
        connected = false;
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        connected = false;
    }

    @Override
    public final void onListenerConnected() {
        Logger2.log("NotificationListener onListenerConnected");
        super.onListenerConnected();
        // The null check stops repeated connects from registering a second receiver; the receiver
        // outlives disconnects and is dropped only in onDestroy.
        if (updateReceiver == null) {
            updateReceiver = new UpdateReceiver(3, this);
            IntentFilter filter = new IntentFilter("update-notifications");
            registerReceiver(updateReceiver, filter);
        }
        // The flag must be set before notifyUpdate, which checks it; otherwise the first refresh
        // after connecting would be skipped.
        connected = true;
        notifyUpdate();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        notifyUpdate();
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        notifyUpdate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.print("NotificationServiceCustom onStartCommand ----- " + connected);

        // toggle the component so the system binds the listener again
        if (!connected) {
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(this, NotificationListenerExt.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(this, NotificationListenerExt.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            // requestRebind exists only from API 24, so older versions rely on the enable toggle
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationListenerService.requestRebind(new ComponentName(getApplicationContext(),
                        NotificationListenerExt.class));
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, so the rebind
        // attempt runs again.
        return START_STICKY;
    }
}
