// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The graph that runs the tasks of an ad request. The project only receives one.
package com.google.android.gms.internal.ads;

public abstract class pr0 {
    public abstract hk0 a(or0 type, i8.a_2[] inputs);
}
