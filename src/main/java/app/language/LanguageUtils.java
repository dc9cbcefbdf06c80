package app.language;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.home.base.manager.BaseSettings;

/**
 * The app's language setting and the notification-access check of the badge setting.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * The language tag chosen in the settings, "en" until one is chosen.
     */
    public static String getSavedLanguage(Context context) {
        return BaseSettings.get().language();
    }

    /**
     * Whether the user granted this app notification access, which the badges need.
     */
    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
