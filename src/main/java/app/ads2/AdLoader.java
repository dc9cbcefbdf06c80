/*
 * Binder interface for loading ad requests, optionally delayed, and querying loader state.
 */
package app.ads2;

import android.os.IInterface;

public interface AdLoader extends IInterface {

    void loadAd(AdRequestParcel p);

    void loadAdWithDelay(AdRequestParcel ard, int delay);

    String getAdUnitId();

    String getMediationId();

    boolean isReady();
}
