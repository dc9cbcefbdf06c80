// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider built from the providers of a component.
package com.google.android.gms.internal.ads;

public final class df extends mg1 {
    public final int kind;

    public df(mg1 a, mg1 b, mg1 c, mg1 d, int kind) {
        super(a, b, c, d);
        this.kind = kind;
    }
}
