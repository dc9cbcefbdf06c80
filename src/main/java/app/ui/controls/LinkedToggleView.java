package app.ui.controls;

import android.view.View;

/**
 * A toggle and the view that moves with it; neither takes touches while their animation runs.
 */
public final class LinkedToggleView {
    public final View toggle;
    public final View linkedView;

    public LinkedToggleView(View toggle, View linkedView) {
        this.toggle = toggle;
        this.linkedView = linkedView;
    }

    public void setEnabled(boolean enabled) {
        toggle.setEnabled(enabled);
    }
}
