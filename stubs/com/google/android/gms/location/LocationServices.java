// Stand-in for Play services' com.google.android.gms.location.LocationServices. This machine has no
// Play services: the fused location client it gives asks android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
