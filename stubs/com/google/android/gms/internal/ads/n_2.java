// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Providers of fixed parts of the graph.
package com.google.android.gms.internal.ads;

public final class n_2 extends mg1 {
    public static final n_2 S = new n_2("S");
    public static final n_2 T = new n_2("T");

    private n_2(String part) {
        super(part);
    }
}
