// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A listener of ad events. The project only receives one, and no ads SDK exists here to make one.
package com.google.android.gms.internal.ads;

public interface xj0 {
}
