package app.ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.w21;

import n5.k_2;

import app.ads2.i0_2;
import app.ads2.r_2;

import app.log.Logger2;

/**
 * load interstitial ad
 */
public final class InterstitialLoadCallback extends w21 {

	public final InterstitialAdManager manager;

	public InterstitialLoadCallback(InterstitialAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void y(k_2 adError) {
		Logger2.info("Interstitial onAdFailedToLoad " + adError.toString());
		// A failed load leaves no ad, so the next loadAd tries again.
		this.manager.interstitialAd = null;
	}

	@Override
	public final void z(Object ad) {
		x5.a_2 interstitialAd = (x5.a_2) ad;
		Log.v("AdsLog", "Interstitial onAdLoaded");
		InterstitialAdManager mThis = this.manager;

		// Starts the one-hour expiry that InterstitialAdManager.loadAd checks.
		mThis.loadTime = System.currentTimeMillis();
		mThis.interstitialAd = interstitialAd;

		// Attached right after loading, so a dismissal or failed show reaches this manager.
		InterstitialFullScreenCallback callback = new InterstitialFullScreenCallback(this);

		ak interstitialImpl = (ak) interstitialAd;
		try {
			i0_2 remoteAd = interstitialImpl.c;
			if (remoteAd != null) {
				remoteAd.u3(new r_2(callback));
			}
		} catch (RemoteException e) {
			gs.i("#007 Could not call remote method.", e);
		}


	}
}
