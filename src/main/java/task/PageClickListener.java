/*
 * Reacts to taps on a desktop page view. For kind 3 it reads Home.current at tap time and ends
 * edit mode; any other kind returns without doing anything.
 */
package task;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

import app.ui.callbacks.DesktopPagerAdapter;

/**
 * Kind 3: a tap on the empty part of a desktop page ends edit mode.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final DesktopPagerAdapter adapter;

    public PageClickListener(int kind, DesktopPagerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                Home home = Home.current;
                // Home.current can be null when no Home exists, and edit mode may already be off;
                // either case leaves the tap ignored.
                if (home != null && home.editMode) {
                    home.exitEditMode();
                }
                return;
        }
    }
}
