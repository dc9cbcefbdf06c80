/*
 * Saves the new state of a settings switch, with the preference chosen by the mode given at
 * construction. Mode 0 stores the notification-badge flag and, when it is switched on without
 * notification access or without a connected listener service, shows a dialog whose two actions
 * are NotificationPermissionRunnable codes 0 and 1. Any other mode only stores the haptic-feedback
 * flag.
 */
package app.settings.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;

import app.compat.DialogUtils;
import app.settings.LauncherSettings;
import app.language.LanguageUtils;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int mode;

    public NotificationToggleListener(SettingsActivity settingsActivity, int i) {
        this.mode = i;
        this.activity = settingsActivity;
    }

	@Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (mode) {
            case 0:
                // The value is saved first, before and regardless of the access check below.
                LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, Boolean.valueOf(checked));
                if (checked) {
                    Context context = activity;
                    // Either gap triggers the dialog: access may be granted while the listener
                    // service has not connected yet.
                    if (!LanguageUtils.hasNotificationAccess(context) || !NotificationListenerExt.connected) {
                        DialogUtils.showDialog(context, context.getString(R.string.notification_title), context.getString(R.string.notification_summary), context.getString(R.string.enable), new NotificationPermissionRunnable(this, 0), new NotificationPermissionRunnable(this, 1), false);
                        return;
                    }
                    return;
                }
                return;
            default:
                LauncherSettings.getInstance().put(R.string.pref_key__haptic_feedback, Boolean.valueOf(checked));
                return;
        }
    }
}
