/*
 * Load callback for interstitial ads that writes the result into InterstitialAdManager. On success
 * it stores the ad with its load time and attaches an InterstitialFullScreenCallback, so a show
 * can later reset the manager and notify the caller.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import logging.Logger2;

/**
 * load interstitial ad
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

	public final InterstitialAdManager manager;

	public InterstitialLoadCallback(InterstitialAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		Logger2.info("Interstitial onAdFailedToLoad " + adError.toString());
		// Leaving the field null makes the next loadAd call request again.
		this.manager.interstitialAd = null;
	}

	@Override
	public final void onAdLoaded(InterstitialAd ad) {
		InterstitialAd interstitialAd = ad;
		Log.v("AdsLog", "Interstitial onAdLoaded");
		InterstitialAdManager mThis = this.manager;

		// Starts the one-hour expiry that loadAd checks.
		mThis.loadTime = System.currentTimeMillis();
		mThis.interstitialAd = interstitialAd;

		// Attached at load time, so the ad already has its callback when showAd calls show.
		InterstitialFullScreenCallback callback = new InterstitialFullScreenCallback(this);

		interstitialAd.setFullScreenContentCallback(callback);


	}
}
