// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The network a request queue sends through. The project only receives one, and no ads SDK exists
// here to make one.
package com.google.android.gms.internal.ads;

public abstract class e6_2 {
}
