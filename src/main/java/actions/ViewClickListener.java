package actions;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

/**
 * Clicks on a home container itself, not on one of its items. Kind 4 is the dock: a tap on its
 * empty part ends edit mode.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final View container;

    public ViewClickListener(int kind, View container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
            default: {
                Home home = Home.current;
                if (home != null && home.editMode) {
                    home.exitEditMode();
                }
            }
        }
    }
}
