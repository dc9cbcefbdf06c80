// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest. This machine has no ads service:
// a request carries nothing, and every load made with it answers "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
