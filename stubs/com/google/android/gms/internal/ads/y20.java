// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider built from another provider.
package com.google.android.gms.internal.ads;

public final class y20 extends mg1 {

    public y20(mg1 input) {
        super(input);
    }
}
