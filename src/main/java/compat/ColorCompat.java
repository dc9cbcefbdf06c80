/*
 * Static pass-throughs to ContextCompat; checkSelfPermission returns its PERMISSION_GRANTED or
 * PERMISSION_DENIED result unchanged.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour and permission look-ups through ContextCompat.
 */
public final class ColorCompat {

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
