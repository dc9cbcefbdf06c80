/*
 * Full-screen callback for a loaded interstitial. On dismissal and on failure to show, it clears
 * the manager's ad, starts the next load and then calls the listener saved by showAd. A successful
 * show is reported to BaseSettings, the same object whose checkInterstitial gates
 * InterstitialAdManager.showAd.
 */
package app.ads;

import com.home.base.manager.BaseSettings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import logging.Logger2;

/**
 * callBack full screen của interstitial ad
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

	public final InterstitialLoadCallback owner;

	public InterstitialFullScreenCallback(InterstitialLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdClicked() {
		Logger2.info("mInterstitial Ad was clicked.");
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		Logger2.info("mInterstitial Ad dismissed fullscreen content.");
		InterstitialAdManager interstitialAdManager = owner.manager;


		// Must be null before loadAd, since loadAd skips loading while an unexpired ad is cached.
		interstitialAdManager.interstitialAd = null;
		interstitialAdManager.loadAd();

		// Null when no showAd call ever stored a listener, hence the check.
		InterstitialClosedListener callback = interstitialAdManager.callback;
		if (callback != null) {
			callback.onClosed();
		}

	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		Logger2.error("mInterstitial Ad failed to show fullscreen content.");
		InterstitialAdManager interstitialAdManager = owner.manager;

		// Same reset as dismissal, so a failed ad is replaced and not shown again.
		interstitialAdManager.interstitialAd = null;
		interstitialAdManager.loadAd();

		InterstitialClosedListener callback = interstitialAdManager.callback;
		if (callback != null) {
			callback.onClosed();
		}

	}

	@Override
	public final void onAdImpression() {
		Logger2.info("mInterstitial Ad recorded an impression.");
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		Logger2.info("mInterstitial Ad showed fullscreen content.");
		// Reports the show to BaseSettings so later checkInterstitial calls can account for it.
		BaseSettings.get().showInterstitial();
	}
}
