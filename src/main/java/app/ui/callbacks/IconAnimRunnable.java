/*
 * Runs one of three icon actions on a BadgeItemView, chosen by mode: a plain icon refresh, or an
 * animation of a folder icon's drawable between its cell size and zero in either direction. Both
 * animated branches cancel any running animator on the same FolderIconDrawable, then start a new
 * linear one lasting AnimationConstants.ANIMATION_DURATION, whose frames go to a
 * DrawableUpdateListener built from the view and the drawable. In the animated modes, icons that
 * are not a FolderIconDrawable are left alone.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.drawable.DrawableUpdateListener;
import app.drawable.FolderIconDrawable;
import app.grid.BadgeItemView;
import app.settings.AnimationConstants;

public final class IconAnimRunnable implements Runnable {

    /**
     * 0 refreshes the icon, 1 animates down to zero, and any other value animates up from zero.
     */
    public final int mode;

    public final BadgeItemView itemView;

    @Override
    public final void run() {
        int mode = this.mode;
        BadgeItemView itemView = this.itemView;
        switch (mode) {
            case 0:
                itemView.refreshIcon();
                return;
            case 1:
                if (itemView.getIcon() instanceof FolderIconDrawable) {
                    FolderIconDrawable folderIconDrawable = (FolderIconDrawable) itemView.getIcon();
                    ValueAnimator valueAnimator = folderIconDrawable.animator;
                    // Cancelling first keeps two animators from driving the same drawable at once;
                    // the field is then overwritten with the new animator.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        folderIconDrawable.animator.cancel();
                    }
                    // With a cell size of 48 the animated value runs linearly from 48 down to 0.
                    ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{folderIconDrawable.getCellSize(), 0});
                    folderIconDrawable.animator = ofInt;
                    ofInt.setDuration(AnimationConstants.ANIMATION_DURATION);
                    folderIconDrawable.animator.addUpdateListener(new DrawableUpdateListener(itemView, folderIconDrawable));
                    folderIconDrawable.animator.setInterpolator(new LinearInterpolator());
                    folderIconDrawable.animator.start();
                    return;
                }
                return;
            default:
                if (itemView.getIcon() instanceof FolderIconDrawable) {
                    FolderIconDrawable folderIconDrawable2 = (FolderIconDrawable) itemView.getIcon();
                    // The upward animation only starts when shift is zero; otherwise this branch
                    // does nothing at all.
                    if (folderIconDrawable2.shift != 0) {
                        return;
                    }
                    ValueAnimator valueAnimator2 = folderIconDrawable2.animator;
                    if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                        folderIconDrawable2.animator.cancel();
                    }
                    ValueAnimator ofInt2 = ValueAnimator.ofInt(new int[]{0, folderIconDrawable2.getCellSize()});
                    folderIconDrawable2.animator = ofInt2;
                    ofInt2.setDuration(AnimationConstants.ANIMATION_DURATION);
                    folderIconDrawable2.animator.addUpdateListener(new DrawableUpdateListener(itemView, folderIconDrawable2));
                    folderIconDrawable2.animator.setInterpolator(new LinearInterpolator());
                    folderIconDrawable2.animator.start();
                    return;
                }
                return;
        }
    }

    public IconAnimRunnable(BadgeItemView itemView, int mode) {
        this.mode = mode;
        this.itemView = itemView;
    }
}
