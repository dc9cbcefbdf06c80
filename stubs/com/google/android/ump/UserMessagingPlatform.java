// Stand-in for the consent SDK's com.google.android.ump.UserMessagingPlatform. This machine has no
// consent service: every update finds consent not required, so no form is ever shown and ads may
// be requested once the first update has finished.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final LocalConsentInformation consentInformation = new LocalConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * A form is needed only when consent is required, which it never is here: the listener is told
     * on the main thread, with no error, that nothing was shown.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private volatile int status = ConsentStatus.UNKNOWN;

        /** The result reaches the success listener on the main thread, as the SDK delivers it. */
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                status = ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
    }
}
