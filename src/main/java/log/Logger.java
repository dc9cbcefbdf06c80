package log;

import android.content.Context;

import logging.Logger2;

/**
 * The App Library's name for the launcher log: each call is handed to Logger2, so its messages go
 * to the same tag as the rest of the launcher.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static void debug(String message) {
        Logger2.debug(message);
    }

    public static void error(Exception e) {
        Logger2.error(e);
    }

    public static int dpToPx(Context context, int dp) {
        return Logger2.dpToPx(context, dp);
    }

    /**
     * A time in milliseconds formatted with a SimpleDateFormat pattern, e.g. "kk" gives the hour.
     */
    public static String formatTime(String pattern, long timeMillis) {
        return Logger2.formatTime(pattern, timeMillis);
    }
}
