package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import java.util.ArrayList;

import app.grid.CellLayout;
import app.home.drag.DragTarget;
import app.home.drag.FolderCreator;
import app.settings.AnimationConstants;
import app.settings.HomeSearchMode;
import app.settings.ItemContainer;
import app.settings.LauncherSettings;
import app.task.MultiTaskRunnable;
import drag.DragHelper;

/**
 * Root layer of the home screen. It carries the drag of an item: while a drag runs it takes every
 * touch, draws the dragged view under the finger and tells the registered drag targets where the
 * finger is and where the item was dropped.
 */
public class ItemOptionView extends FrameLayout {

    public final ArrayList<DragTarget> dragTargets = new ArrayList<>();
    // targets whose drop view is under the finger
    public final ArrayList<DragTarget> hoverTargets = new ArrayList<>();

    public Item dragItem;
    public View dragView;
    // the container the dragged view was taken from; null for items that are not on the home
    // screen yet
    public FolderCreator dragContainer;
    // the cell grid the dragged view stood in when the drag started
    public CellLayout dragCell;
    public HomeSearchMode dragMode;
    public Bitmap dragBitmap;
    public boolean dragging = false;
    // false until the finger has moved offsetSmall away from where the drag started
    public boolean dragExceedThreshold = false;

    // last touch position, in this view's coordinates
    public final PointF touchPoint = new PointF();
    public final PointF dragStart = new PointF();
    // finger position inside the dragged view
    public final PointF dragOffset = new PointF();
    public final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final int[] location = new int[2];
    public final int[] targetLocation = new int[2];

