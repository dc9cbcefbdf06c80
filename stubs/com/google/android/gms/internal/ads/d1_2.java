// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// An event of a video ad player: a flag and the kind of event it belongs to.
package com.google.android.gms.internal.ads;

public final class d1_2 {
    public final boolean value;
    public final int kind;

    public d1_2(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
