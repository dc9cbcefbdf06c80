/*
 * Keeps one cached interstitial ad, loads it with BaseConfig's ad unit and shows it when
 * BaseSettings allows. InterstitialLoadCallback fills interstitialAd and loadTime, and
 * InterstitialFullScreenCallback clears the ad, reloads and notifies the stored callback. showAd
 * calls the callback itself whenever it cannot show.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.home.base.manager.BaseConfig;
import com.home.base.manager.BaseSettings;

import core.AppContext;

import logging.Logger2;

/**
 * managed load/ show InterstitialAd
 */
public final class InterstitialAdManager {

	public static InterstitialAdManager instance;

	public InterstitialAd interstitialAd = null;
	/**
	 * Set by InterstitialLoadCallback; loadAd uses it for the one-hour expiry.
	 */
	public long loadTime = 0;

	/**
	 * Saved by showAd so the full-screen callback can notify the caller on dismiss or failure.
	 */
	public InterstitialClosedListener callback;


	public static InterstitialAdManager getInstance() {
		if (instance == null) {
			instance = new InterstitialAdManager();
		}
		return instance;
	}


	public final void loadAd() {
		Logger2.info("load Interstitial " + this.interstitialAd);
		// Ads expire after 3600000 ms (one hour): an ad loaded 70 minutes ago is dropped and
		// reloaded.
		if (this.interstitialAd != null && System.currentTimeMillis() - this.loadTime >= 3600000L) {
			Logger2.debug("mInterstitialAd ads đã hết hạn. đặt về = null");
			this.interstitialAd = null;
		}
		if (this.interstitialAd == null) {
			AdRequest.Builder requestTask = new AdRequest.Builder();
			AdRequest request = requestTask.build();
			String adUnitId = BaseConfig.getInterstitialKey();
			InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this);
			// load ads
			InterstitialAd.load(AppContext.context, adUnitId, request, loadCallback);
			return;
		}
		Logger2.info("Interstitial khác null. bỏ qua init");
	}


	public final void showAd(Activity activity, InterstitialClosedListener callback) {
		Logger2.info("show -------");
		if(BaseSettings.get().checkInterstitial()){
			Logger2.info("show Interstitial " + this.interstitialAd);
			InterstitialAd ad = this.interstitialAd;
			if (ad != null) {
				// Stored before show because closing is reported later through
				// InterstitialFullScreenCallback.
				this.callback = callback;
				ad.show(activity);
				return;
			}
		} else {
			Logger2.info("chưa đủ thời gian offset show interstitial");
		}
		// Reached when the settings check fails or no ad is cached, so the caller always
		// continues.
		callback.onClosed();
	}
}
