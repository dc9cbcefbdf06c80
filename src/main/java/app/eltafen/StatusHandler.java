/*
 * Finishes the consent form flow. A dismiss error is logged as code and message. The application
 * is told it is ready only when the consent state now allows ad requests.
 */
package app.eltafen;

import com.bo.ios.launcher.Application;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import logging.Logger2;

public final class StatusHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation source;

    public StatusHandler(ConsentInformation compatHelper) {
        this.source = compatHelper;
    }

    public final void onConsentFormDismissed(FormError status) {
        if (status != null) {
            Logger2.warn(String.format("%s: %s", new Object[]{Integer.valueOf(status.getErrorCode()), status.getMessage()}));
        }
        if (this.source.canRequestAds()) {
            Application.instance.onReady();
        }
    }
}
