// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A component of the graph, holding providers. The project only receives one, and no ads SDK
// exists here to make one.
package com.google.android.gms.internal.ads;

public abstract class lw {
    public mg1 g;
    public mg1 h;
    public mg1 z;
}
