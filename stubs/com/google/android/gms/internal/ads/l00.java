// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of one part of a module.
package com.google.android.gms.internal.ads;

public final class l00 extends mg1 {

    public l00(uv module) {
        super(module);
    }
}
