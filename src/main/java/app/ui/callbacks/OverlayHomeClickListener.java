/*
 * Click handler that hides the OverlayHome; both modes call hide, so a click on any view it is
 * attached to gives the same result whatever the mode.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.view.OverlayHome;

public final class OverlayHomeClickListener implements View.OnClickListener {

    public final int mode;

    public final OverlayHome overlayHome;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        OverlayHome overlayHome = this.overlayHome;
        switch (mode) {
            case 0:
                overlayHome.hide();
                return;
            default:
                overlayHome.hide();
                return;
        }
    }

    public OverlayHomeClickListener(OverlayHome overlayHome, int mode) {
        this.mode = mode;
        this.overlayHome = overlayHome;
    }
}
