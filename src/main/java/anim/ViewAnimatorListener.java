/*
 * Finishes the removal animation of a cell for kind 3 and ignores every other kind.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.grid.CellLayout;

/**
 * Kind 3 ends CellLayout.removeViewAnimated: once the cell has shrunk away it leaves the layout,
 * and the caller's end action runs.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final CellLayout layout;
    public final View view;
    public final Runnable endAction;
    public final int kind;

    public ViewAnimatorListener(CellLayout layout, View view, Runnable endAction, int kind) {
        this.layout = layout;
        this.view = view;
        this.endAction = endAction;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3:
                // The listener is cleared first because view.animate() returns the view's one
                // shared animator, which would otherwise call this listener again when a later
                // animation on the view ends.
                view.animate().setListener(null);
                layout.removeView(view);
                // endAction runs only after the view has left the layout, and it may be null.
                if (endAction != null) {
                    endAction.run();
                }
                return;
        }
    }
}