    public ItemOptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
    }

    /**
     * The system bars' insets reach Home here. They are stored for the parts that leave room for
     * the bars: the status view, the edit bar, the desktop height and the floating button.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        LauncherSettings.getInstance().put(R.string.pref_key__insets_top, insets.getSystemWindowInsetTop());
        LauncherSettings.getInstance().put(R.string.pref_key__insets_bottom, insets.getSystemWindowInsetBottom());
        LauncherSettings.getInstance().put(R.string.pref_key__insets_left, insets.getSystemWindowInsetLeft());
        LauncherSettings.getInstance().put(R.string.pref_key__insets_right, insets.getSystemWindowInsetRight());
        return super.onApplyWindowInsets(insets);
    }

    public final void addDragListener(DragTarget target) {
        dragTargets.add(target);
    }

    public final Item getDragItem() {
        return dragItem;
    }

    public final Bitmap getDragBitmap() {
        return dragBitmap;
    }

    public final boolean getDragExceedThreshold() {
        return dragExceedThreshold;
    }

    /**
     * Starts following the finger with view. Nothing moves until the finger leaves the threshold;
     * a release before that only ends the drag.
     */
    public final void startDrag(View view, Item item, HomeSearchMode mode) {
        if (dragging) {
            finishDrag();
        }
        dragItem = item;
        dragView = view;
        dragMode = mode;
        dragContainer = null;
        dragCell = view.getParent() instanceof CellLayout ? (CellLayout) view.getParent() : null;
        if (mode == HomeSearchMode.Home || mode == HomeSearchMode.SM) {
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof FolderCreator)) {
                parent = parent.getParent();
            }
            dragContainer = (FolderCreator) parent;
        }
        dragBitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dragBitmap);
            view.draw(canvas);
        }
        getLocationInWindow(location);
        view.getLocationInWindow(targetLocation);
        dragStart.set(touchPoint.x, touchPoint.y);
        dragOffset.set(touchPoint.x - (targetLocation[0] - location[0]), touchPoint.y - (targetLocation[1] - location[1]));
        dragExceedThreshold = false;
        dragging = true;
        hoverTargets.clear();
        for (DragTarget target : new ArrayList<>(dragTargets)) {
            target.onDragStart();
        }
    }

    /**
     * Shows the options popup for the item of view and starts a drag with it, so the item can be
     * moved from the popup as well.
     */
    public final void showOptions(Item item, View view) {
        HomeSearchMode mode = item.getLocation() == ItemContainer.SM ? HomeSearchMode.SM : HomeSearchMode.Home;
        startDrag(view, item, mode);
        DragHelper.showOptions(Home.current, view, item, mode);
    }

    /**
     * The finger has left the threshold: the popup goes, the view leaves its container and the
     * home screen enters edit mode.
     */
    public final void pickUp() {
        if (!dragging || dragExceedThreshold) {
            return;
        }
        dragExceedThreshold = true;
        Home home = Home.current;
        if (home != null && home.handler != null) {
            home.handler.removeCallbacks(home.pendingRunnable);
        }
        DragHelper.hide(true);
        if (home != null) {
            if (dragContainer == null) {
                // an item from the search screen or the app library: those panels close so the
                // home screen shows
                home.dismissOverlays(false, false);
            }
            home.enterEditMode();
        }
        if (dragContainer != null && dragView.getParent() != null) {
            dragContainer.setLastItem(dragView);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchPoint.set(ev.getX(), ev.getY());
        if (!dragging) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragExceedThreshold
                        && (Math.abs(ev.getX() - dragStart.x) >= AnimationConstants.offsetSmall
                        || Math.abs(ev.getY() - dragStart.y) >= AnimationConstants.offsetSmall)) {
                    // the views under the finger stop their own press handling
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    pickUp();
                }
                if (dragExceedThreshold) {
                    dragOver();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // the long press that started the drag used up the gesture: the view under the
                // finger gets no click from this release
                MotionEvent end = MotionEvent.obtain(ev);
                end.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(end);
                end.recycle();
                finishDrag();
                return true;
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Tells every target under the finger where it is, and the ones the finger left that it is
     * gone.
     */
    public final void dragOver() {
        ArrayList<DragTarget> under = new ArrayList<>();
        for (DragTarget target : new ArrayList<>(dragTargets)) {
            PointF local = toTarget(target);
            if (local != null) {
                under.add(target);
                target.onDragOver(local);
            }
        }
        for (DragTarget target : hoverTargets) {
            if (!under.contains(target)) {
                target.onDragEnd();
            }
        }
        hoverTargets.clear();
        hoverTargets.addAll(under);
    }

    /**
     * The finger position in the drop view of target, or null when it is not over that view.
     */
    public final PointF toTarget(DragTarget target) {
        View view = target.getDropView();
        if (view == null || !view.isShown()) {
            return null;
        }
        getLocationInWindow(location);
        view.getLocationInWindow(targetLocation);
        float x = touchPoint.x + location[0] - targetLocation[0];
        float y = touchPoint.y + location[1] - targetLocation[1];
        if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
            return null;
        }
        return new PointF(x, y);
    }

    /**
     * Drops the item on the targets under the finger, lets every target place what it still
     * holds, and ends the drag.
     */
    public final void finishDrag() {
        if (!dragging) {
            return;
        }
        ArrayList<DragTarget> targets = new ArrayList<>(dragTargets);
        if (!dragExceedThreshold) {
            putBack();
        }
        if (dragExceedThreshold && dragItem != null) {
            for (DragTarget target : targets) {
                PointF local = toTarget(target);
                if (local != null) {
                    target.onExternalDrop(local, dragItem);
                }
            }
        }
        for (DragTarget target : targets) {
            target.onDrop();
        }
        for (DragTarget target : hoverTargets) {
            target.onDragEnd();
        }
        hoverTargets.clear();
        if (!dragExceedThreshold) {
            for (DragTarget target : targets) {
                target.onDragCancel();
            }
        }
        for (DragTarget target : targets) {
            target.onDragFinish();
        }
        dragging = false;
        dragExceedThreshold = false;
        dragItem = null;
        dragView = null;
        dragContainer = null;
        dragCell = null;
        dragBitmap = null;
        invalidate();
    }

    /**
     * A drag that never left its threshold moves nothing: a view its container already took out
     * of its cell (a long press in edit mode) goes back there, and the container keeps no pending
     * item, so the options popup acts on the view in the cell.
     */
    public final void putBack() {
        if (dragView == null || dragCell == null || dragView.getParent() != null) {
            return;
        }
        dragCell.addView(dragView);
        if (dragContainer instanceof Desktop) {
            ((Desktop) dragContainer).clearLastItem();
        } else if (dragContainer instanceof Dock) {
            ((Dock) dragContainer).lastItem = null;
        } else if (dragContainer instanceof FolderView) {
            ((FolderView) dragContainer).lastItem = null;
            ((FolderView) dragContainer).lastPage = -1;
        } else if (dragContainer instanceof SlideMenu) {
            ((SlideMenu) dragContainer).lastItem = null;
        }
    }

    /**
     * Moves a picture of the dragged item from the finger to (x, y), window coordinates, and then
     * shows view, which waits there at alpha 0.
     */
    public final void animateDrop(View view, float x, float y) {
        if (dragBitmap == null) {
            view.setAlpha(1.0f);
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(dragBitmap);
        addView(image, new LayoutParams(dragBitmap.getWidth(), dragBitmap.getHeight()));
        image.setX(touchPoint.x - dragOffset.x);
        image.setY(touchPoint.y - dragOffset.y);
        getLocationInWindow(location);
        image.animate()
                .x(x - location[0])
                .y(y - location[1])
                .setDuration(getResources().getInteger(R.integer.popup_item_animation_duration))
                .withEndAction(new DropEnd(this, view, image))
                .start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragExceedThreshold && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchPoint.x - dragOffset.x, touchPoint.y - dragOffset.y, dragPaint);
        }
    }

    /**
     * End of animateDrop: the placed view appears and the moving picture goes.
     */
    public static final class DropEnd implements Runnable {
        public final ItemOptionView optionView;
        public final View view;
        public final ImageView image;

        public DropEnd(ItemOptionView optionView, View view, ImageView image) {
            this.optionView = optionView;
            this.view = view;
            this.image = image;
        }

        @Override
        public void run() {
            view.setAlpha(1.0f);
            new MultiTaskRunnable(this, 21, image).run();
        }
    }
}
