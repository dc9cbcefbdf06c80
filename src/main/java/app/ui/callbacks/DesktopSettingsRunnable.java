/*
 * Reapplies the auto-arrange rule to a desktop. Every type does the same thing: it enters edit
 * mode when auto-arrange-remove is on and then removes empty pages.
 */
package app.ui.callbacks;

import com.bo.ios.launcher.ui.view.Desktop;
import app.settings.LauncherSettings;

public final class DesktopSettingsRunnable implements Runnable {
    public final int type;
    public final Desktop desktop;

    public DesktopSettingsRunnable(Desktop desktop, int i) {
        this.type = i;
        this.desktop = desktop;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The setting is read on each run, so a change takes effect on the next run
                // without recreating the runnable.
                if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                    this.desktop.setEditMode(true);
                }
                // Empty pages are removed on every run, whatever the setting.
                this.desktop.removeEmptyPages();
                return;
            case 1:
                if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                    this.desktop.setEditMode(true);
                }
                this.desktop.removeEmptyPages();
                return;
            case 2:
                if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                    this.desktop.setEditMode(true);
                }
                this.desktop.removeEmptyPages();
                return;
            default:
                if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                    this.desktop.setEditMode(true);
                }
                this.desktop.removeEmptyPages();
                return;
        }
    }
}
