/*
 * Puts a draggable round button in its own overlay window and turns touches on it into tap,
 * double-tap, long-press or drag. The constructor adds the window and starts the dim timer.
 * dispatchTouchEvent moves the window while a finger drags it, and posts TouchButtonTask runnables
 * on the view for each gesture. On release it runs a ValueAnimator that snaps the button to an
 * edge of limitRect; TouchButtonPositionListener writes each frame into layoutParams, and
 * TouchButtonAnimEndListener chains the next step. refreshLayout rebuilds limitRect whenever size
 * or configuration changes. layoutParams.x and layoutParams.y are the shared position state.
 */
package app.touch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;

import app.settings.AnimationConstants;
import app.settings.LauncherSettings;
import core.AppContext;
import logging.Logger2;

public final class FloatingTouchButton extends AppCompatImageView {

    /**
     * The current snap animation. Each release and each animateToEdge call replaces it,
     * refreshLayout cancels it if it is running, and destroy clears it.
     */
    public ValueAnimator animator;
    /**
     * Bounds for the window's top-left corner, not for the whole button. right and bottom already
     * have buttonSize taken off, so they compare directly with layoutParams.x and y. The rectangle
     * stays empty until refreshLayout first runs.
     */
    public final Rect limitRect;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * The orientation seen at the last refreshLayout. A mismatch with the current configuration is
     * how a rotation is detected.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    public WindowManager windowManager;
    /**
     * The modes are 0 for dim, 1 for single tap and 2 for long press. Each task is one shared
     * instance, so removeCallbacks cancels exactly the one that was posted.
     */
    public final TouchButtonTask dimRunnable = new TouchButtonTask(this, 0);
    /**
     * The time of the last tap release that was not a drag. The next release compares against it
     * within CLICK_DURATION.
     */
    public long lastTapTime = 0;
    /**
     * Set by a move past the threshold or by the long-press task. While it is true, the release
     * skips all tap handling, and the release then clears it.
     */
    public boolean dragging = false;

    /**
     * The window position and raw pointer position captured at ACTION_DOWN. Each move is an offset
     * from these, so rounding never builds up across events.
     */
    public int downWinX, downWinY;
    public float downRawX, downRawY;

    public final TouchButtonTask singleTapRunnable = new TouchButtonTask(this, 1);

    public final TouchButtonTask longPressRunnable = new TouchButtonTask(this, 2);

    /**
     * Field initializers run before the constructor body, so the size is already known when
     * layoutParams is built.
     */
    public final int buttonSize = getResources().getDimensionPixelSize(R.dimen.touch_button_size);


