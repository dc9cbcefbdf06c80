// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A component of the graph, holding providers. The project only receives one, and no ads SDK
// exists here to make one.
package com.google.android.gms.internal.ads;

public abstract class rw {
    public mg1 o;
    public mg1 n1;
    public mg1 o1;
    public mg1 C1;
    public mg1 F1;
    public mg1 G1;
    public mg1 H1;
    public mg1 I1;
    public mg1 J1;
    public mg1 Q1;
    public mg1 R1;
    public mg1 S1;
    public mg1 T1;
    public mg1 U1;
    public mg1 V1;
    public mg1 Z0;
}
