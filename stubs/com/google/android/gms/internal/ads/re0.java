// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Holds the player of a video ad. The project only receives one.
package com.google.android.gms.internal.ads;

public abstract class re0 {
    public mk1 u;
}
