/*
 * Arranges launcher items on a fixed column-by-row grid, keeps a boolean occupancy matrix in step
 * with the child views, and resolves drag-and-drop onto that grid. onLayout turns the current size
 * into one pixel rectangle per cell, and the hit-testing and drawing code reads those rectangles
 * afterwards. Adding and removing views marks or frees their cells. resolveDrop, compactCells,
 * shiftItemsOut and displaceCell move other items out of the way: each moved Item gets its new
 * position and is saved, its occupancy is updated at once, and it is animated to the new pixel
 * position. The occupancy matrix is allocated here only by removeAllViews (and so by setGridSize),
 * so the grid size must be set before any occupancy query.
 */
package app.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.ItemOptionView;

import app.launcher.util.LauncherUtils;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import logging.Logger2;
import styleable.Styleable;

import java.util.ArrayList;

import anim.ViewAnimatorListener;

public class CellLayout extends ViewGroup {

    // <editor-fold desc="Configuration & Fields">

    private static final long HOVER_DELAY = 600L;

    /**
     * When true, views added while the home screen is in edit mode start a shake animation.
     */
    public boolean animateAdd = true;
    public boolean useHomeSizing = true; // true → page gaps; false → dock or column gaps
    /**
     * Vertical offset added to the cell top when the drag preview bitmap is drawn in onDraw; it is
     * not used for layout.
     */
    public float verticalPadding;

    /**
     * Grid dimensions. If either is zero at layout time, onLayout fills it in: columns come from
     * settings and rows become 1.
     */
    public int columnCount;
    public int rowCount;
    public int horizontalPadding;
    /**
     * Pixel size of one cell, set by onLayout through integer division of the inner width and
     * height.
     */
    public int cellWidth;
    public int cellHeight;

    /**
     * Grid occupancy matrix [col][row] -> true if occupied
     */
    public boolean[][] occupied;

    /**
     * Pixel rectangle for each [column][row], rebuilt on every onLayout. Neighbouring cells share
     * their edge coordinates.
     */
    public Rect[][] cellBounds;
    /**
     * Cell where the drag preview is drawn; (-1, -1) means none.
     */
    public final Point highlightCell = new Point(-1, -1);
    /**
     * Used in onLayout as the bottom-right cell when a child's span runs past the grid.
     */
    public final Rect fallbackRect = new Rect();

    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last direction or side code acted on by resolveDrop. A repeated hover in the same direction
     * does not trigger another shift.
     */
    public int dragDirection;
    /**
     * Time in milliseconds of the last shift made by resolveDrop. A new shift needs HOVER_DELAY to
     * pass after it.
     */
    public long lastMoveTime;

    // </editor-fold>

    // <editor-fold desc="Constructors">

    public CellLayout(Context context) {
        // Home-page sizing: the page gap and vertical spacing are used as padding.
        super(context);
        animateAdd = true;
        useHomeSizing = true;
        applyConfig();
    }

    public CellLayout(Context context, int i1) {
        // Non-home sizing: the padding comes from the dock or column-gap settings, depending on
        // whether this is a Dock.
        super(context);
        animateAdd = true;
        useHomeSizing = false;
        applyConfig();
    }

    public CellLayout(Context context, AttributeSet attrs) {
        // Attribute index 1 sets animateAdd and index 0 sets useHomeSizing. A missing attribute
        // keeps the field's initial true.
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.CELL_LAYOUT);

