/*
 * Writes each animated integer into a `FolderIconDrawable`'s `shift` and invalidates it and the
 * view, so the preview window slides; a non-Integer value or another drawable type makes the casts
 * throw.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.view.View;

import app.grid.BadgeItemView;

public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object drawable;
    public final View view;

    public DrawableUpdateListener(BadgeItemView v, Object drawable) {
        this.drawable = drawable;
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ((FolderIconDrawable) drawable).shift = (Integer) animator.getAnimatedValue();
        ((FolderIconDrawable) drawable).invalidateSelf();

        if (view != null) {
            view.invalidate();
        }
    }
}
