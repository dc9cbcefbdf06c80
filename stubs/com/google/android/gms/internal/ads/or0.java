// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The kinds of task in the request graph.
package com.google.android.gms.internal.ads;

public enum or0 {
    SIGNALS,
    REQUEST_PARCEL
}
