// Stand-in for the ads SDK's com.google.android.gms.ads.AdLoadCallback: what a full-screen ad load
// reports. The stand-ins only ever call onAdFailedToLoad, with "no fill".
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public abstract void onAdLoaded(AdT ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
