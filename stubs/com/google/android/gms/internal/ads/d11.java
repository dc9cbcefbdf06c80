// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The pending signals of an ad request. The project only receives them.
package com.google.android.gms.internal.ads;

public interface d11 {
}
