package app.ads;

import android.view.View;

import com.home.base.ads.Banner;

import n5.c_2;
import n5.k_2;

import app.log.Logger2;

/**
 * ad banner của admob
 */
public final class BannerAdListener extends c_2 {

	/**
	 * The banner view whose child views are cleared when loading fails.
	 */
	public final Banner banner;

	public BannerAdListener( Banner banner) {
		this.banner = banner;
	}

	/**
	 * On a failed load, all child views of the banner are removed.
	 */
	@Override
	public final void b(k_2 error) {
		Logger2.error("banner admob onAdFailedToLoad " + ((String) error.c) + " " + error.b);
		int state = Banner.state;
		banner.removeAllViews();
	}

	@Override
	public final void d() {
		View mAdView = banner;
		Logger2.info("banner admob loaded " + mAdView.getContext());
		int state = Banner.state;
		mAdView.getClass();
	}

	@Override
	public final void f() {
	}
}
