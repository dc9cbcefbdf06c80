// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A video ad player. The project only receives one.
package com.google.android.gms.internal.ads;

public interface mk1 {
}
