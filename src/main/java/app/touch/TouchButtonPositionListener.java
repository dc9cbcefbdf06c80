/*
 * Moves the button's window one animation frame at a time. Each update writes the animator's int
 * value into layoutParams and pushes it with updateViewLayout. Modes 1 and 2 write y, from the top
 * and bottom snaps; modes 0, 3, 4 and any other mode write x.
 */
package app.touch;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public final class TouchButtonPositionListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final FloatingTouchButton button;

    public TouchButtonPositionListener(FloatingTouchButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                // Skips the frame when the view is no longer attached, for example after destroy
                // has removed the window; updateViewLayout on a view that is not attached would
                // fail.
                if (ViewCompat.isAttachedToWindow(button)) {
                    // The animators come from ValueAnimator.ofInt, so the animated value is an
                    // Integer and the cast unboxes it.
                    button.layoutParams.x = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
            case 1:
                if (ViewCompat.isAttachedToWindow(button)) {
                    button.layoutParams.y = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
            case 2:
                if (ViewCompat.isAttachedToWindow(button)) {
                    button.layoutParams.y = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
            case 3:
                if (ViewCompat.isAttachedToWindow(button)) {
                    button.layoutParams.x = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
            case 4:
                if (ViewCompat.isAttachedToWindow(button)) {
                    button.layoutParams.x = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
            default:
                if (ViewCompat.isAttachedToWindow(button)) {
                    button.layoutParams.x = (int) animation.getAnimatedValue();
                    button.windowManagerOf(button).updateViewLayout(button, button.layoutParams);
                }
                return;
        }
    }
}
