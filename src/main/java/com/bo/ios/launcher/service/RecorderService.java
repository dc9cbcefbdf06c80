/*
 * Runs as a foreground service from the moment it is created, showing an ongoing minimum-priority
 * notification that opens Home when tapped. All setup happens in onCreate: the notification is
 * built, a channel is created on API 26 and later, and startForeground is called, with the media
 * projection service type from API 29. Binding is not supported, start commands only log, and
 * onDestroy cancels the notification by its fixed id.
 */
package com.bo.ios.launcher.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;

import logging.Logger2;

public class RecorderService extends Service {
    /**
     * The same id is passed to startForeground and to cancel in onDestroy, so both must keep using
     * this field.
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
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone;
        // with FLAG_UPDATE_CURRENT a repeated create reuses and updates the same PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id given to the builder is the app_name string, which must equal the id of
        // the channel created below for the notification to be posted on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getString(R.string.app_name));
        // -2 is the minimum priority, which only orders the notification before API 26; from then
        // on the channel's IMPORTANCE_MIN takes that role.
        builder.setPriority(-2);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(getString(R.string.app_name));
            // Creating a channel whose id already exists creates no duplicate, so calling this on
            // every onCreate is harmless.
            notificationManager.createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q the foreground start names its type, the screen capture of MediaProjection.
            startForeground(notificationId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(notificationId, builder.build());
        }

        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.log("RecorderService onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        Logger2.log("RecorderService onDestroy");

        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
        // A null tag matches a notification posted with the id alone, as startForeground does.
        notificationHelper.cancel(null, notificationId);

        super.onDestroy();
    }

    @Override
    public final boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
