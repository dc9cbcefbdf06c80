// Stand-in for the ads SDK's com.google.android.gms.ads.FullScreenContentCallback: the events of a
// full-screen ad on the screen. No ad loads here, so the stand-ins never raise them.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public abstract void onAdClicked();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError error);

    public abstract void onAdImpression();

    public abstract void onAdShowedFullScreenContent();
}
