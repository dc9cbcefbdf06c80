// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A request of the request queue. The project only receives one, and no ads SDK exists here to
// make one.
package com.google.android.gms.internal.ads;

public abstract class h6_2 {
    /** The queue the request was added to. */
    public Object z;
    /** Its sequence number in that queue. */
    public int y;

    /** Adds a marker, such as "add-to-queue", to the request's event log. */
    public abstract void d(String marker);
}
