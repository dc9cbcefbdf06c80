package androidx.activity;

import android.util.Log;

/**
 * Shared one-line helpers: logging a caught exception after a message prefix, a null check, and
 * string concatenations.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * Logs the exception after the text already in prefix, e.g. "weather current " + e.
     */
    public static void x(Exception e, StringBuilder prefix) {
        prefix.append(e);
        Log.e("Launcher", prefix.toString(), e);
    }

    /**
     * Throws a NullPointerException when value is null.
     */
    public static void y(Object value) {
        value.getClass();
    }

    public static String q(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String r(String first, long second) {
        return first + second;
    }
}
