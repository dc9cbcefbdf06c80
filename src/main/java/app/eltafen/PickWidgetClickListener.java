/*
 * Handles clicks on the widget picker screen, and kind selects the action: going back, clearing or
 * closing the search field, or sliding the picker away a single time.
 */
package app.eltafen;

import android.view.View;

import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

import app.launcher.util.LauncherUtils;

public final class PickWidgetClickListener implements View.OnClickListener {
    public final int kind;
    public final PickWidgetActivity activity;

    public PickWidgetClickListener(PickWidgetActivity pickWidgetActivity, int kind) {
        this.kind = kind;
        this.activity = pickWidgetActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PickWidgetActivity pickWidgetActivity = this.activity;
                int initMarker = PickWidgetActivity.initMarker;
                pickWidgetActivity.onBackPressed();
                return;
            }
            case 1: {
                PickWidgetActivity pickWidgetActivity = this.activity;
                int initMarker = PickWidgetActivity.initMarker;
                pickWidgetActivity.onBackPressed();
                return;
            }
            case 2:
                this.activity.binding.searchField.setText("");
                return;
            case 3:
                // getVisibility returns 0 for View.VISIBLE, so closing runs only while search is
                // showing. The text is cleared and the keyboard hidden, so the next search starts
                // empty.
                if (this.activity.binding.searchLayout.getVisibility() == 0) {
                    this.activity.binding.titleLayout.setVisibility(View.VISIBLE);
                    this.activity.binding.searchLayout.setVisibility(View.GONE);
                    this.activity.binding.cancelButton.setVisibility(View.GONE);
                    this.activity.binding.searchField.setText("");
                    LauncherUtils.hideKeyboard(this.activity, this.activity.binding.searchField);
                    return;
                }
                return;
            default:
                // isHidden lets the dismiss run only once, so repeated clicks during the animation
                // start nothing new.
                if (!this.activity.isHidden) {
                    this.activity.isHidden = true;
                    // setListener(null) clears any end listener left on this view's reused
                    // animator. That way only the overlay fade, whose listener is kind 3, acts
                    // when its animation finishes.
                    this.activity.binding.panel.animate().translationY((float) this.activity.binding.panel.getHeight()).setListener(null).start();
                    this.activity.binding.header.animate().translationY((float) this.activity.binding.header.getHeight()).setListener(null).start();
                    this.activity.binding.overlay.animate().alpha(0.0f).setListener(new PickWidgetAnimEndListener(this.activity, 3)).start();
                    return;
                }
                return;
        }
    }
}
