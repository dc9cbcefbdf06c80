/*
 * Load callback for app open ads that reports its result back into AppOpenAdManager's shared
 * fields.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import logging.Logger2;

/**
 * callBack khi load xong appOpen Ad
 */
public final class InitRunnable extends AppOpenAd.AppOpenAdLoadCallback {

	public final AppOpenAdManager manager;

	public InitRunnable(AppOpenAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		Logger2.warn("AppOpenAd: " + adError.getMessage());
		// Clearing isLoading on both paths lets the next loadAd call start a new request.
		this.manager.isLoading = false;
		this.manager.appOpenAd = null;
	}

	@Override
	public final void onAdLoaded(AppOpenAd ad) {
		Logger2.info("AppOpenAd ads was loaded.");
		this.manager.isLoading = false;
		// Stamped before storing the ad; this starts the four-hour window isAdAvailable checks.
		this.manager.loadTime = System.currentTimeMillis();
		this.manager.appOpenAd = ad;
	}
}
