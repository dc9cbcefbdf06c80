// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Logs an ads SDK message.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class wn0 {

    private wn0() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
