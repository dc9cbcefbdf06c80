package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a fade-out. Kind 2 is Home's edit bar: when it has faded, the bar is taken out of its
 * parent, so the next edit mode builds and fades in a fresh one, and then the end action runs.
 */
public final class EndActionListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;
    public final Runnable endAction;

    public EndActionListener(View view, int kind, Runnable endAction) {
        this.view = view;
        this.kind = kind;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2:
            default:
                super.onAnimationEnd(animation);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (endAction != null) {
                    endAction.run();
                }
        }
    }
}
