/*
 * Banner listener that logs ad events and clears the banner's child views when a load fails.
 */
package app.ads;

import android.view.View;

import com.home.base.ads.Banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import logging.Logger2;

/**
 * ad banner của admob
 */
public final class BannerAdListener extends AdListener {

	public final Banner banner;

	public BannerAdListener( Banner banner) {
		this.banner = banner;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		Logger2.error("banner admob onAdFailedToLoad " + error.getMessage() + " " + error.getCode());
		int state = Banner.state;
		// Removes whatever the banner held so nothing stale stays on screen after a failure.
		banner.removeAllViews();
	}

	@Override
	public final void onAdLoaded() {
		View mAdView = banner;
		// Success only logs; the banner view is left as it is.
		Logger2.info("banner admob loaded " + mAdView.getContext());
		int state = Banner.state;
		mAdView.getClass();
	}

	@Override
	public final void onAdOpened() {
	}
}
