package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import core.AppContext;

import logging.Logger2;

/**
 * callBack full screen của appOpen ad
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

	public final AppOpenAdManager manager;

	/**
	 * Told when the shown ad is gone, whether dismissed or never shown.
	 */
	public final AdDismissListener dismissListener;

	public AppOpenFullScreenCallback(AppOpenAdManager manager, AdDismissListener dismissListener) {
		this.manager = manager;
		this.dismissListener = dismissListener;
	}

	@Override
	public final void onAdClicked() {
		Logger2.info("appOpen Ad was clicked.");
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		Logger2.info("appOpen Ad dismissed fullscreen content.");
		// An ad is shown once, so it is dropped and a new one requested for the next showAd.
		this.manager.appOpenAd = null;
		this.manager.isShowing = false;
		this.dismissListener.onAdClosed();
		this.manager.loadAd(AppContext.context);
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		Logger2.error("appOpen Ad failed to show fullscreen content. " + adError.getMessage());
		// Handled like a dismissal, so the caller still continues.
		this.manager.appOpenAd = null;
		this.manager.isShowing = false;
		this.dismissListener.onAdClosed();
		this.manager.loadAd(AppContext.context);
	}

	@Override
	public final void onAdImpression() {
		Logger2.info("appOpen Ad recorded an impression.");
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		Logger2.info("appOpen Ad showed fullscreen content.");
	}
}
