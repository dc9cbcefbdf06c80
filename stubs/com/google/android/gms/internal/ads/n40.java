// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of one of several parts of the graph, chosen by kind, from another provider.
package com.google.android.gms.internal.ads;

public final class n40 extends mg1 {
    public final int kind;

    public n40(mg1 input, int kind) {
        super(input);
        this.kind = kind;
    }
}
