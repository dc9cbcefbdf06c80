/*
 * Lays out and manages a slide-menu grid of items held in homeBinding.cellContainer, and drives
 * the swipe that moves between this menu and the home screen. Widget items are placed at stored or
 * free cells, and a new row is added whenever no free spot exists. Removals by item or package are
 * followed by compactRows, which pulls rows up into gaps, and trimEmptyRows, which drops empty
 * trailing rows; moved and placed items are saved through DatabaseManager. Touch handling records
 * the down point in both touch callbacks, claims horizontal drags, scales and fades the home
 * container and wallpaper while dragging, and on release hides or shows the menu. homeBinding must
 * be set before the unguarded grid methods run.
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.g_2;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import java.util.ArrayList;

import app.ui.widget.HelpBinding;

import app.home.drag.FolderCreator;

import app.ui.callbacks.SlideMenuRunnable;
import app.ui.callbacks.DispatchRunnable;

import logging.Logger2;

import app.grid.ItemCellView;
import app.grid.CellLayout;

import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.ItemType;
import app.settings.AnimationConstants;
import app.transformer.BasePageTransformer;

import views.ViewFinder;

import core.AppContext;

public class SlideMenu extends FrameLayout implements FolderCreator {

    public static final int DEFAULT_STATE;

    public long touchDownTime;
    public int columnCount = 4;
    public int rowCount = 0;
    public View lastItem;
    public HelpBinding homeBinding;
    public float downX;
    public float downY;
    public final g_2 checkRunnable = new g_2(26, this);
    // pixels checkRunnable scrolls per step while a dragged item rests near the top or bottom
    // edge; 0 stops it
    public int scrollStep;
    public final Point invalidPoint = new Point(-1, -1);
    /**
     * Gesture kind for the current touch: 0 idle, 1 horizontal, 2 vertical. It is reset on down,
     * up and cancel, and fixed by the first move that passes offsetMedium.
     */
    public int gestureState = 0;

    public SlideMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final synchronized void removeItem(Item item, boolean z, boolean z2) {
        // Without a binding there is no grid, so nothing is removed. Cells are matched with
        // Item.equals, so every cell whose tag equals the item is removed, each animated with a
        // DispatchRunnable carrying z2.
        if (homeBinding == null) return;
        for (View u : homeBinding.cellContainer.getAllCells()) {
            if (u.getTag() instanceof Item && ((Item) u.getTag()).equals(item)) {
                homeBinding.cellContainer.removeViewAnimated(u, z, new DispatchRunnable(1, this, z2));
            }
        }
    }

    @Override
    public final boolean addItemView(Item item) {
        if (homeBinding == null) return false;
        // Only WGC and WIDGET items are placed here; any other type returns false with no view
        // created.
        if (item.getType() == ItemType.WGC || item.getType() == ItemType.WIDGET) {
            CellLayout layout = homeBinding.cellContainer;
            final Point position = new Point(item.getX(), item.getY());
            // The item keeps its stored x and y; if that span is already taken, the item is
            // rejected rather than moved.
            if (layout.isAreaOccupied(item.getSpanX(), item.getSpanY(), position)) {
                Logger2.d("SMChild addItemToCell \u0111\u00e3 c\u00f3 item kh\u00f4ng add \u0111\u01b0\u1ee3c " + item);
                return false;
            }

            View view = ViewFinder.createItemView(getContext(), this, item, true);
            if (view == null) return false;
            // Page and container are set after the view is built, and nothing is saved here, so
            // callers persist the item themselves.
            item.setPage(0);
            item.setLocation(ItemContainer.SM);
            homeBinding.cellContainer.placeView(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        } else {
            return false;
        }
    }

    public final boolean placeItemInFreeCell(Item data) {
        // Retries until findFreeSpot returns a point, calling addRow after each miss. For example,
        // a full 4x3 grid grows to 4x4 and the item lands in row 3.
        if (homeBinding.cellContainer.occupied == null) return false;
        while (true) {
            Point free = homeBinding.cellContainer.findFreeSpot(data.getSpanX(), data.getSpanY());
            if (free != null) {
                data.setPage(0);
                data.setX(free.x);
                data.setY(free.y);
                data.setLocation(ItemContainer.SM);
                data.setState(ItemVisibility.Visible);
                // The position is saved before the view is added, so the stored item matches the
                // cell it is drawn in.
                DatabaseManager.get().saveItem(data);
                addItemView(data);
                postDelayed(new SlideMenuRunnable(this, 1), 600);
                return true;
            }
            addRow();
        }
    }

    public final synchronized void removeItemsByPackage(String packageName) {
        if (homeBinding == null) return;
        boolean removed = false;
        for (View u : homeBinding.cellContainer.getAllCells()) {
            if (u.getTag() instanceof Item && ((Item) u.getTag()).getPackageName().equals(packageName)) {
                homeBinding.cellContainer.removeView(u);
                removed = true;
            }
        }
        // Compaction only runs when a view was removed, but trailing empty rows are trimmed on
        // every call.
        if (removed) {
            compactRows();
        }
        trimEmptyRows();
    }

    public final void compactRows() {
        // Find the first fully empty row
        int firstEmptyRow = -1;
        // Only rows before the last are scanned, so an empty last row never starts a move. It is
        // left to trimEmptyRows.
        for (int r = 0; r < homeBinding.cellContainer.rowCount - 1; r++) {
            boolean empty = true;
            for (int c = 0; c < homeBinding.cellContainer.columnCount; c++) {
                if (homeBinding.cellContainer.occupied[c][r]) {
                    empty = false;
                    break;
                }
            }
            if (empty) {
                firstEmptyRow = r;
                break;
            }
        }
        if (firstEmptyRow == -1) return;

        // Collect items below firstEmptyRow and move them up
        for (int r = firstEmptyRow + 1; r < homeBinding.cellContainer.rowCount; r++) {
            ArrayList<View> viewsInRow = collectViewsInColumn(r);
            if (viewsInRow.size() > 0) {
                for (View v : viewsInRow) {
                    // Each view is removed before being placed again at its new y, so its old
                    // cells are freed first.
                    homeBinding.cellContainer.removeView(v);
                    Item i = (Item) v.getTag();
                    i.setY(firstEmptyRow);
                    i.setPage(0);
                    i.setLocation(ItemContainer.SM);
                    DatabaseManager.get().saveItem(i);
                    homeBinding.cellContainer.placeView(v, i.getX(), i.getY(), i.getSpanX(), i.getSpanY());
                }
                compactRows();
                return;
            }
        }
    }

    /**
     * Walks every column at the fixed row y and returns the views found there. A widget spanning
     * several columns occupies several cells that map to one item, so ids are deduplicated; a
     * 2-wide widget at columns 0 and 1 is returned once.
     */
    public final ArrayList<View> collectViewsInColumn(int y) {
        ArrayList<View> result = new ArrayList<>();
        ArrayList<Object> addedStableIds = new ArrayList<>();
        for (int x = 0; x < homeBinding.cellContainer.occupied.length; x++) {
            if (homeBinding.cellContainer.occupied[x][y]) {
                Point p = new Point(x, y);
                View v = homeBinding.cellContainer.getCellViewAt(p);
                // Only ItemCellView instances tagged with an Item are collected; other occupied
                // cells are skipped.
                if (v instanceof ItemCellView && v.getTag() instanceof Item) {
                    Item item = (Item) v.getTag();
                    if (!addedStableIds.contains(item.getId())) {
                        addedStableIds.add(item.getId());
                        result.add(v);
                    }
                }
            }
        }
        return result;
    }

    public final void addRow() {
        // Preserve old occupancy
        boolean[][] old = new boolean[homeBinding.cellContainer.columnCount][homeBinding.cellContainer.rowCount];
        for (int x = 0; x < homeBinding.cellContainer.columnCount; x++) {
            for (int y = 0; y < homeBinding.cellContainer.rowCount; y++) {
                // With no occupancy array, every cell of the copy is treated as free.
                if (homeBinding.cellContainer.occupied != null) old[x][y] = homeBinding.cellContainer.occupied[x][y];
                else old[x][y] = false;
            }
        }

        // Increase logical rows
        homeBinding.cellContainer.rowCount += 1;

        // Reallocate occupancy with correct dimensions and restore prior values
        homeBinding.cellContainer.occupied = new boolean[homeBinding.cellContainer.columnCount][homeBinding.cellContainer.rowCount];
        for (int x = 0; x < homeBinding.cellContainer.columnCount; x++) {
            for (int y = 0; y < homeBinding.cellContainer.rowCount; y++) {
                // The new last row starts empty and all earlier rows keep their old flags; for
                // example, 4x3 becomes 4x4 with row 3 false.
                if (y == homeBinding.cellContainer.rowCount - 1) homeBinding.cellContainer.occupied[x][y] = false; // new row empty
                else homeBinding.cellContainer.occupied[x][y] = old[x][y];
            }
        }

        // Relayout
        homeBinding.cellContainer.requestLayout();
        requestLayout();
    }

    /**
     * The new item takes over the old item's cell, page and span. The old view, widget and
     * database row are removed only if a view for the new item could be built.
     */
    public final void replaceWidgetItem(Item w, Item oldItem, View oldView) {
        w.setX(oldItem.getX());
        w.setY(oldItem.getY());
        w.setPage(oldItem.getPage());
        w.setSpanX(oldItem.getSpanX());
        w.setSpanY(oldItem.getSpanY());
        w.setLocation(ItemContainer.SM);
        w.setState(ItemVisibility.Visible);
        View newView = ViewFinder.createItemView(getContext(), this, w, true);
        if (newView != null) {
            homeBinding.cellContainer.removeView(oldView);
            WidgetManager.get().removeWidget(oldItem.getWidgetValue());
            DatabaseManager.get().deleteItem(oldItem, false);
            homeBinding.cellContainer.placeView(newView, w.getX(), w.getY(), w.getSpanX(), w.getSpanY());
            DatabaseManager.get().saveItem(w);
        } else {
            // When no view can be built, the new item's widget is released and the old item stays
            // in place.
            WidgetManager.get().removeWidget(w.getWidgetValue());
        }
    }

    public final void trimEmptyRows() {
        // Copies the occupancy, drops trailing empty rows while keeping at least one row, then
        // rebuilds the array at the smaller size. For example, with 4 rows where rows 2 and 3 are
        // empty, rowCount becomes 2; an all-empty grid keeps 1 row.
        if (homeBinding.cellContainer.occupied == null) return;
        boolean[][] old = new boolean[homeBinding.cellContainer.columnCount][homeBinding.cellContainer.rowCount];
        for (int x = 0; x < homeBinding.cellContainer.columnCount; x++) {
            for (int y = 0; y < homeBinding.cellContainer.rowCount; y++) {
                old[x][y] = homeBinding.cellContainer.occupied[x][y];
            }
        }

        // Determine new row count by trimming trailing completely empty rows
        int newRows = homeBinding.cellContainer.rowCount;
        boolean compacting = true;
        while (compacting && newRows > 1) {
            boolean lastEmpty = true;
            for (int x = 0; x < homeBinding.cellContainer.columnCount; x++) {
                if (old[x][newRows - 1]) {
                    lastEmpty = false; break;
                }
            }
            if (lastEmpty) newRows -= 1; else compacting = false;
        }
        homeBinding.cellContainer.rowCount = newRows;
        homeBinding.cellContainer.occupied = new boolean[homeBinding.cellContainer.columnCount][homeBinding.cellContainer.rowCount];
        for (int x = 0; x < homeBinding.cellContainer.columnCount; x++) {
            for (int y = 0; y < homeBinding.cellContainer.rowCount; y++) {
                homeBinding.cellContainer.occupied[x][y] = old[x][y];
            }
        }
        homeBinding.cellContainer.requestLayout();
        requestLayout();
    }

    
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touch is ignored while Home.current is missing or its initialized flag is set.
		if (Home.current == null) return false;
		if (Home.current.initialized) return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// The down point is recorded here as well as in onTouchEvent. After interception,
			// onTouchEvent gets no down event of its own and uses these values.
			downX = ev.getRawX();
			downY = ev.getRawY();
			touchDownTime = System.currentTimeMillis();
			gestureState = 0; // Idle at the start
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float deltaX = ev.getRawX() - downX;
            float deltaY = ev.getRawY() - downY;

			// Determine if intercepting horizontal move
			if (Math.abs(deltaX) >= AnimationConstants.offsetMedium) {
				// Once the horizontal distance from the down point reaches offsetMedium, the rest
				// of the gesture is taken from the children.
				return true;
			}

			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			gestureState = 0;
			break;
		}
		}
		return super.onInterceptTouchEvent(ev);
	}

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (Home.current == null) return false;
        if (Home.current.initialized) return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                touchDownTime = System.currentTimeMillis();
                gestureState = 0; // Idle at the start
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // Horizontal is tested first, so a diagonal move that passes the threshold on both
                // axes counts as horizontal. The vertical state only blocks the horizontal
                // handling below.
                if (gestureState == 0) { // First meaningful move determines gesture type
                    if (Math.abs(deltaX) >= AnimationConstants.offsetMedium) {
                        gestureState = 1; // Horizontal
                    } else if (Math.abs(deltaY) >= AnimationConstants.offsetMedium) {
                        gestureState = 2; // Vertical
                    }
                }

                if (gestureState == 1) {
                    // Horizontal swipe for menu transition
                    if (deltaX <= AnimationConstants.offsetMedium && deltaX >= -AnimationConstants.offsetMedium) {
                        Home.current.views.homeContainer.setScaleX(0.86f);
                        Home.current.views.homeContainer.setScaleY(0.86f);
                        Home.current.views.blurWallpaper.setAlpha(1f);
                        Home.current.views.homeContainer.setAlpha(0f);
                        Home.current.views.slideMenu.setTranslationX(0);
                    } else {
                        if (deltaX > AnimationConstants.offsetMedium) {
                            // A rightward drag moves the menu by only a fifth of the distance past
                            // the threshold; 100 px past it gives 20 px.
                            Home.current.views.slideMenu.setTranslationX((deltaX - AnimationConstants.offsetMedium) * 0.2f);
                        } else if (deltaX < -AnimationConstants.offsetMedium) {
                            // Past the threshold leftward, abs(offsetMedium + deltaX) is the
                            // distance d dragged beyond it. Scale grows by 0.14 * d / screen
                            // width; d = 500 on a 1000 px screen gives 0.93. NaN and infinite
                            // results, as from a zero width, are skipped.
                            float scale = 0.86f + 0.13999999f * Math.abs(AnimationConstants.offsetMedium + deltaX) / (float) AppContext.instance.getScreenWidth();
                            if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
                                Home.current.views.homeContainer.setScaleX(scale);
                                Home.current.views.homeContainer.setScaleY(scale);
                            }
                            // progress = 2 - d / (width / 2). With width 1000, d = 750 gives 0.5,
                            // so wallpaper and home are each at 0.5, and d = 1000 gives 0.
                            float progress = 2f - (float) Math.abs(AnimationConstants.offsetMedium + deltaX) / (AppContext.instance.getScreenWidth() / 2f);
                            Home.current.views.blurWallpaper.setAlpha(progress);
                            Home.current.views.homeContainer.setAlpha(1f - progress);
                            Home.current.views.slideMenu.setTranslationX(AnimationConstants.offsetMedium + deltaX);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (gestureState == 1) {
                    long dt = System.currentTimeMillis() - this.touchDownTime;
                    // Flick speed in px per ms, positive when moving left. 300 px in 200 ms gives
                    // 1.5, which hides the menu, as does a leftward translation past two-fifths of
                    // the width; otherwise it is shown again.
                    float flickVelocity = (downX - motionEvent.getRawX()) / (float) dt;
                    if (flickVelocity > 1f || getTranslationX() <= -getWidth() * 2.0f / 5.0f) {
                        BasePageTransformer.hideSlideMenu();
                    } else {
                        BasePageTransformer.showSlideMenu();
                    }
                }
                gestureState = 0;
                break;
            }
        }
        // Every event that passes the Home checks is consumed, so this view keeps receiving the
        // rest of the gesture.
        return true;
    }

    @Override
    public void setLastItem(View view) {
        this.lastItem = view;
        // A view still inside a CellLayout is detached from it, so the held view no longer sits in
        // the grid.
        if (this.lastItem.getParent() != null && this.lastItem.getParent() instanceof CellLayout) {
            ((CellLayout) this.lastItem.getParent()).removeView(this.lastItem);
        }
    }

    static {
        DEFAULT_STATE = 0;
    }
}
