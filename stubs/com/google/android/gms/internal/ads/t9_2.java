// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The step that turns the signals of a request into its parcel, kept with what it needs.
package com.google.android.gms.internal.ads;

public final class t9_2 {
    public final Object owner;
    public final int kind;
    public final ir0 signals;

    public t9_2(Object owner, int kind, ir0 signals) {
        this.owner = owner;
        this.kind = kind;
        this.signals = signals;
    }
}
