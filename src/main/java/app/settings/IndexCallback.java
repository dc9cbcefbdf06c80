/*
 * A single-method callback that receives one int index; each implementation decides what it means.
 */
package app.settings;

public interface IndexCallback {
    void onIndexSelected(int index);
}
