/*
 * Click handler chosen by kind: only kind 5 acts, ending edit mode on the static Home.current
 * instance.
 */
package app.task;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

import app.ui.callbacks.FolderPagerAdapter;

/**
 * Kind 5: a tap on the empty part of a folder page ends edit mode.
 */
public final class TaskClickListener implements View.OnClickListener {
    public final int kind;
    public final FolderPagerAdapter adapter;

    public TaskClickListener(int kind, FolderPagerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 5 makes the tap do nothing.
        switch (kind) {
            case 5:
                Home home = Home.current;
                // Home.current can be null, and taps outside edit mode are ignored, so
                // exitEditMode runs only on a home that is editing.
                if (home != null && home.editMode) {
                    home.exitEditMode();
                }
                return;
        }
    }
}
