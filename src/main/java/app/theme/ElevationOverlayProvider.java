/*
 * Reads elevation-overlay theme attributes and the display density from a Context once, in the
 * constructor, and keeps them in final fields for later use.
 */
package app.theme;

import theming.ThemeUtils;

import android.content.Context;

import com.bo.ios.launcher.R;
import com.google.android.gms.internal.measurement.m3_2;

public final class ElevationOverlayProvider {
    /**
     * Math.round returns the long 5, which the cast narrows to the int 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        boolean enabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = m3_2.i(context, R.attr.elevationOverlayColor, 0);
        int accentColor = m3_2.i(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = m3_2.i(context, R.attr.colorSurface, 0);
        // density is Android's scale from dp to pixels, for example 2.0 on a 320 dpi display, so 4
        // dp becomes 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