    public FloatingTouchButton(Context context) {
        super(context, null);

        setImageResource(R.drawable.ass_touch_icon_touch);
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        limitRect = new Rect();


        // The window is a square of side buttonSize and uses the same API-level choice of window
        // type as the help overlay. NOT_FOCUSABLE keeps key input going to the app underneath.
        layoutParams = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ?
                new WindowManager.LayoutParams(buttonSize, buttonSize,
                        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT) :
                new WindowManager.LayoutParams(buttonSize, buttonSize,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);

        // With LEFT|TOP gravity, x and y are pixel offsets from the screen's top-left. x starts at
        // 0, and y centres the button vertically.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.y = AppContext.display.getHeight() / 2 - buttonSize / 2;

        // If adding the window fails, the error is only logged; the object still exists but shows
        // nothing.
        try {
            getWindowManager().addView(this, layoutParams);
        } catch (Exception e) {
            Logger2.error(e);
        }

        scheduleDim();

    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // One 300 ms window serves two purposes: the gap allowed for a double tap and the delay
        // before a single tap fires.
        final long CLICK_DURATION = 300;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downWinX = layoutParams.x;
                downWinY = layoutParams.y;
                downRawX = e.getRawX();
                downRawY = e.getRawY();

                // The long press fires after twice the system long-press timeout, unless a drag or
                // a release removes it first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                // Removing a pending single tap here is what lets the second tap of a double tap
                // win. Its release then sees a short gap since lastTapTime.
                removeCallbacks(dimRunnable);
                removeCallbacks(singleTapRunnable);
                setAlpha(1.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downRawX;
                float dy = e.getRawY() - downRawY;
                // The casts to int truncate fractional pixel offsets.
                layoutParams.x = downWinX + (int) dx;
                layoutParams.y = downWinY + (int) dy;
                getWindowManager().updateViewLayout(this, layoutParams);

                // Once either axis moves offsetMedium or more, the gesture counts as a drag for
                // the rest of the touch, even if the finger comes back.
                if (Math.abs(dx) >= AnimationConstants.offsetMedium || Math.abs(dy) >= AnimationConstants.offsetMedium) {
                    removeCallbacks(longPressRunnable);
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                } else {
                    float mx = e.getRawX() - downRawX;
                    float my = e.getRawY() - downRawY;
                    // A tap only counts when the net movement from down to up is under the
                    // threshold on both axes.
                    if (Math.abs((int) mx) < AnimationConstants.offsetMedium && Math.abs((int) my) < AnimationConstants.offsetMedium) {
                        // When the stored double-tap action value is 1, the single-tap action runs
                        // at once, with no 300 ms wait for a second tap.
                        if (LauncherSettings.getInstance().getTouchAction(TapAction.DOUBLE_TAP) == 1) {
                            AccessibilityServiceExt.instance.performAction(LauncherSettings.getInstance().getTouchAction(TapAction.SINGLE_TAP));
                        } else {
                            long now = System.currentTimeMillis();
                            // Example: releases at t=1000 and t=1200 give a gap of 200, which is
                            // under 300, so the double-tap action runs. A third release at t=1600
                            // gives a gap of 400, so a single tap is posted again.
                            if (now - lastTapTime < CLICK_DURATION) {
                                Logger2.debug("double-tap touch button");
                                AccessibilityServiceExt.instance.performAction(LauncherSettings.getInstance().getTouchAction(TapAction.DOUBLE_TAP));
                            } else {
                                postDelayed(singleTapRunnable, CLICK_DURATION);
                            }
                            // lastTapTime is updated in both branches, so each tap is compared
                            // only with the tap just before it.
                            lastTapTime = now;
                        }
                    }
                }

                removeCallbacks(longPressRunnable);

                // Edges are tried in order: top, if y is above limitRect.top plus 12dp; then
                // bottom, if y is within 12dp of limitRect.bottom or below it; otherwise the
                // nearer side. Example: left=18 and right=1000 give a midpoint of 18+491=509, so
                // x=400 snaps left and x=600 snaps right.
                if (layoutParams.y < limitRect.top + Logger2.dpToPx(getContext(), 12)) {
                    animator = ValueAnimator.ofInt(layoutParams.y, limitRect.top);
                    animator.addUpdateListener(new TouchButtonPositionListener(this, 1));
                } else if (layoutParams.y >= limitRect.bottom - Logger2.dpToPx(getContext(), 12)) {
                    animator = ValueAnimator.ofInt(layoutParams.y, limitRect.bottom);
                    animator.addUpdateListener(new TouchButtonPositionListener(this, 2));
                } else if (layoutParams.x <= limitRect.left + limitRect.width() / 2) {
                    animator = ValueAnimator.ofInt(layoutParams.x, limitRect.left);
                    animator.addUpdateListener(new TouchButtonPositionListener(this, 3));
                } else {
                    animator = ValueAnimator.ofInt(layoutParams.x, limitRect.right);
                    animator.addUpdateListener(new TouchButtonPositionListener(this, 4));
                }

                // End mode 3 takes the default branch. It re-checks x against limitRect and either
                // snaps horizontally or restarts the dim timer.
                animator.addListener(new TouchButtonAnimEndListener(this, 3));
                animator.setInterpolator(new OvershootInterpolator(1.25f));
                animator.start();
                break;
        }

        // The event is still passed to the normal view dispatch after the window handling.
        return super.dispatchTouchEvent(e);
    }

    /**
     * Removes the listeners before dropping the animator, so a snap that is still running stops
     * moving the window. It then cancels every posted task and removes the window. Failures from
     * these removals are ignored, for example when the window was never added.
     */
    public final void destroy() {
        if (animator != null) {
            animator.removeAllUpdateListeners();

            try {
                animator.removeAllListeners();
            } catch (Exception e) {
            }

            animator = null;
        }

        removeCallbacks(longPressRunnable);
        removeCallbacks(dimRunnable);
        removeCallbacks(singleTapRunnable);


        try {
            getWindowManager().removeView(this);
        } catch (Exception e) {
        }
    }

    /**
     * The old post is removed first, so only one dim is ever pending; it fires 6 s after the last
     * call.
     */
    public final void scheduleDim() {
        removeCallbacks(dimRunnable);
        postDelayed(dimRunnable, 6000L);
    }

