package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification-listener access, which the badge counts need.
 */
public final class NotificationUtils {

    /**
     * True when the user has enabled this app's notification listener in the system settings.
     */
    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
