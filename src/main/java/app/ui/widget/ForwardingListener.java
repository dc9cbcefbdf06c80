/*
 * Lets a press that starts on a host view and drags out of it carry on into a popup's list.
 * Subclasses supply the popup and decide whether forwarding starts. onTouch runs in one of two
 * modes, set by the forwarding flag. When not forwarding, it posts press and long-press runnables
 * on down, cancels them on up or cancel, and watches moves for the pointer leaving the view. When
 * forwarding, it maps each event into the list view's coordinates and passes it on until the list
 * stops consuming events or the gesture ends.
 */
package app.ui.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ui.popup.ShowablePopup;

public abstract class ForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final int tapTimeout;
    public final View hostView;
    public final float touchSlop;
    public ForwardingRunnable longPressRunnable;
    public boolean forwarding;
    public int activePointerId;
    public final int[] tmpLocation = new int[2];
    public final int longPressTimeout;
    public ForwardingRunnable pressRunnable;

    public ForwardingListener(View view) {
        hostView = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // The long-press delay is the midpoint of the tap and long-press timeouts. For example,
        // 100 ms and 500 ms give 300 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detaching stops forwarding, forgets the tracked pointer and removes the pending press
        // runnable.
        forwarding = false;
        activePointerId = -1;
        if (pressRunnable != null) {
            hostView.removeCallbacks(pressRunnable);
        }
    }

    public abstract ShowablePopup getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Always returns true, so the base version makes onTouch end forwarding. A subclass may
     * override it to keep forwarding.
     */
    public boolean dismissPopup() {
        ShowablePopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        // Remembers the mode on entry. The event that ends forwarding is still reported as handled
        // and is not delivered to the host.
        boolean wasForwarding = forwarding;
        if (wasForwarding) {
            ShowablePopup popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView popupView = popup.getListView();
                if (popupView != null && popupView.isShown()) {
                    // The copy is shifted from host-local to screen coordinates, then from screen
                    // to list-local coordinates. For example, with the host at (100,200), the list
                    // at (80,400) and the touch at (10,20), the list receives (30,-180).
                    MotionEvent copy = MotionEvent.obtainNoHistory(event);
                    hostView.getLocationOnScreen(tmpLocation);
                    copy.offsetLocation((float) tmpLocation[0], (float) tmpLocation[1]);
                    popupView.getLocationOnScreen(tmpLocation);
                    copy.offsetLocation((float) (-tmpLocation[0]), (float) (-tmpLocation[1]));
                    boolean consumed = popupView.forwardEvent(copy, activePointerId);
                    copy.recycle();
                    int action = event.getActionMasked();
                    // Action 1 is UP and action 3 is CANCEL. Forwarding continues only while the
                    // list consumes events and the gesture has not ended.
                    if (consumed && (action != 1 && action != 3)) {
                        handled = true;
                        forwarding = handled;
                        return handled || wasForwarding;
                    }
                }
            }
            // The popup was gone or the gesture finished, so the popup is dismissed. The
            // forwarding flag is then set from dismissPopup's result.
            handled = !dismissPopup();
            forwarding = handled;
            return handled || wasForwarding;
        }
        boolean needsCancel = false;
        if (hostView.isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Tracks the first pointer. Both runnables are created once, reused for later
                    // gestures, and posted with their delays.
                    activePointerId = event.getPointerId(0);
                    if (pressRunnable == null) {
                        pressRunnable = new ForwardingRunnable(this, 0);
                    }
                    hostView.postDelayed(pressRunnable, tapTimeout);
                    if (longPressRunnable == null) {
                        longPressRunnable = new ForwardingRunnable(this, 1);
                    }
                    hostView.postDelayed(longPressRunnable, longPressTimeout);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    cancelPendingPress();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    // A negative index means the tracked pointer is not in this event, so the move
                    // is ignored.
                    if (pointerIndex >= 0) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        // The pointer left the view (plus slop): start forwarding to the popup
                        if (!(x >= (-touchSlop)) || !(y >= (-touchSlop)) || !(x < ((float) (hostView.getRight() - hostView.getLeft())) + touchSlop) || !(y < ((float) (hostView.getBottom() - hostView.getTop())) + touchSlop)) {
                            cancelPendingPress();
                            // Stops the parent from intercepting the rest of the gesture, for
                            // example to scroll, once the drag has left the view.
                            hostView.getParent().requestDisallowInterceptTouchEvent(true);
                            if (onForwardingStarted()) {
                                handled = true;
                                needsCancel = true;
                            }
                        }
                    }
                    break;
            }
        }
        if (needsCancel) {
            // The host receives a synthetic ACTION_CANCEL so it ends its own press handling once
            // the popup takes over the gesture.
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            hostView.onTouchEvent(cancel);
            cancel.recycle();
        }
        // The handled result becomes the new mode for the next event.
        forwarding = handled;
        return handled || wasForwarding;
    }

    /**
     * Removes both pending runnables, so neither the press nor the long-press action fires.
     */
    public final void cancelPendingPress() {
        if (longPressRunnable != null) {
            hostView.removeCallbacks(longPressRunnable);
        }
        if (pressRunnable != null) {
            hostView.removeCallbacks(pressRunnable);
        }
    }
}
