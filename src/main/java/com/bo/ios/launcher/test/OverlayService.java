/*
 * Each start of this unbound service replaces the current TouchOverlayView with a new one, as long
 * as drawing over other apps is allowed; below API 23 that is assumed. Without the permission the
 * service stops itself. Removing the view hides it, detaches it through the ViewManager stored on
 * it, and clears both references. onDestroy runs the same removal. Every step sits in its own
 * catch, so a failed removal still lets a new view be created.
 */
package com.bo.ios.launcher.test;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewManager;

import androidx.activity.f_2;

import app.click.TouchOverlayView;

public class OverlayService extends Service {
    public TouchOverlayView overlayView;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Settings.canDrawOverlays exists only from API 23, and the version check short-circuits
        // before it on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            try { if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
                try {
                    ViewManager viewManager = overlayView.viewManager;
                    if (viewManager != null) {
                        viewManager.removeView(overlayView);
                        // Clearing the stored ViewManager means a later removal finds nothing and
                        // skips removeView for this view.
                        overlayView.viewManager = null;
                    }
                } catch (Exception ignored) {}
                overlayView = null;
            }} catch (Exception ignored) {}
            try {
                overlayView = new TouchOverlayView(this);
            } catch (Exception e) {
                // When construction fails, overlayView stays null, so the next start or onDestroy
                // has nothing to remove.
                f_2.x(e, new StringBuilder("draw touch: "));
            }
        } else {
            stopSelf();
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        try { if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            try {
                ViewManager viewManager = overlayView.viewManager;
                if (viewManager != null) {
                    viewManager.removeView(overlayView);
                    overlayView.viewManager = null;
                }
            } catch (Exception ignored) {}
            overlayView = null;
        }} catch (Exception e) {}

        super.onDestroy();
    }
}
