/*
 * Turns the integer values of a ValueAnimator into ViewPager fake drag steps for the transformer
 * demo.
 */
package app.settings.listeners;

import android.animation.ValueAnimator;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.ui.activity.settings.SettingsTransformers;

public final class TransformerAnimListener implements ValueAnimator.AnimatorUpdateListener{
    public final boolean reverse;
    public final SettingsTransformers settingsTransformers;

    public TransformerAnimListener(SettingsTransformers settingsTransformers, boolean reverse) {
        this.settingsTransformers = settingsTransformers;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each update drags by the change since the last value and stores the new value in
        // currentPage, so the steps add up to the animated distance. For example, values 0, 30, 75
        // drag by 30 and then 45, negated when reverse is set. fakeDragBy only works while the
        // pager is in a fake drag started by beginFakeDrag.
        int newPage = ((int) valueAnimator.getAnimatedValue());
        int diff = newPage - settingsTransformers.currentPage;
        settingsTransformers.currentPage = newPage;
        ((ViewPager) settingsTransformers.binding.viewPagerDemo).fakeDragBy(diff * (reverse ? -1 : 1));
    }
}
