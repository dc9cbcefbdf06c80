/*
 * Click listener for a SlideOutLayout whose behavior is picked by action. Action 0 calls slideOut.
 * Any other action resets the default home through LauncherUtils, passing true when the layout's
 * slot is 1 and false when it is 2, and does nothing for other slots.
 */
package app.grid;

import android.view.View;

import app.launcher.util.LauncherUtils;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final SlideOutLayout owner;

    public ClickHandler(SlideOutLayout r, int i) {
        action = i;
        owner = r;
    }

    @Override
    public final void onClick(View w) {
        SlideOutLayout layout;
        switch (this.action) {
            case 0:
                this.owner.slideOut();
                return;
            default:
                layout = this.owner;
                if (layout.slot == 1) {
                    LauncherUtils.resetDefaultHome(layout.getContext(), true);
                    return;
                } else if (layout.slot == 2) {
                    LauncherUtils.resetDefaultHome(layout.getContext(), false);
                    return;
                } else {
                    return;
                }
        }
    }
}
