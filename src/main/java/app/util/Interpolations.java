package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared expressions: inflating a list row, building and joining strings, and a linear
 * interpolation step.
 */
public final class Interpolations {

    private Interpolations() {
    }

    /**
     * Inflates layout with the context of parent, as a RecyclerView adapter does for its rows.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /**
     * (end - start) * fraction + offset: with offset equal to start this is the value a fraction of
     * the way from start to end.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
