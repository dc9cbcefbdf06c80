/*
 * Confirm actions for the two reset dialogs of SettingsActivity, selected by the action code given
 * at construction. Code 0 flags the live Home for recreation and closes settings. Any other code
 * clears all launcher preferences except a saved few, wipes the database and stored icon files,
 * deletes the widget host, flags Home, re-initialises AppManager and finishes with a result.
 */
package app.settings.listeners;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;

import app.settings.LauncherSettings;

import java.io.File;

public final class SettingsResetRunnable implements Runnable {
    public final SettingsActivity activity;
    public final int action;

    public SettingsResetRunnable(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.activity = settingsActivity;
    }

	@Override
    public final void run() {
        int i = action;
        SettingsActivity settingsActivity = activity;
        switch (i) {
            case 0:
                int i2 = SettingsActivity.DEFAULT_VALUE;
                Home home = Home.current;
                if (home != null) {
                    // Home is only flagged here, not rebuilt; when Home.current is null, nothing
                    // is flagged.
                    home.needsRecreate = true;
                }
                settingsActivity.finish();
                return;
            default:
                int i3 = SettingsActivity.DEFAULT_VALUE;
                // These values are read before clear() so they survive it: contact search,
                // notification badge, location latitude and longitude, and language are the only
                // preferences written back.
                boolean isSearchContacts = LauncherSettings.getInstance().isSearchContacts();
                boolean isBadgeEnabled = LauncherSettings.getInstance().isNotificationsBadgeEnabled();
                double doubleValue = LauncherSettings.getInstance().get(R.string.pref_key__location_lat, Double.valueOf(0.0d)).doubleValue();
                double doubleValue2 = LauncherSettings.getInstance().get(R.string.pref_key__location_lon, Double.valueOf(0.0d)).doubleValue();
                String language = LauncherSettings.getInstance().language();
                LauncherSettings.getInstance().clear();
                LauncherSettings.getInstance().put(R.string.pref_key__search_contact, Boolean.valueOf(isSearchContacts));
                LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, Boolean.valueOf(isBadgeEnabled));
                // An unset location reads as 0.0, 0.0 and is written back as that.
                LauncherSettings.getInstance().setLocation(doubleValue, doubleValue2);
                LauncherSettings.getInstance().language(language);
                DatabaseManager.get().resetData();
                File file = new File(settingsActivity.getFilesDir() + "/icons/");
                // listFiles() can return null on an I/O error, so it is checked before looping;
                // each entry directly under icons/ is deleted while the folder itself stays.
                if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                    for (File file2 : file.listFiles()) {
                        file2.delete();
                    }
                }
                WidgetManager.get().getAppWidgetHost().deleteHost();
                Home home2 = Home.current;
                if (home2 != null) {
                    home2.needsRecreate = true;
                }
                AppManager.get().setAppManagerListener(null);
                AppManager.get().init();
                // -1 is Activity.RESULT_OK, so the caller sees that the full reset ran; code 0
                // finishes without setting a result.
                settingsActivity.setResult(-1);
                settingsActivity.finish();
                return;
        }
    }
}
