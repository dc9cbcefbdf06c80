/*
 * Keeps one cached app open ad, loads it with the ad unit from BaseConfig, and shows it when still
 * fresh. loadAd sets isLoading and InitRunnable clears it, stores the ad and stamps loadTime when
 * the load finishes. showAd always ends either by showing the ad or by calling the dismiss
 * listener at once, and a missing ad also triggers a new load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.home.base.manager.BaseConfig;

import core.AppContext;

import logging.Logger2;

public final class AppOpenAdManager {

	public static AppOpenAdManager instance;

	public AppOpenAd appOpenAd = null;

	public boolean isLoading;
	public boolean isShowing;

	/**
	 * Set by InitRunnable on success; isAdAvailable measures the ad's age from it.
	 */
	public long loadTime = 0L;


	public static AppOpenAdManager getInstance() {
		if (instance == null) {
			instance = new AppOpenAdManager();
		}
		return instance;
	}


	/**
	 * An ad counts only for 14400000 ms (4 hours): loaded 3 hours ago, l is 10800000 and it is
	 * available; at 4 hours or later it is not.
	 */
	public final boolean isAdAvailable() {
		long l = System.currentTimeMillis() - this.loadTime;
		Logger2.debug("isReady appOpen " + this.appOpenAd + "  -  " + l + "  -  " + 14400000);
		if (this.appOpenAd != null && l < 14400000L) {
			return true;
		}
		return false;
	}


	/**
	 * tải quảng cáo appOpen
	 */
	public final void loadAd(Context context) {
		Logger2.debug("pre load appOpen. isLoading: " + this.isLoading + " noAds: " + false + " " + this.appOpenAd);
		// Skips when a fresh ad is cached or a request is in flight, so only one load runs at a
		// time.
		if (!this.isAdAvailable() && !this.isLoading) {
			this.isLoading = true;
			// Drops any stale ad so isAdAvailable stays false until the callback stores the new
			// one.
			this.appOpenAd = null;
			Logger2.info("load appOpen ---");
			AdRequest.Builder requestTask = new AdRequest.Builder();

			AdRequest request = requestTask.build();
			String adUnitId = BaseConfig.getAppOpenKey();
			InitRunnable loadCallback = new InitRunnable(this);


			if (context == null) {
				throw new NullPointerException("Context cannot be null.");
			}
			AppOpenAd.load(context, adUnitId, request, loadCallback);
			return;
		}
		Logger2.info("appOpen đã ready, isLoading = true, noAds = true. không load nữa");
	}


	/**
	 * hiện quảng cáo appOpen
	 */
	public final void showAd(Activity activity, AdDismissListener dismissListener) {
		Logger2.warn("show appOpen ---------");


		if (this.isShowing) {
			Logger2.info("The app open ad is already showing.");
			// The caller still gets its close callback so its flow continues.
			dismissListener.onAdClosed();
			return;
		}


		// If the app open ad is not available yet, invoke the callback then load the ad.
		if (!this.isAdAvailable()) {
			Logger2.info("The app open ad is not ready yet.");
			dismissListener.onAdClosed();
			this.loadAd(AppContext.context);
			return;
		}
		this.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, dismissListener));
		// Set before show so a second showAd in the meantime returns at the isShowing check.
		this.isShowing = true;
		this.appOpenAd.show(activity);
	}
}
