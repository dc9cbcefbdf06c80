// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient. This
// machine has no Play services, so the requests are handed on to android.location.LocationManager
// and its providers (GPS, network, passive).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        // Play services answers for the whole device: the application's LocationManager, not that
        // of a screen's own (e.g. language-wrapped) context.
        this.context = context.getApplicationContext();
    }

    /**
     * The newest of the providers' last known locations, or null when none has one. Without the
     * location permission the task fails with the SecurityException.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            source.trySetResult(newest);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    /**
     * A fresh fix from the enabled provider that fits the priority (GPS first for high accuracy,
     * the network first otherwise), or null when no provider is enabled or none finds one.
     * Cancelling the token cancels the request; a token already cancelled is refused.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            throw new IllegalArgumentException("cancellationToken may not be already canceled");
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers;
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) {
            providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        } else if (priority == Priority.PRIORITY_PASSIVE) {
            providers = new String[]{LocationManager.PASSIVE_PROVIDER};
        } else {
            providers = new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        }
        String chosen = null;
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                chosen = provider;
                break;
            }
        }
        if (chosen == null) {
            source.trySetResult(null);
            return source.getTask();
        }
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) {
            cancellationToken.onCanceledRequested(signal::cancel);
        }
        try {
            locationManager.getCurrentLocation(chosen, signal, context.getMainExecutor(), source::trySetResult);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
