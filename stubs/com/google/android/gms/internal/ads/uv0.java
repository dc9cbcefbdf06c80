// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A value of the video player classes that the project reads before it uses them.
package com.google.android.gms.internal.ads;

public final class uv0 {
    public static int a;

    private uv0() {
    }
}
