/*
 * Supplies the two dialog actions built by NotificationToggleListener when notification access is
 * missing. Code 0 shows a toast naming the app and, on API 22 and later, opens the
 * notification-listener settings screen. Any other code turns the notification switch back off.
 */
package app.settings.listeners;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;

public final class NotificationPermissionRunnable implements Runnable {
    public final NotificationToggleListener listener;
    public final int action;

    public NotificationPermissionRunnable(NotificationToggleListener notificationToggleListener, int i) {
        this.action = i;
        this.listener = notificationToggleListener;
    }

	@Override
    public final void run() {
        int i = action;
        NotificationToggleListener notificationToggleListener = listener;
        switch (i) {
            case 0:
                SettingsActivity settingsActivity = notificationToggleListener.activity;
                Toast.makeText(settingsActivity, settingsActivity.getString(R.string.toast_notification_permission_required).replace("xxxxxx", settingsActivity.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                // The settings screen is opened only on API level 22 or higher; older versions get
                // the toast alone.
                if (Build.VERSION.SDK_INT >= 22) {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    settingsActivity.startActivity(intent);
                }
                return;
            default:
                notificationToggleListener.activity.binding.swNotification.setChecked(false);
                return;
        }
    }
}
