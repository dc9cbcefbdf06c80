// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of one part of a module.
package com.google.android.gms.internal.ads;

public final class rz extends mg1 {

    public rz(z60 module) {
        super(module);
    }
}