    /**
     * Uses the real display size, which includes system bars. On a rotation, the position is kept
     * as a fraction of the old screen size. Example: x=540 on a width of 1080 gives 0.5; with a
     * new sw of 2340 that becomes 1170. The result is then clamped into the new limitRect.
     */
    public final void refreshLayout() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            int sw = dm.widthPixels;
            int sh = dm.heightPixels;

            float dx = 0, dy = 0;

            boolean rotated = orientation != getResources().getConfiguration().orientation;
            if (rotated) {
                // The old size comes from AppContext.display with width and height swapped when
                // the stored orientation was not portrait, so each fraction uses the old extent
                // along that axis.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dx = layoutParams.x / (float) AppContext.display.getWidth();
                    dy = layoutParams.y / (float) AppContext.display.getHeight();
                } else {
                    dx = layoutParams.x / (float) AppContext.display.getHeight();
                    dy = layoutParams.y / (float) AppContext.display.getWidth();
                }
            }

            int margin = Logger2.dpToPx(getContext(), 6);
            // Leaves a 6dp margin on every side; the top also adds the top inset from settings.
            limitRect.set(margin, margin + LauncherSettings.getInstance().getInsetsTop(), sw - margin - buttonSize, sh - margin - buttonSize);

            Logger2.info("refreshLimitRect " + sw + " x " + sh + "   " + limitRect);

            if (rotated) {
                layoutParams.x = (int) (dx * sw);
                layoutParams.y = (int) (dy * sh);
            }

            if (layoutParams.x < limitRect.left) {
                layoutParams.x = limitRect.left;
            } else if (layoutParams.x > limitRect.right) {
                layoutParams.x = limitRect.right;
            }
            if (layoutParams.y < limitRect.top) {
                layoutParams.y = limitRect.top;
            } else if (layoutParams.y > limitRect.bottom) {
                layoutParams.y = limitRect.bottom;
            }


            // Stored only after it has been used, so the next call detects the next rotation.
            orientation = getResources().getConfiguration().orientation;

            getWindowManager().updateViewLayout(this, layoutParams);

            // A running snap aimed at an edge of the old limitRect, so it is cancelled instead of
            // being allowed to finish.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Reports the window position, because the view itself sits at the origin of its own window.
     * layoutParams is null until the constructor assigns it, so calls before that fall back to the
     * view's own value.
     */
    @Override
    public float getX() {
        if (layoutParams != null) {
            return layoutParams.x;
        } else {
            return super.getX();
        }
    }

    @Override
    public float getY() {
        if (layoutParams != null) {
            return layoutParams.y;
        } else {
            return super.getY();
        }
    }

    /**
     * Fades in only from a hidden state: it cancels any property animation and its listener, stops
     * the dim timer, then animates alpha from 0 to 1. End mode 1 then restarts the dim timer.
     */
    public final void show() {
        if (getVisibility() != VISIBLE) {
            animate().setListener(null).cancel();
            removeCallbacks(dimRunnable);
            setAlpha(0.0f);
            setVisibility(VISIBLE);
            animate().alpha(1.0f).setListener(new TouchButtonAnimEndListener(this, 1)).start();
        }
    }

    /**
     * A static accessor that lets TouchButtonPositionListener reach the private getWindowManager.
     */
    public static WindowManager windowManagerOf(FloatingTouchButton floatingTouchButton) {
        return floatingTouchButton.getWindowManager();
    }

    /**
     * A horizontal snap to the left or right edge of limitRect. Update modes 5 and 0 both write x,
     * and end mode 0 only restarts the dim timer, so this step does not chain into another snap.
     */
    public static void animateToEdge(FloatingTouchButton button, boolean toLeft) {
        if (toLeft) {
            button.animator = ValueAnimator.ofInt(new int[]{button.layoutParams.x, button.limitRect.left});
            button.animator.addUpdateListener(new TouchButtonPositionListener(button, 5));
        } else {
            button.animator = ValueAnimator.ofInt(new int[]{button.layoutParams.x, button.limitRect.right});
            button.animator.addUpdateListener(new TouchButtonPositionListener(button, 0));
        }
        button.animator.addListener(new TouchButtonAnimEndListener(button, 0));
        button.animator.setInterpolator(new OvershootInterpolator(1.25f));
        button.animator.start();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    /**
     * Size changes and configuration changes both rebuild limitRect and re-clamp the position.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        Logger2.debug("onSizeChanged -------");
        refreshLayout();
    }
}
