package com.bo.ios.launcher.manager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

/**
 * Kind 4 runs after a drop on the home screen with auto-arrange on drop: the items of every desktop
 * page move up into the holes the drop left, animated.
 */
public final class ManagerRunnable implements Runnable {
    public final int kind;

    public ManagerRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                Home home = Home.current;
                if (home == null) {
                    return;
                }
                Desktop desktop = home.findViewById(R.id.desktop);
                desktop.setEditMode(true);
                return;
        }
    }
}
