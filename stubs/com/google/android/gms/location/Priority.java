// Stand-in for Play services' com.google.android.gms.location.Priority: how precise a location fix
// must be.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_PASSIVE = 105;

    private Priority() {
    }
}
