/*
 * Runnable that records an app in the recent-apps list through DatabaseManager.addRecentApp with
 * FolderAction.OPEN. Mode 0 and every other mode end in that same call with the same arguments, so
 * the app ends up recorded whichever mode is passed.
 */
package app.eltafen;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;

import app.settings.FolderAction;

public final class AppRecentTask implements Runnable {
    public final int mode;
    public final App app;

    public AppRecentTask(App app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Home home = Home.current;
                DatabaseManager.get().addRecentApp(app, FolderAction.OPEN);
                return;
            }
            default: {
                DatabaseManager.get().addRecentApp(app, FolderAction.OPEN);
                return;
            }
        }
    }
}
