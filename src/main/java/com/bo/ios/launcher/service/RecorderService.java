package com.bo.ios.launcher.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.l0_2;

import notification.NotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;

import logging.Logger2;

/**
 * Service that keeps itself in the foreground with a minimal notification opening Home. The shown
 * code only posts and cancels that notification.
 */
public class RecorderService extends Service {
    /**
     * The same id is used to start the foreground notification and to cancel it in onDestroy, so
     * both must stay equal.
     */
    public final int notificationId = 1337;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        Logger2.log("RecorderService onCreate");

        Intent notificationIntent = new Intent(this, Home.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23. Apps targeting API 31 or later must give a mutability
        // flag or getActivity throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.app_name));
        builder.notification.icon = R.mipmap.ic_launcher;
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
        // -2 is Notification.PRIORITY_MIN, the lowest visibility on versions without channels.
        builder.priority = -2;
        builder.contentIntent = pendingIntent;
        builder.configure();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs its channel created before it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare();
            NotificationChannel channel = NotificationChannels.createChannel(getString(R.string.app_name), getString(R.string.app_name));
            channel.setDescription(getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q the foreground start goes through l0_2.s instead of calling startForeground
            // directly.
            l0_2.s(this, notificationId, builder.build());
        } else {
            startForeground(notificationId, builder.build());
        }

        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.log("RecorderService onStartCommand");
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        Logger2.log("RecorderService onDestroy");

        NotificationHelper notificationHelper = new NotificationHelper(this);
        notificationHelper.manager.cancel(null, notificationId);

        super.onDestroy();
    }

    @Override
    public final boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
