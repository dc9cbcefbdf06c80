/*
 * Implements many animation listeners in one AnimatorListenerAdapter, choosing the behavior by the
 * integer kind given at construction and casting target to the type that kind acts on. Each
 * callback switches on kind, and a kind with no case in a callback falls through to the
 * superclass. Kinds 8, 12 and 18 start a follow-up animation whose listener is a new adapter of
 * kind 7, 11 or 17. That new adapter gets the current adapter as its target and reaches the real
 * object through target.target. Kinds 19 and 25 do the same restore work on cancel and on end, so
 * the view is reset however the animation stops.
 */
package app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.anim.AnimationCallback;
import app.anim.ListenableAnimation;
import app.grid.AnimatorEndListener;
import app.grid.CellLayout;
import app.launcher.util.LauncherUtils;
import panels.ClearablePanel;
import callbacks.AdapterListener;
import app.seekbar.BubbleSeekBarHost;
import app.settings.AnimationConstants;
import app.settings.ScaleUpListener;
import app.touch.HelpOverlayView;
import app.transition.AnimatedTransition;
import app.ui.callbacks.FolderPagerAdapter;
import app.ui.controls.LinkedToggleView;
import app.wallpaper.DetailPanelController;

import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.ConfirmPinActivity;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsTransformers;
import com.bo.ios.launcher.ui.view.FolderView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Picks the branch run in every callback. The caller must pair each kind with a target of the
     * matching type, or the cast in that branch throws ClassCastException when the callback fires.
     */
    public final int kind;
    /**
     * Object the selected kind acts on. For kinds 7, 11 and 17 this is another
     * AnimatorCallbackAdapter, and its own target holds the object to update.
     */
    public final Object target;

    public AnimatorCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (kind) {
            // Runs on each repeat. Any fake drag still active on the transformer pager is ended
            // and currentPage is reset to 0 before a new fake drag begins, so every cycle starts
            // from page zero.
            case 9:
                SettingsTransformers owner = (SettingsTransformers) target;
                if (owner.binding.transformerPager.isFakeDragging()) {
                    owner.binding.transformerPager.endFakeDrag();
                }
                owner.currentPage = 0;
                owner.binding.transformerPager.beginFakeDrag();
                break;
            default:
                super.onAnimationRepeat(animation);
                break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                // Passes the offset the bar currently has back to setActionBarHideOffset, so the
                // bar stays where the cancelled animation left it.
                overlayLayout.setActionBarHideOffset(overlayLayout.getActionBarHideOffset());
                break;
            case 9:
                SettingsTransformers owner = (SettingsTransformers) target;
                if (owner.binding.transformerPager.isFakeDragging()) {
                    owner.binding.transformerPager.endFakeDrag();
                }
                break;
            case 19:
                LinkedToggleView toggleView = (LinkedToggleView) target;
                // Re-enables both views that onAnimationStart disabled, so a cancelled animation
                // does not leave them disabled.
                toggleView.setEnabled(true);
                toggleView.linkedView.setEnabled(true);
                break;
            case 25:
                BubbleSeekBarHost host = (BubbleSeekBarHost) target;
                BubbleSeekBar seekBar = host.seekBar;
                // The bubble is hidden only when it is not configured to stay visible.
                // triggerBubbleShowing is cleared in either case, and invalidate redraws the bar
                // in its new state.
                if (!seekBar.isAlwaysShowBubble) {
                    seekBar.hideBubble();
                }
                host.seekBar.triggerBubbleShowing = false;
                host.seekBar.invalidate();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                ListenableAnimation animationTarget = (ListenableAnimation) target;
                //noinspection unchecked
                ArrayList arrayList = new ArrayList(animationTarget.listeners);
                for (int i = 0, size = arrayList.size(); i < size; i++) {
                    ((AnimationCallback) arrayList.get(i)).onAnimationStart(animationTarget);
                }
                break;
            case 5:
                super.onAnimationStart(animation);
                // The target is an AdapterListener whose activity field is cast to
                // PickWidgetActivity. The keyboard opened by its search field is hidden as soon as
                // the animation starts.
                PickWidgetActivity activity = (PickWidgetActivity) ((AdapterListener) target).activity;
                LauncherUtils.hideKeyboard(activity, activity.binding.searchField);
                break;
            case 13:
                super.onAnimationStart(animation);
                LauncherUtils.performHapticFeedback();
                break;
            case 19:
                LinkedToggleView toggleView = (LinkedToggleView) target;
                // Both views are disabled while the animation runs. Case 19 in onAnimationEnd and
                // onAnimationCancel enables them again.
                toggleView.setEnabled(false);
                toggleView.linkedView.setEnabled(false);
                break;
            case 22:
                androidx.activity.f_2.y(target);
                throw null;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.setActionBarHideOffset(overlayLayout.getActionBarHideOffset());
                break;
            case 1:
                ((AnimatedTransition) target).onAnimatorFinished();
                // The transition is notified first, then this listener detaches itself, so a later
                // run of the same animator does not notify the transition again.
                animation.removeListener(this);
                break;
            case 2:
                ListenableAnimation animationTarget = (ListenableAnimation) target;
                //noinspection unchecked
                ArrayList arrayList = new ArrayList(animationTarget.listeners);
                for (int i = 0, size = arrayList.size(); i < size; i++) {
                    ((AnimationCallback) arrayList.get(i)).onAnimationEnd(animationTarget);
                }
                break;
            case 3:
                // Clears the dismissing flag before finish.
                super.onAnimationEnd(animation);
                ((ConfirmPinActivity) target).dismissing = false;
                ((ConfirmPinActivity) target).finish();
                break;
            case 4:
                super.onAnimationEnd(animation);
                // The listener on scaledView's property animator is cleared before the reference
                // is dropped. Otherwise a later animate() call on that view could still fire it.
                if (((Home) target).scaledView != null) {
                    ((Home) target).scaledView.animate().setListener(null);
                }
                ((Home) target).scaledView = null;
                break;
            case 5:
                super.onAnimationEnd(animation);
                ((PickWidgetActivity) ((AdapterListener) target).activity).isHidden = false;
                break;
            case 6:
                super.onAnimationEnd(animation);
                ((RelativeLayout) ((DetailPanelController) target).activity.binding.overlayLayout).setVisibility(View.GONE);
                ((LinearLayout) ((DetailPanelController) target).activity.binding.bottomPanel).setVisibility(View.GONE);
                ((DetailPanelController) target).activity.revealed = false;
                break;
            case 7:
                super.onAnimationEnd(animation);
                ((WallpapersDetailActivity) ((androidx.activity.g_2) ((AnimatorCallbackAdapter) target).target).t).revealed = false;
                break;
            case 8:
                super.onAnimationEnd(animation);
                ((LinearLayout) ((WallpapersDetailActivity) ((androidx.activity.g_2) target).t).binding.bottomPanel).animate().translationY(0).setListener(new AnimatorCallbackAdapter(7, this)).start();
                break;
            case 9:
                SettingsTransformers owner = (SettingsTransformers) target;
                if (owner.binding.transformerPager.isFakeDragging()) {
                    owner.binding.transformerPager.endFakeDrag();
                }
                break;
            case 10:
                super.onAnimationEnd(animation);
                FolderView folder = (FolderView) target;
                folder.setVisibility(View.GONE);
                // Page cleanup runs only when the pager's adapter is a FolderPagerAdapter. Each
                // cell on every page has its animation cancelled and cleared, so no cell keeps an
                // unfinished animation after the folder is hidden.
                if (folder.binding.folderPager.getAdapter() instanceof FolderPagerAdapter) {
                    Iterator iterator = ((FolderPagerAdapter) folder.binding.folderPager.getAdapter()).pages.iterator();
                    while (iterator.hasNext()) {
                        for (View view : ((CellLayout) iterator.next()).getAllCells()) {
                            if (view.getAnimation() != null) {
                                view.getAnimation().cancel();
                            }
                            view.clearAnimation();
                            view.invalidate();
                        }
                    }
                }
                // Drops the folder's references to the view it opened from and to its item once it
                // is hidden.
                folder.sourceView = null;
                folder.folderItem = null;
                break;
            case 11:
                super.onAnimationEnd(animation);
                // Reads the static service instance without a null check, so this kind needs the
                // accessibility service to have set instance first.
                AccessibilityServiceExt service = AccessibilityServiceExt.instance;
                if (service.helpPopup != null) {
                    try {
                        // The window manager is fetched lazily on first use. Any exception from
                        // removeView is swallowed, and helpPopup is cleared whether or not the
                        // removal succeeded.
                        if (service.windowManager == null) {
                            service.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                        }
                        service.windowManager.removeView(service.helpPopup);
                    } catch (Exception ignored) {
                    }
                    service.helpPopup = null;
                }
                ((HelpOverlayView) ((AnimatorCallbackAdapter) target).target).dismissed = false;
                break;
            case 12:
                super.onAnimationEnd(animation);
                ((HelpOverlayView) target).animate().alpha(0f).setListener(new AnimatorCallbackAdapter(11, this)).start();
                break;
            case 14:
                super.onAnimationEnd(animation);
                ((AnimatorEndListener) target).owner.hidden = false;
                break;
            case 15:
                super.onAnimationEnd(animation);
                ((AnimatorEndListener) target).owner.hidden = false;
                // Kind 15 also detaches the owner view from its parent when it is still attached.
                if (((AnimatorEndListener) target).owner.getParent() != null) {
                    View ownerView = ((AnimatorEndListener) target).owner;
                    ((ViewGroup) ownerView.getParent()).removeView(ownerView);
                }
                break;
            case 16:
                super.onAnimationEnd(animation);
                // Runs the optional end action. The target view's property animator duration is
                // then reset to the shared constant, because a ViewPropertyAnimator keeps its
                // settings between animations.
                if (((ScaleUpListener) target).endAction != null) {
                    ((ScaleUpListener) target).endAction.run();
                }
                ((ScaleUpListener) target).targetView.animate().setDuration(AnimationConstants.ANIMATION_DURATION);
                break;
            case 17:
                super.onAnimationEnd(animation);
                // The target is the kind 18 adapter, so the raise applies to the view that adapter
                // animated.
                LauncherUtils.animateRaise((View) ((AnimatorCallbackAdapter) target).target);
                break;
            case 18:
                super.onAnimationEnd(animation);
                ((View) target).animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorCallbackAdapter(17, this)).start();
                break;
            case 19:
                LinkedToggleView toggleView = (LinkedToggleView) target;
                toggleView.setEnabled(true);
                toggleView.linkedView.setEnabled(true);
                break;
            case 20:
                ((HideBottomViewOnScrollBehavior) target).getClass();
                break;
            case 22:
                androidx.activity.f_2.y(target);
                throw null;
            case 23:
                ClearablePanel panel = (ClearablePanel) target;
                // Resets the panel state before restarting its animator.
                panel.resetState();
                panel.animator.start();
                break;
            case 24:
                ((ExpandableTransformationBehavior) target).getClass();
                break;
            case 25:
                BubbleSeekBarHost host = (BubbleSeekBarHost) target;
                BubbleSeekBar seekBar = host.seekBar;
                if (!seekBar.isAlwaysShowBubble) {
                    seekBar.hideBubble();
                }
                host.seekBar.triggerBubbleShowing = false;
                host.seekBar.invalidate();
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
