// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A video ad player holding its state. The project only receives one.
package com.google.android.gms.internal.ads;

public abstract class yh1 implements mk1 {
    public bi1 s;
}
