// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of one given instance.
package com.google.android.gms.internal.ads;

public final class gg1 extends mg1 {

    private gg1(Object instance) {
        super(instance);
    }

    public static gg1 a(Object instance) {
        return new gg1(instance);
    }
}
