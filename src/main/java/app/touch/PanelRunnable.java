package app.touch;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.ui.view.floating.TouchPanelChild;

import app.settings.LauncherSettings;
import core.AppContext;
import tasks.TaskRunner;

/**
 * Loads a favorite slot of the touch panel. Kind 0 runs on the task runner: it reads the slot's
 * "package__class" setting and finds that app, then hands the slot to kind 1 on the main thread,
 * which shows it.
 */
public final class PanelRunnable implements Runnable {

    public final TouchPanelChild child;
    public final int kind;

    public PanelRunnable(TouchPanelChild child, int kind) {
        this.child = child;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String value = LauncherSettings.getInstance().get(AppContext.context.getString(R.string.pref_key__ass_touch_favorite_)
                        + child.getPositionFavoriteChild(), "");
                String[] parts = value.split("__");
                child.app = parts.length == 2 ? AppManager.get().findApp(parts[0], parts[1]) : null;
                TaskRunner.post(new PanelRunnable(child, 1));
                break;
            default:
                child.update(false);
                break;
        }
    }
}
