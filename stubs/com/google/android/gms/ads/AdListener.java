// Stand-in for the ads SDK's com.google.android.gms.ads.AdListener: the events of a banner AdView.
// The AdView stand-in only ever reports onAdFailedToLoad, with "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded();

    public abstract void onAdOpened();
}
