/*
 * Ends AppLibrary's search-container animations. AppLibraryRunnable attaches type 0 when it starts
 * fading the container in. The listener lets AppLibrary.animating go false only after any
 * visibility change is done.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.bo.ios.launcher.ui.view.AppLibrary;

/**
 * Clears AppLibrary.animating when the animation ends. Type 0 leaves the search container shown.
 * Any other type first hides it.
 */
public final class AppLibraryAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final AppLibrary appLibrary;

    public AppLibraryAnimatorListener(AppLibrary appLibrary, int i) {
        this.type = i;
        this.appLibrary = appLibrary;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                super.onAnimationEnd(animator);
                this.appLibrary.animating = false;
                return;
            default:
                super.onAnimationEnd(animator);
                ((FrameLayout) this.appLibrary.binding.searchContainer).setVisibility(View.GONE);
                // Cleared after the GONE call, so animating turns false only once the container is
                // already hidden.
                this.appLibrary.animating = false;
                return;
        }
    }
}
