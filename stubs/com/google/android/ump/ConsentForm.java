// Stand-in for the consent SDK's com.google.android.ump.ConsentForm. Consent is never required on
// this machine, so no form is ever built; only the dismissal callback type is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** error is null when the form was not needed or closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}
