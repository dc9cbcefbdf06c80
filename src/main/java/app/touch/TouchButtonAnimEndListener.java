/*
 * FloatingTouchButton uses mode 1 after the fade-in in show, mode 0 after animateToEdge, and mode
 * 3 after the snap on release.
 */
package app.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End callback for the button's animations. Modes 0 and 1 restart the dim timer and mode 2 hides
 * the button. Any other mode follows the snap that runs after a touch.
 */
public final class TouchButtonAnimEndListener extends AnimatorListenerAdapter {

    public final int mode;
    public final FloatingTouchButton button;

    public TouchButtonAnimEndListener(FloatingTouchButton button, int mode) {
        super();
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animation);
                button.scheduleDim();
                break;
            case 1:
                super.onAnimationEnd(animation);
                button.scheduleDim();
                break;
            case 2:
                super.onAnimationEnd(animation);
                button.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animation);
                // If x still lies outside limitRect horizontally, a horizontal snap is started
                // toward that side. That snap ends in mode 0, so the chain stops after one extra
                // step.
                if (button.layoutParams.x < button.limitRect.left) {
                    FloatingTouchButton.animateToEdge(button, true);
                    break;
                } else if (button.layoutParams.x > button.limitRect.right) {
                    FloatingTouchButton.animateToEdge(button, false);
                    break;
                } else {
                    button.scheduleDim();
                    break;
                }
        }
    }
}
