// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The input of a task that needs none.
package com.google.android.gms.internal.ads;

public final class mr0 implements i8.a_2 {
    public static final mr0 d = new mr0();

    private mr0() {
    }
}
