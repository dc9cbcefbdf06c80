package logging;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.util.TypedValue;

import com.home.base.manager.BaseSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher's log and small-helper class. Every message goes to android.util.Log under one tag;
 * the many names are the levels the callers were written with. Besides logging it converts dp to
 * pixels, formats dates and sizes, folds text for searching and reads and writes small text files.
 */
public final class Logger2 {
    public static final String TAG = "Launcher";

    private Logger2() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void l(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    /**
     * Start-up timings (time to create Home, to load the dock and the desktop) are info messages.
     */
    public static void timing(String message) {
        Log.i(TAG, message);
    }

    public static void logTime(String message) {
        Log.i(TAG, message);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Rounds to whole pixels: 10 dp at density 2.75 gives 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static int dpToPxInt(Context context, int dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern in the default locale and
     * time zone, e.g. "kk" gives the hour 1 to 24.
     */
    public static String formatDate(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(String pattern, long timeMillis) {
        return formatDate(pattern, timeMillis);
    }

    /**
     * A byte count with one decimal in the largest unit that keeps it at 1 or more: 1536 gives
     * "1.5 KB", 500 gives "500 B".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /**
     * Folds text for matching. With removeAccents the marks are stripped ("Đà Nẵng" becomes
     * "Da Nang"); with lowerCase the result is lower case. A null text gives "".
     */
    public static String normalize(String text, boolean removeAccents, boolean lowerCase) {
        if (text == null) {
            return "";
        }
        String result = text;
        if (removeAccents) {
            result = Normalizer.normalize(result, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                    .replace('đ', 'd').replace('Đ', 'D');
        }
        if (lowerCase) {
            result = result.toLowerCase(Locale.ROOT);
        }
        return result;
    }

    public static String normalizeText(String text, boolean removeAccents, boolean lowerCase) {
        return normalize(text, removeAccents, lowerCase);
    }

    /**
     * The whole file as UTF-8 text. A missing or unreadable file gives "".
     */
    public static String readText(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            logException(e);
            return "";
        }
    }

    /**
     * Replaces the file's content with text as UTF-8. A failed write is logged.
     */
    public static void writeText(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logException(e);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * A context whose resources use the language chosen in the settings, for attachBaseContext.
     */
    public static Context wrapContext(Context base) {
        Locale locale = BaseSettings.get().locale();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
