// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Providers of fixed parts of the graph.
package com.google.android.gms.internal.ads;

public final class n50 extends mg1 {
    public static final n50 y = new n50("y");
    public static final n50 C = new n50("C");

    private n50(String part) {
        super(part);
    }
}
