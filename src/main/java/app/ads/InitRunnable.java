package app.ads;

import com.google.android.gms.internal.ads.gb_2;
import com.google.android.gms.internal.ads.w21;

import n5.k_2;

import app.log.Logger2;

/**
 * callBack khi load xong appOpen Ad
 */
public final class InitRunnable extends w21 {

	public final AppOpenAdManager manager;

	public InitRunnable(AppOpenAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void y(k_2 adError) {
		Logger2.warn("AppOpenAd: " + (String) adError.c);
		// Clearing isLoading on failure as well as success lets loadAd start a new request.
		this.manager.isLoading = false;
		this.manager.appOpenAd = null;
	}

	@Override
	public final void z(Object ad) {
		Logger2.info("AppOpenAd ads was loaded.");
		this.manager.isLoading = false;
		// Starts the four-hour freshness window that isAdAvailable checks.
		this.manager.loadTime = System.currentTimeMillis();
		this.manager.appOpenAd = (gb_2) ad;
	}
}
