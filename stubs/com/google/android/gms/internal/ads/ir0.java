// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A task of the request graph, with its kind and the steps it is made of. No ads service exists
// here to run it.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class ir0 implements i8.a_2 {
    public final or0 type;
    public final List steps;

    ir0(or0 type, List steps) {
        this.type = type;
        this.steps = steps;
    }
}