            if (ta.hasValue(1)) {
                animateAdd = ta.getBoolean(1, true);
            }
            if (ta.hasValue(0)) {
                useHomeSizing = ta.getBoolean(0, true);
            }
            // Padding must be chosen after the attributes are read, because applyConfig branches
            // on useHomeSizing.
            ta.recycle();
        } else {
            animateAdd = true;
            useHomeSizing = true;
        }

        applyConfig();
    }

    public final void applyConfig() {
        // A ViewGroup skips onDraw by default. Clearing this flag lets the drag preview be drawn.
        setWillNotDraw(false);

        // Drag preview paint
        dragPaint.setColor(Color.WHITE);
        dragPaint.setAlpha(100);

        // Selection outline paint
        outlinePaint.setStrokeWidth(Logger2.dpToPx(this.getContext(), 1));
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);

        // Three padding sources: home sizing uses the page gap; otherwise a Dock uses the dock gap
        // and any other layout uses the home column gap.
        int hPad;
        float vPad;

        if (useHomeSizing) {
            hPad = LauncherSettings.getInstance().getPageGap();
            vPad = LauncherSettings.getInstance().getVerticalSpacing();
        } else {
            if (this instanceof Dock) {
                hPad = LauncherSettings.getInstance().getDockGap();
                vPad = LauncherSettings.getHomeDockPadding();
            } else {
                hPad = LauncherSettings.getInstance().getHomeColumnGap();
                vPad = LauncherSettings.getInstance().getDesktopSpacing();
            }
        }

        horizontalPadding = hPad;
        // Only left and right padding are set, with top left at 0. The move helpers rely on this:
        // they compute target x as horizontalPadding + column * cellWidth and target y as row *
        // cellHeight, with no top offset.
        setPadding(hPad, 0, hPad, 0);
        verticalPadding = vPad;
    }
    // </editor-fold>

    // <editor-fold desc="Layout & Measure">

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // compute available space
        int width = (right - left) - getPaddingLeft() - getPaddingRight();
        // Inner size after padding. For example, a 1000-pixel width with 3 columns gives a
        // cellWidth of 333, and 1 pixel is left over at the right.
        int height = (bottom - top) - getPaddingTop() - getPaddingBottom();

        // fallback: column count from settings, at least 1 row
        if (columnCount == 0) {
            if (this instanceof Dock) {
                columnCount = LauncherSettings.getInstance().getDockColumn();
            } else {
                columnCount = LauncherSettings.getInstance().getHomeColumn();
            }
        }
        if (rowCount == 0) {
            rowCount = 1;
        }

        cellWidth = width / columnCount;
        cellHeight = height / rowCount;

        // compute bounds for every (x,y) cell
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int nextLeft = x;
        int nextRight = nextLeft + cellWidth;
        int nextBottom = y + getCellHeight();
        int nextTop = y;

        // Fills cells column by column. Each column resets y to the top and steps down one row
        // height per row, so cellBounds[c][r] = (left + c*w, top + r*h, left + (c+1)*w, top +
        // (r+1)*h).
        cellBounds = new Rect[columnCount][rowCount];

        for (int ci = 0; ci < columnCount; ci++) {
            if (ci != 0) {
                x += cellWidth;
                nextRight += cellWidth;
            }
            y = nextTop;
            for (int ri = 0; ri < rowCount; ri++) {
                if (ri != 0) {
                    y += getCellHeight();
                    nextBottom += getCellHeight();
                }
                Rect bounds = new Rect(x, y, nextRight, nextBottom);
                cellBounds[ci][ri] = bounds;
            }
            // Resets the running bottom edge so the next column starts again at the first row.
            nextBottom = nextTop + getCellHeight();
        }

        int n = getChildCount();
        if (cellBounds == null) return;

        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            // Every child must carry GridLayoutParams. It is measured exactly to its span, so a
            // 2x1 item with 200-pixel cells is 400 pixels wide.
            GridLayoutParams lp = (GridLayoutParams) child.getLayoutParams();
            int mw = MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth, MeasureSpec.EXACTLY);
            int mh = MeasureSpec.makeMeasureSpec(lp.spanY * getCellHeight(), MeasureSpec.EXACTLY);
            child.measure(mw, mh);


            // A child whose origin lies outside cellBounds throws here. The error is logged and
            // that child is left unlaid.
            try {
                Rect topLeft = cellBounds[lp.x][lp.y];
                Rect bottomRight = fallbackRect;

                // The bottom-right cell is looked up only when the whole span fits. Otherwise
                // fallbackRect supplies the far edges.
                if ((lp.x + lp.spanX - 1) < columnCount &&
                        (lp.y + lp.spanY - 1) < rowCount) {
                    bottomRight = cellBounds[lp.x + lp.spanX - 1][lp.y + lp.spanY - 1];
                }

                // The four cases pick which edges come from the far cell: both edges, only the
                // right edge, only the bottom edge, or neither for 1x1.
                if (lp.spanX == 1 && lp.spanY == 1) {
                    child.layout(topLeft.left, topLeft.top, topLeft.right, topLeft.bottom);
                } else if (lp.spanX > 1 && lp.spanY > 1) {
                    child.layout(topLeft.left, topLeft.top, bottomRight.right, bottomRight.bottom);
                } else if (lp.spanX > 1) {
                    child.layout(topLeft.left, topLeft.top, bottomRight.right, topLeft.bottom);
                } else if (lp.spanY > 1) {
                    child.layout(topLeft.left, topLeft.top, topLeft.right, bottomRight.bottom);
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    // <editor-fold desc="View add/remove & internal layout params">

    @Override
    public final void addView(View child) {
        // Occupancy is marked before the view is attached, so the cells already count as taken
        // during the add.
        markOccupied(true, (GridLayoutParams) child.getLayoutParams());
        super.addView(child);
        if (animateAdd && Home.current.editMode) {
            child.startAnimation(LauncherUtils.getShakeAnimation(child.getTag()));
        }
    }

    @Override
    public final void removeView(View child) {
        // Ignores views that belong to another parent. A pending animation is cancelled first, so
        // an animation end callback cannot act on the view after it leaves.
        if (child.getParent() == null || child.getParent().equals(this)) {
            if (child.getAnimation() != null) {
                child.getAnimation().cancel();
            }
            child.clearAnimation();
            markOccupied(false, (GridLayoutParams) child.getLayoutParams());
            super.removeView(child);
        }
    }

    @Override
    public final void removeAllViews() {
        // Reallocating the matrix frees every cell at once, instead of unmarking each child. With
        // a zero dimension the old matrix, if any, is kept.
        if (columnCount > 0 && rowCount > 0) {
            occupied = new boolean[columnCount][rowCount];
        }
        super.removeAllViews();
    }

    /**
     * With animate, the view's cells are freed at once and the view shrinks to zero scale.
     * ViewAnimatorListener receives this layout, the view, onEnd and the code 3. Without animate,
     * the view is removed immediately and onEnd runs synchronously.
     */
    public final void removeViewAnimated(View child, boolean animate, Runnable onEnd) {
        if (child.getParent() == null || child.getParent().equals(this)) {
            if (animate) {
                if (child.getAnimation() != null) {
                    child.getAnimation().cancel();
                }
                child.clearAnimation();
                markOccupied(false, (GridLayoutParams) child.getLayoutParams());
                child.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setListener(new ViewAnimatorListener(this, child, onEnd, 3))
                        .start();
            } else {
                removeView(child);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Grid occupancy helpers">

    /**
     * mark a rectangle area in the grid as occupied or free.
     */
    public final void markOccupied(boolean value, GridLayoutParams cell) {
        // Writes value into every cell of the span, columns from x to x+spanX-1 and rows from y to
        // y+spanY-1. An out-of-range index is logged, and cells written before it stay changed.
        try {
            for (int x = cell.x; x < cell.x + cell.spanX; x++)
                for (int y = cell.y; y < cell.y + cell.spanY; y++)
                    occupied[x][y] = value;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Find the grid cell under a pixel position; with checkSpan, null if the span there is occupied.
     */
    public Point findCellAt(boolean checkSpan, int x, int y, int spanX, int spanY) {
        if (cellBounds == null) {
            return null;
        }

        // Scans column by column and returns the first rectangle containing the point, with edges
        // inclusive. A point on a shared edge, such as x equal to cell 0's right edge, therefore
        // resolves to the lower column.
        for (int ci = 0; ci < columnCount; ci++) {
            for (int ri = 0; ri < rowCount; ri++) {
                Rect r = cellBounds[ci][ri];
                if (y >= r.top && y <= r.bottom && x >= r.left && x <= r.right) {
                    // check span
                    if (checkSpan && isAreaOccupied(spanX, spanY, new Point(ci, ri))) {
                        return null;
                    }
                    return new Point(ci, ri);
                }
            }
        }
        return null;
    }

    public final void clearHighlight() {
        // (-1, -1) makes onDraw skip the drag preview. invalidate redraws so the preview
        // disappears.
        highlightCell.set(-1, -1);
        invalidate();
    }

    /**
     * Checks if an area (spanX x spanY) at an origin cell is occupied or out of the grid
     */
    public final boolean isAreaOccupied(int spanX, int spanY, Point origin) {
        // A span running past the grid counts as occupied. For example, with 4 columns, origin x 3
        // and spanX 2 give 3+2 = 5 > 4, so the result is true without reading any cell.
        if (origin.x + spanX > occupied.length || origin.y + spanY > occupied[0].length) {
            return true;
        }
        for (int y = origin.y; y < origin.y + spanY; y++) {
            for (int x = origin.x; x < origin.x + spanX; x++) {
                if (occupied[x][y]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the first free origin for a span
     */
    public final Point findFreeSpot(int spanX, int spanY) {
        // Row-major search: it returns the top-most, then left-most origin where the span fits, or
        // null when none fits.
        for (int y = 0; y < occupied[0].length; y++) {
            for (int x = 0; x < occupied.length; x++) {
                if (!isAreaOccupied(spanX, spanY, new Point(x, y))) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /**
     * Clears all children and resets occupancy to the new size. cellBounds is rebuilt by the
     * requested layout pass.
     */
    public final void setGridSize(int x, int y) {
        columnCount = x;
        rowCount = y;
        removeAllViews();
        requestLayout();
    }

    /**
     * Build GridLayoutParams for a dropped Item at (x,y). For 1x1 returns exact cell; for bigger spans returns the origin that can contain the span.
     */
    public final GridLayoutParams findPlacement(int x, int y, int spanX, int spanY) {
        // A 1x1 drop needs its exact cell to be free. A larger span takes the cell under the
        // pointer without a check and looks for a free span-sized rectangle covering it.
        Point cell = (spanX == 1 && spanY == 1) ? findCellAt(true, x, y, spanX, spanY) : findSpanOrigin(spanX, spanY, findCellAt(false, x, y, 1, 1));
        return cell == null ? null : new GridLayoutParams(cell.x, cell.y, spanX, spanY);
    }

    /**
     * Finds the origin of a free spanX x spanY rect that includes 'origin'.
     */
    public final Point findSpanOrigin(int spanX, int spanY, Point origin) {
        if (origin == null) return null;
        // The list comes back in reverse row-major order, so the covering free origin that is
        // lowest, then right-most, is chosen first. For a 2x2 span over cell (3,3) with (2,2),
        // (3,2), (2,3) and (3,3) all free, (3,3) wins.
        for (Point spot : (ArrayList<Point>) listFreeSpots(spanX, spanY, true)) {
            if (spot.x <= origin.x && origin.x <= (spot.x + spanX - 1) && spot.y <= origin.y && origin.y <= (spot.y + spanY - 1)) {
                return spot;
            }
        }
        return null;
    }

    /**
     * Collects all free origins for a span.
     */
    public final ArrayList listFreeSpots(int spanX, int spanY, boolean ignoreInputSol) {
        ArrayList spots = new ArrayList<>();
        for (int y = 0; y < occupied[0].length; y++) {
            for (int x = 0; x < occupied.length; x++) {
                if (!isAreaOccupied(spanX, spanY, new Point(x, y))) {
                    if (ignoreInputSol) {
                        spots.add(0, new Point(x, y));
                    } else {
                        spots.add(new Point(x, y));
                    }
                }
            }
        }
        return spots;
    }
    // </editor-fold>

    // <editor-fold desc="Compact & Displace Logic">

    /**
     * Move items left to fill holes until no more moves are possible (or endPoint reached).
     */
    public final void compactCells(boolean animate, Point endPoint) {
        // Each call moves one item into the first free cell in row-major order and then recurses.
        // Compaction continues until no free cell remains, no movable item follows it, or the free
        // cell reaches endPoint.
        Point firstFree = findFirstFreeCell();
        if (firstFree == null) return;
        // At or past endPoint in row-major order. For example, endPoint (2,1) with first free cell
        // (0,2) stops compaction.
        if (endPoint != null && (firstFree.y > endPoint.y || (firstFree.y == endPoint.y && firstFree.x >= endPoint.x))) {
            Logger2.log("vượt quá endPoint - return");
            return;
        }

        BadgeItemView toMove = null;

        // Finds the first occupied cell after the free cell in row-major order whose view is a
        // BadgeItemView tagged with an Item. Cells holding other views are skipped.
        findItem:
        for (int yi = firstFree.y; yi < occupied[0].length; yi++) {
            int startX = (firstFree.y == yi) ? firstFree.x : 0;
            for (int xi = startX; xi < occupied.length; xi++) {
                if (occupied[xi][yi]) {
                    View v = getCellViewAt(new Point(xi, yi));
                    if (v instanceof BadgeItemView && v.getTag() instanceof Item) {
                        toMove = (BadgeItemView) v;
                        break findItem;
                    }
                }
            }
        }

        if (toMove == null) {
            return;
        }

        // The model position is updated and saved before any view work. In both branches below,
        // occupancy also changes before the recursive call, so the next pass sees the new layout.
        Item it = (Item) toMove.getTag();
        it.setX(firstFree.x);
        it.setY(firstFree.y);
        DatabaseManager.get().saveItemAsync(it);

        if (animate) {
            // Pixel target that matches onLayout's origin. For example, with horizontalPadding 16
            // and cellWidth 200, column 2 gives x = 416.
            final float targetLeft = horizontalPadding + (it.getX() * getCellWidth());
            final float targetTop = it.getY() * getCellHeight();

            final GridLayoutParams prevLp = (GridLayoutParams) toMove.getLayoutParams();
            // Moves the occupancy from the old span to the new one now, while the view is still
            // animating. AnimationEndListener receives the start position, the old params, the
            // item and the code 0.
            markOccupied(false, prevLp);
            markOccupied(true, new GridLayoutParams(it.getX(), it.getY(), it.getSpanX(), it.getSpanY()));

            final float startLeft = toMove.getX();
            final float startTop = toMove.getY();

            toMove.animate()
                    .x(targetLeft)
                    .y(targetTop)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimationEndListener(toMove, startLeft, startTop, prevLp, it, 0))
                    .start();
        } else {
            // removeView frees the old cells, and placeView re-adds the view with new params that
            // mark the target cells.
            removeView(toMove);
            placeView(toMove, it.getX(), it.getY(), it.getSpanX(), it.getSpanY());
            toMove.setRound(false);
        }

        compactCells(animate, endPoint);
    }

    /**
     * Recursively push items out of an occupied area into free spots.
     */
    public final void shiftItemsOut(Rect area) {
        // area holds cell indices with inclusive right and bottom edges. Only the first movable
        // item found is handled, and the method then recurses on the same area for the next one.
        for (int xi = area.left; xi <= area.right; xi++) {
            for (int yi = area.top; yi <= area.bottom; yi++) {
                if (!occupied[xi][yi]) continue;
                View v = getCellViewAt(new Point(xi, yi));
                if (v != null && v.getTag() instanceof Item) {
                    Item it = (Item) v.getTag();

                    Point dest = null;
                    int w = it.getSpanX();
                    int h = it.getSpanY();

                    for (Point spot : (ArrayList<Point>) listFreeSpots(w, h, false)) {
                        // Accepts the first free spot, in row-major order, whose whole w x h
                        // rectangle lies left of, right of, above or below area, so the moved item
                        // never lands inside it.
                        if ((spot.x + w - 1 < area.left) || (spot.x > area.right) || (spot.y + h - 1 < area.top) || (spot.y > area.bottom)) {
                            dest = spot;
                            break;
                        }
                    }
                    // An item with no free spot outside the area stays in place, and the scan
                    // moves on to the next cell.
                    if (dest == null) continue;

                    it.setX(dest.x);
                    it.setY(dest.y);
                    DatabaseManager.get().saveItemAsync(it);

                    float left = (it.getX() * getCellWidth()) + horizontalPadding;
                    float top = it.getY() * getCellHeight();

                    // Occupancy switches before the animation starts, so the recursive call and
                    // listFreeSpots see the item at its new place. The listener receives the code
                    // 2.
                    final GridLayoutParams prevLp = (GridLayoutParams) v.getLayoutParams();
                    markOccupied(false, prevLp);
                    markOccupied(true, new GridLayoutParams(it.getX(), it.getY(), it.getSpanX(), it.getSpanY()));

                    float startX = v.getX();
                    float startY = v.getY();

                    v.animate()
                            .x(left)
                            .y(top)
                            .setInterpolator(new LinearInterpolator())
                            .setListener(new AnimationEndListener(v, startX, startY, prevLp, it, 2))
                            .start();

                    shiftItemsOut(area);
                    return;
                }
            }
        }
    }

    /**
     * Shift items from origin toward the next free cell; with no free cell, fade out the last item.
     */
    public final void displaceCell(Point origin) {
        // Looks for the first free cell at or after origin in row-major order. A null or
        // out-of-grid origin leaves freeTarget null.
        Point freeTarget = null;

        if (origin != null && origin.x < columnCount && origin.y < rowCount) {
            findFree:
            for (int yi = origin.y; yi < occupied[0].length; yi++) {
                int startX = (origin.y == yi) ? origin.x : 0;
                for (int xi = startX; xi < occupied.length; xi++) {
                    if (!isAreaOccupied(1, 1, new Point(xi, yi))) {
                        freeTarget = new Point(xi, yi);
                        break findFree;
                    }
                }
            }
        }

        // With no free cell, the last Item-tagged BadgeItemView in row-major order has its cells
        // freed and fades out. The listener code is 0 when the parent is a Desktop, and 1 when the
        // parent is a ViewPager and the folder view is visible. With any other parent, nothing is
        // changed.
        if (freeTarget == null) {
            BadgeItemView lastView = null;
            findBackwards:
            for (int yi = occupied[0].length - 1; yi >= 0; yi--) {
                for (int xi = occupied.length - 1; xi >= 0; xi--) {
                    if (occupied[xi][yi]) {
                        View v = getCellViewAt(new Point(xi, yi));
                        if (v instanceof BadgeItemView && v.getTag() instanceof Item) {
                            lastView = (BadgeItemView) v;
                            break findBackwards;
                        }
                    }
                }
            }

            if (getParent() instanceof Desktop) {
                if (lastView.getAnimation() != null) {
                    lastView.getAnimation().cancel();
                }
                lastView.clearAnimation();
                markOccupied(false, (GridLayoutParams) lastView.getLayoutParams());
                lastView.animate()
                    .alpha(0)
                    .setListener(new FolderAnimationListener(this, lastView, origin, 0))
                    .start();
            } else if (getParent() instanceof ViewPager && ((FolderView) Home.current.views.folderView).getVisibility() == View.VISIBLE) {
                if (lastView.getAnimation() != null) {
                    lastView.getAnimation().cancel();
                }
                lastView.clearAnimation();
                markOccupied(false, (GridLayoutParams) lastView.getLayoutParams());
                lastView.animate()
                    .alpha(0)
                    .setListener(new FolderAnimationListener(this, lastView, origin, 1))
                    .start();
            }
            return;
        }

        // Stops when the free cell is the origin itself, which means the origin is open, or when
        // it is the top-left cell.
        if (freeTarget.equals(origin) || freeTarget.equals(new Point(0, 0))) {
            return;
        }

        Point from = (origin != null) ? origin : new Point(0, 0);
        BadgeItemView toMove = null;

        // Searches backwards from the free cell to origin for the nearest movable item. Moving it
        // one slot forward and recursing shifts the run one step at a time. For example, with
        // origin (1,0), items at (1,0) and (2,0), and (3,0) free: (2,0) moves to (3,0), then (1,0)
        // moves to (2,0), and the next call finds origin free and stops.
        findItem:
        for (int yi = freeTarget.y; yi >= from.y; yi--) {
            int startX = (yi == freeTarget.y) ? freeTarget.x : (columnCount - 1);
            int endX = (yi == from.y) ? from.x : 0;
            for (int xi = startX; xi >= endX; xi--) {
                if (occupied[xi][yi]) {
                    View v = getCellViewAt(new Point(xi, yi));
                    if (v instanceof BadgeItemView && v.getTag() instanceof Item) {
                        toMove = (BadgeItemView) v;
                        break findItem;
                    }
                }
            }
        }

        if (toMove != null) {
            Item it = (Item) toMove.getTag();
            it.setX(freeTarget.x);
            it.setY(freeTarget.y);
            DatabaseManager.get().saveItemAsync(it);

            final float targetLeft = horizontalPadding + (it.getX() * getCellWidth());
            final float targetTop = it.getY() * getCellHeight();

            final GridLayoutParams prevLp = (GridLayoutParams) toMove.getLayoutParams();
            // Occupancy is updated before the recursive call, so that call sees the newly freed
            // cell as its target. The listener receives the code 1.
            markOccupied(false, prevLp);
            markOccupied(true, new GridLayoutParams(it.getX(), it.getY(), it.getSpanX(), it.getSpanY()));

            final float startLeft = toMove.getX();
            final float startTop = toMove.getY();

            toMove.animate()
                    .x(targetLeft)
                    .y(targetTop)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimationEndListener(toMove, startLeft, startTop, prevLp, it, 1))
                    .start();

            displaceCell(origin);
        }
    }
    // </editor-fold>

    // <editor-fold desc="Drag & Drop Helpers">

    /**
     * Resolve a drop and provide a target cell in outCell.
     */
    public final int resolveDrop(int x, int y, Item dragged, Point outCell) {
        // if dropping a widget/wgc on a Dock → not allowed
        if (this instanceof Dock && (dragged.getType() == ItemType.WGC || dragged.getType() == ItemType.WIDGET)) {
            outCell.set(-1, -1);
            return 3;
        }

        Point target = findCellAt(false, x, y, 1, 1);

        if (target != null) {
            if (!target.equals(outCell)) {
                // Moving to a different cell clears the remembered direction, so the same
                // direction can trigger a shift again.
                dragDirection = 0;
            }

            if (dragged.getType() == ItemType.WGC || dragged.getType() == ItemType.WIDGET) {
                // A free widget-sized rectangle covering the pointer cell is used directly.
                Point trySpot = findSpanOrigin(dragged.getSpanX(), dragged.getSpanY(), target);
                if (trySpot != null) {
                    outCell.set(trySpot.x, trySpot.y);
                    return 2;
                }

                // Shifts are rate-limited. At most one is started per HOVER_DELAY (600 ms), and
                // only when the direction differs from the last one.
                if (System.currentTimeMillis() - lastMoveTime > HOVER_DELAY) {
                    int direction = 0;
                    // Direction is derived by comparing the previous cell with the current one. A
                    // row change takes priority over a column change, and no change gives 0.
                    if (outCell.y - target.y > 0) {
                        direction = 4; // up
                    } else if (outCell.y - target.y < 0) {
                        direction = 2; // down
                    } else if (outCell.x - target.x > 0) {
                        direction = 3; // left
                    } else if (outCell.x - target.x < 0) {
                        direction = 1; // right
                    }

                    if (dragDirection != direction) {
                        dragDirection = direction;
                        outCell.set(target.x, target.y);

                        if (direction != 0) {
                            Rect bounds = new Rect(0, 0, 0, 0);
                            // Centers the widget's span on the pointer and clamps it inside the
                            // grid. For example, with spanX 3, pointer column 4 and 5 columns:
                            // halfW is 1, left = min(max(3, 0), 5-3) = 2, and right is 4.
                            int halfW = (dragged.getSpanX() - 1) / 2;
                            int halfH = (dragged.getSpanY() - 1) / 2;
                            bounds.left = Math.min(Math.max(outCell.x - halfW, 0), columnCount - dragged.getSpanX());
                            bounds.right = bounds.left + dragged.getSpanX() - 1;
                            bounds.top = Math.min(Math.max(outCell.y - halfH, 0), rowCount - dragged.getSpanY());
                            bounds.bottom = bounds.top + dragged.getSpanY() - 1;

                            // expand area if overlapping vertically
                            for (int ci = bounds.left; ci <= bounds.right; ci++) {
                                View vTop = getCellViewAt(new Point(ci, bounds.top));
                                if (vTop instanceof ItemCellView && vTop.getTag() instanceof Item) {
                                    Item it = (Item) vTop.getTag();
                                    if (it.getY() < bounds.top) {
                                        bounds.top = it.getY();
                                    }
                                }
                                View vBottom = getCellViewAt(new Point(ci, bounds.bottom));
                                if (vBottom instanceof ItemCellView && vBottom.getTag() instanceof Item) {
                                    Item it = (Item) vBottom.getTag();
                                    if (it.getY() + it.getSpanY() - 1 > bounds.bottom) {
                                        bounds.bottom = it.getY() + it.getSpanY() - 1;
                                    }
                                }
                            }

                            // expand area if overlapping horizontally
                            for (int ri = bounds.top; ri <= bounds.bottom; ri++) {
                                View vLeft = getCellViewAt(new Point(bounds.left, ri));
                                if (vLeft instanceof ItemCellView && vLeft.getTag() instanceof Item) {
                                    Item it = (Item) vLeft.getTag();
                                    if (it.getX() < bounds.left) {
                                        bounds.left = it.getX();
                                    }
                                }
                                View vRight = getCellViewAt(new Point(bounds.right, ri));
                                if (vRight instanceof ItemCellView && vRight.getTag() instanceof Item) {
                                    Item it = (Item) vRight.getTag();
                                    if (it.getX() + it.getSpanX() - 1 > bounds.right) {
                                        bounds.right = it.getX() + it.getSpanX() - 1;
                                    }
                                }
                            }

                            // A rectangle that grows past the grid is dropped, and no shift
                            // happens.
                            if (bounds.left < 0 || bounds.top < 0 || bounds.right >= columnCount || bounds.bottom >= rowCount) {
                                bounds = null;
                            }

                            if (bounds != null) {
                                shiftItemsOut(bounds);
                                lastMoveTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

                return 1;
            } else {
                // App drop on a cell
                outCell.set(target.x, target.y);

                // For an app, a free cell under the pointer is immediately a valid drop. An
                // occupied cell may push items aside once the hover delay has passed.
                if (occupied[outCell.x][outCell.y]) {
                    if (System.currentTimeMillis() - lastMoveTime > HOVER_DELAY) {
                        View hovered = getCellViewAt(target);
                        int side = 0;

                        if (hovered instanceof BadgeItemView) {
                            Rect bounds = cellBounds[target.x][target.y];
                            int w = bounds.right - bounds.left;
                            int h = bounds.bottom - bounds.top;

                            // Picks the side from the outer quarter of the cell holding the
                            // pointer. Left and right are tested before top and bottom. For
                            // example, a 100-pixel-wide cell starting at x 200 reports left for x
                            // between 200 and 225.
                            if (x >= bounds.left && x <= w / 4 + bounds.left) {
                                side = 1; // left
                            } else if (x >= bounds.right - w / 4 && x <= bounds.right) {
                                side = 3; // right
                            } else if (y >= bounds.top && y <= h / 4 + bounds.top) {
                                side = 2; // top
                            } else if (y >= bounds.bottom - h / 4 && y <= bounds.bottom) {
                                side = 4; // bottom
                            }
                        }

                        if (dragDirection != side) {
                            dragDirection = side;
                            if (side != 0) {
                                Point freeAround = null;
                                findFree:
                                for (int yi = 0; yi <= target.y; yi++) {
                                    int startX = (target.y == yi) ? target.x : (occupied.length - 1);
                                    for (int xi = 0; xi <= startX; xi++) {
                                        if (!isAreaOccupied(1, 1, new Point(xi, yi))) {
                                            freeAround = new Point(xi, yi);
                                            break findFree;
                                        }
                                    }
                                }

                                // A free cell before the target means items can be pulled back by
                                // compaction, stopping at the target. Otherwise only a left or top
                                // hover pushes items forward from the target.
                                if (freeAround != null) {
                                    compactCells(true, target);
                                    lastMoveTime = System.currentTimeMillis();
                                    return 2;
                                }

                                if (side == 1 || side == 2) {
                                    displaceCell(target);
                                    lastMoveTime = System.currentTimeMillis();
                                    return 2;
                                }
                            }
                        }
                    }
                    return 1;
                }
                return 2;
            }
        } else {
            outCell.set(-1, -1);
            return 3;
        }
    }

    public final void setHighlightCell(Point p) {
        // Only stores the cell and redraws. The point must be a valid cell index, because onDraw
        // reads cellBounds at it.
        highlightCell.set(p.x, p.y);
        invalidate();
    }

    // </editor-fold>

    // <editor-fold desc="Queries & Updates">

    public final void refreshAppIcon(App modifiedApp) {
        // Only views tagged with an Item are considered. App items match on both package and class
        // name, and the new icon is applied directly.
        for (View v : getAllCells()) {
            if (!(v instanceof BadgeItemView)) continue;
            if (!(v.getTag() instanceof Item)) continue;
            Item it = (Item) v.getTag();

            if (it.getType() == ItemType.APP) {
                if (it.getPackageName().equals(modifiedApp.getPackageName()) && it.getClassName().equals(modifiedApp.getClassName())) {
                    ((BadgeItemView) v).setIcon(modifiedApp.getIconApp(true));
                    v.postInvalidate();
                }
            } else if (it.getType() == ItemType.FOLDER) {
                // A folder is redrawn with its own freshly built icon when any child item matches.
                // The loop runs over a copy of the child list.
                if (it.getChildItems() == null) continue;
                boolean refresh = false;

                for (Item child : new ArrayList<>(it.getChildItems())) {
                    if (child.getPackageName().equals(modifiedApp.getPackageName()) && child.getClassName().equals(modifiedApp.getClassName())) {
                        refresh = true;
                    }
                }

                if (refresh) {
                    ((BadgeItemView) v).setIcon(it.getIconIT(true));
                    v.postInvalidate();
                }
            }
        }
    }

    /**
     * Collect all child views (cells) currently attached to this layout.
     */
    public final ArrayList<View> getAllCells() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    /**
     * Returns the view occupying a given grid cell.
     */
    public final View getCellViewAt(Point cell) {
        // Returns the first child, in child order, whose span covers the cell. This relies on the
        // layout params rather than the occupancy matrix.
        if (cell == null) return null;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GridLayoutParams lp = (GridLayoutParams) child.getLayoutParams();
            if (cell.x >= lp.x && cell.y >= lp.y && cell.x < (lp.x + lp.spanX) && cell.y < (lp.y + lp.spanY)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public final Point findFirstFreeCell() {
        // Row-major scan, so row 0 is checked left to right before row 1.
        for (int yi = 0; yi < occupied[0].length; yi++) {
            for (int xi = 0; xi < occupied.length; xi++) {
                if (!occupied[xi][yi]) {
                    return new Point(xi, yi);
                }
            }
        }
        return null;
    }

    /**
     * Not final, unlike getCellWidth. Row heights in onLayout, child measurement and the move
     * helpers all come through this method, not the field.
     */
    public int getCellHeight() {
        return cellHeight;
    }

    public final int getCellWidth() {
        return cellWidth;
    }
    // </editor-fold>

    // <editor-fold desc="Place view">

    /**
     * Creates GridLayoutParams and adds a view at (x,y) with spans.
     */
    public final void placeView(View v, final int x, final int y, final int spanX, final int spanY) {
        // The params must be set before addView, which reads them to mark occupancy.
        v.setLayoutParams(new GridLayoutParams(x, y, spanX, spanY));
        addView(v);
    }
    // </editor-fold>

    // <editor-fold desc="Drawing">

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first layout or when there is no current Home.
        if (cellBounds == null || Home.current == null) return;

        // draw drag preview bitmap
        if (((ItemOptionView) Home.current.views.itemOptionView).getDragBitmap() != null
                && ((ItemOptionView) Home.current.views.itemOptionView).getDragExceedThreshold()
                && highlightCell.x != -1 && highlightCell.y != -1) {
            Rect areaCell = cellBounds[highlightCell.x][highlightCell.y];
            float left = areaCell.left;
            float top = verticalPadding + areaCell.top;
            canvas.drawBitmap(((ItemOptionView) Home.current.views.itemOptionView).getDragBitmap(), left, top, dragPaint);
        }
    }
    // </editor-fold>

    // </editor-fold>

}
