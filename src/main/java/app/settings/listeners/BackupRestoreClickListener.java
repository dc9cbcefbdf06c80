/*
 * Click handler for the SettingsBackup screen whose behaviour depends on the action code given at
 * construction. Code 0 only shows the restore-failed toast. Any other code shows a confirm dialog
 * with the reset-to-default title and message, handing it a runnable built from code 13 and the
 * activity.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsBackup;

import app.compat.DialogUtils;

public final class BackupRestoreClickListener implements View.OnClickListener {
    public final SettingsBackup activity;
    public final int action;

    public BackupRestoreClickListener(SettingsBackup settingsBackup, int i) {
        this.action = i;
        this.activity = settingsBackup;
    }

	@Override
    public final void onClick(View view) {
        int i = action;
        SettingsBackup settingsBackup = activity;
        switch (i) {
            case 0:
                int i2 = SettingsBackup.defaultValue;
                // No restore is attempted here; the toast is the whole response for this code.
                Toast.makeText(settingsBackup, R.string.settings_restore_fail, Toast.LENGTH_SHORT).show();
                return;
            default:
                int i3 = SettingsBackup.defaultValue;
                String string = settingsBackup.getString(R.string.settings_reset_default_title);
                String string2 = settingsBackup.getString(R.string.settings_reset_default_msg);
                androidx.activity.b_2 actionRunnable = new androidx.activity.b_2(13, settingsBackup);
                DialogUtils.showConfirmDialog(settingsBackup, string, string2, actionRunnable, false);
                return;
        }
    }
}
