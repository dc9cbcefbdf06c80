/*
 * Callback an ad manager invokes once its app open ad flow ends.
 */
package app.ads;

public interface AdDismissListener {

	void onAdClosed();
}
