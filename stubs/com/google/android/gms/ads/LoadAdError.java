// Stand-in for the ads SDK's com.google.android.gms.ads.LoadAdError. The stand-ins create one for
// every load, with code AdRequest.ERROR_CODE_NO_FILL, since this machine has no ads service.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Reports "no fill" to the callback on the main thread, after the caller has returned, as the
     * SDK reports a finished load. Used by the full-screen ad stand-ins; not part of the SDK.
     */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
