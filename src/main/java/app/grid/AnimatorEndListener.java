/*
 * Chains animations on a SlideOutLayout when one ends. Action 0 moves the holder's content back to
 * translationY 0, and any other action fades the whole layout to alpha 0. Each next animation gets
 * an AnimatorCallbackAdapter with code 14 or 15 that wraps this listener.
 */
package app.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

import app.ui.widget.AnimatorCallbackAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final int action;
    public final SlideOutLayout owner;

    public AnimatorEndListener(SlideOutLayout r, int i) {
        action = i;
        owner = r;
    }

    @Override
    public final void onAnimationEnd(Animator r) {
        switch (action) {
            case 0:
                super.onAnimationEnd(r);

                ((LinearLayout) owner.holder.content).animate()
                        .translationY(0)
                        .setListener(new AnimatorCallbackAdapter(14, this))
                        .start();
                return;
            default:
                super.onAnimationEnd(r);
                owner.animate()
                        .alpha(0)
                        .setListener(new AnimatorCallbackAdapter(15, this))
                        .start();
        }
    }
}
