/*
 * Static shortcuts that start a StringBuilder from a string or join two strings with +.
 */
package app.util;

/**
 * String building shortcuts.
 */
public final class Strings {

    private Strings() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
