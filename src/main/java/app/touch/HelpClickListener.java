/*
 * Handles clicks on the help overlay. Mode 0 and every other mode call dismiss, which ignores any
 * call after the first.
 */
package app.touch;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    public final int mode;
    public final HelpOverlayView helpView;

    public HelpClickListener(HelpOverlayView helpView, int mode) {
        this.mode = mode;
        this.helpView = helpView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                helpView.dismiss();
                break;
            default:
                helpView.dismiss();
                break;
        }
    }
}
