/*
 * Callback notified when an interstitial flow ends, shown or not.
 */
package app.ads;

public interface InterstitialClosedListener {

	void onClosed();
}
