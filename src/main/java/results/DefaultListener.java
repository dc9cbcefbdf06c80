package results;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.eltafen.HomeAppListener;
import app.eltafen.StatusHandler;

/**
 * Consent-update success listeners. Kind 1 is Home's start-up request: the consent form is shown
 * if consent is required, and StatusHandler starts the services once ads may be requested.
 */
public final class DefaultListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final HomeAppListener controller;
    public final int kind;
    public final ConsentInformation consentInformation;

    public DefaultListener(HomeAppListener controller, int kind, ConsentInformation consentInformation) {
        this.controller = controller;
        this.kind = kind;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 1:
            default:
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(controller.home, new StatusHandler(consentInformation));
        }
    }
}
