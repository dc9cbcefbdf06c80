// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of a set, built from providers of single elements and of collections.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class kg1 extends mg1 {
    /** Set providers built so far. */
    public static int c;

    public kg1(List individualProviders, List collectionProviders) {
        super(individualProviders, collectionProviders);
        c++;
    }
}
