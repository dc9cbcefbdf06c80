package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.ui.activity.Home;

/**
 * Kind 2: a long press on the empty part of a folder page enters edit mode.
 */
public final class PageLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final FolderPagerAdapter adapter;

    public PageLongClickListener(int kind, FolderPagerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 2:
                Home home = Home.current;
                if (home != null) {
                    home.enterEditMode();
                }
                return true;
        }
        return false;
    }
}
