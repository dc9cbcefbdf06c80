/*
 * Shared animation timing and offsets: the duration is read once from a new ValueAnimator's
 * default, and the offsets are public, non-final statics that any code can change.
 */
package app.settings;

import android.animation.ValueAnimator;

public abstract class AnimationConstants {
    public static final long ANIMATION_DURATION = new ValueAnimator().getDuration();
    public static float offsetSmall = 12f;
    public static float offsetMedium = 40f;
    public static float offsetLarge = 84f;
    public static float offsetSide = 60f;
    public static float offsetSideNegative = -60f;
}
