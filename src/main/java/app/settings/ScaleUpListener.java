/*
 * When the animation it listens to ends, it animates the target view back to full scale over the
 * stored duration with accelerate-decelerate easing. The follow-up animation's listener wraps this
 * instance in an AnimatorCallbackAdapter with the code 16.
 */
package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.ui.widget.AnimatorCallbackAdapter;

public final class ScaleUpListener extends AnimatorListenerAdapter {
    public final View targetView;
    public final Runnable endAction;
    public final long duration;

    public ScaleUpListener(View targetView, Runnable endAction, long duration) {
        this.targetView = targetView;
        this.endAction = endAction;
        this.duration = duration;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Scales to an absolute 1 rather than by an amount, so it restores full size from whatever
        // scale the earlier animation left.
        targetView.animate().scaleX(1f).scaleY(1f).setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorCallbackAdapter(16, this))
                .setDuration(duration)
                .start();
    }
}
