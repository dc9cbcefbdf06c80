// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Collects the signals of an ad request. No ads service exists here, so m() sends nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class s8_2 {
    public final Context context;
    public final String value;
    public final boolean enabled;
    public final Object options;

    private s8_2(Context context, String value, boolean enabled, Object options) {
        this.context = context;
        this.value = value;
        this.enabled = enabled;
        this.options = options;
    }

    public static s8_2 i(Context context, String value, boolean enabled, Object options) {
        return new s8_2(context, value, enabled, options);
    }

    /** Would send the signals to the ads service; there is none here. */
    public void m() {
        android.util.Log.d("Ads", "No ads service: signals not sent for " + value);
    }
}
