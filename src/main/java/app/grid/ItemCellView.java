/*
 * Wraps a grid item's content view in a frame that adds inset margins, a drawn label, edit-mode
 * decorations and touch-driven resizing. The constructor takes the insets from the desktop or
 * slide-menu spacing settings. dispatchDraw paints the label under the content, a delete mark on
 * widgets in edit mode and, while editing is set, a selection outline with handles; onDraw adds a
 * widget border. In onTouchEvent, a press on a handle sets resizeMode, and later moves turn the
 * finger position into grid cells and call tryMoveTo, which checks the target area and, on
 * success, saves the item and updates the widget size options.
 */
package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.ScrollViewExt;
import com.home.base.manager.BaseTypeface;
import app.drop.DropResults;
import app.home.drag.FolderCreator;
import app.settings.AnimationConstants;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import logging.Logger2;
import app.weather.WidgetView;

public final class ItemCellView extends FrameLayout {

    /**
     * Horizontal inset in px, used for the child margins, the widget size options and the
     * edit-mode border.
     */
    public int originX;
    public float originY;
    /**
     * Extra space under the content that is reserved for the label, taken from the label offset
     * setting.
     */
    public final float cellHeight;
    public final View contentView;
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect labelBounds = new Rect();
    public final Item item;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final FolderCreator listener;
    public CellLayout cellLayout;
    public boolean editing = false;
    /**
     * Radius of each resize handle, and also the inset of the selection outline from the selection
     * edges.
     */
    public final int handleSize = Logger2.dpToPx(getContext(), 6);
    /**
     * Set on a press to 1 for the left, 2 for the top, 3 for the right or 4 for the bottom handle,
     * and reset to 0 when the gesture ends.
     */
    public int resizeMode = NO_RESIZE;
    /**
     * -1 means "not set"; the next dispatchDraw while editing replaces it with the matching view
     * bound.
     */
    public int selLeft = -1, selTop = -1, selRight = -1, selBottom = -1;
    public float touchStartX;
    public float touchStartY;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached by onDraw and cleared by clearBounds, so it is rebuilt after the view changes size.
     */
    public RectF borderRect = null;
    /**
     * Reposted 4 s after a resize gesture ends; a press that lands on a handle cancels it.
     */
    public final LongPressTask delayedResetAction = new LongPressTask(this, 0);
    /**
     * Posted on a press at twice the system long-press timeout, and cancelled by up, cancel or a
     * move beyond offsetSmall.
     */
    public final LongPressTask longPressAction = new LongPressTask(this, 1);
    public String label;
    public boolean showLabel = true;

    public static final int NO_RESIZE = 0;

    public ItemCellView(Context context, FrameLayout view, Item item, FolderCreator creator, boolean showLabel) {
        super(context);
        setWillNotDraw(false);
        // The lite version hides the label whatever the caller passes.
        if (Application.instance.liteVersion) {
            this.showLabel = false;
        } else {
            this.showLabel = showLabel;
        }
        this.item = item;

        // Desktop items use the column gap and desktop spacing; all other locations use the page
        // gap and vertical spacing.
        if (item.getLocation() == ItemContainer.Desktop) {
            originX = LauncherSettings.getInstance().getHomeColumnGap();
            originY = LauncherSettings.getInstance().getDesktopSpacing();
        } else {
            originX = LauncherSettings.getInstance().getPageGap();
            originY = LauncherSettings.getInstance().getVerticalSpacing();
        }

        cellHeight = LauncherSettings.getInstance().getLabelOffset();

        if (Application.instance.liteVersion) {
            // The lite version shrinks the insets; for example, originX 24 becomes 10 and originY
            // 36 becomes 10.
            originX = (int) (originX / 2.4f);
            originY = originY / 3.6f;
        }

        this.listener = creator;
        this.contentView = view;
        ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Each margin subtracts the content's own padding so the visible content starts exactly
        // originX/originY in. The bottom margin adds cellHeight, leaving room for the label that
        // dispatchDraw puts at getHeight() - originY.
        lp.setMargins(originX - view.getPaddingLeft(), (int) originY - view.getPaddingTop(), originX - view.getPaddingRight(), (int) (originY + cellHeight - view.getPaddingBottom()));
        addView(view, lp);

        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(BaseTypeface.getRegular());
        // The label text is 20% of the icon size and has a black shadow with blur radius 10 behind
        // the white glyphs.
        labelPaint.setTextSize(LauncherSettings.getInstance().getIconSize() * 0.2f);
        labelPaint.setShadowLayer(10, 0, 0, Color.BLACK);

        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(Logger2.dpToPx(getContext(), 1));

        borderPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white60));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Logger2.dpToPx(getContext(), 2));
        setOnLongClickListener(new LongClickConsumer());
        setOnClickListener(new ActionClickListener(0, item));
    }

    /**
     * Resets the selection edges to "not set" and drops the cached border. s chooses whether to
     * redraw now; the resize code passes false because it invalidates after its switch.
     */
    public final void clearBounds(boolean s) {
        this.selLeft = this.selTop = this.selRight = this.selBottom = -1;
        this.borderRect = null;
        if (s) invalidate();
    }

    /**
     * Grows or moves the item to x,y with span w×h, using the current desktop page for Desktop
     * items and the slide menu container otherwise. On success it updates the item, layout params
     * and widget options, saves the item and returns true. On failure it restores the old
     * occupancy and returns false.
     */
    public final boolean tryMoveTo(int x, int y, int w, int h) {
        CellLayout cell;
        Item i = this.item;
        if (i.getLocation() == ItemContainer.Desktop) {
            cell = ((Desktop)((Home)Home.current).views.desktop).getCurrentPage();
        } else {
            cell = (CellContainerScroll) ((SlideMenu)((Home)Home.current).views.slideMenu).homeBinding.cellContainer;
        }
        // The item's own cells are freed first; otherwise, growing over the area it already covers
        // would always count as occupied.
        cell.markOccupied(false, (GridLayoutParams) getLayoutParams());
        if (!cell.isAreaOccupied(w, h, new Point(x, y))) {
            i.setX(x);
            i.setY(y);
            i.setSpanX(w);
            i.setSpanY(h);
            GridLayoutParams layoutParams = new GridLayoutParams(i.getX(), i.getY(), i.getSpanX(), i.getSpanY());
            cell.markOccupied(true, layoutParams);
            setLayoutParams(layoutParams);
            updateWidgetSize(i);
            // The item is written to the database only when the new area was free.
            DatabaseManager.get().saveItem(i);
            View view = contentView;
            if (view instanceof WidgetView) ((WidgetView)view).onPause();
            return true;
        } else {
            cell.markOccupied(true, (GridLayoutParams) getLayoutParams());
            return false;
        }
    }

    /**
     * Sends the widget host a fixed size for widget items only: min and max are set to the same
     * value. Width is spanX*cellW - 2*originX; for example, span 2, cellW 200 and originX 12 give
     * 376. Height is spanY*cellH - (2*originY - cellHeight); for example, span 2, cellH 220,
     * originY 10 and cellHeight 30 give 450.
     */
    public final void updateWidgetSize(Item i) {
        if (i.getType() != ItemType.WIDGET) return;
        int cellW, cellH;
        if (i.getLocation() == ItemContainer.Desktop) {
            if (((Desktop) ((Home)Home.current).views.desktop).getCurrentPage() != null) {
                cellW = ((Desktop)((Home)Home.current).views.desktop).getCurrentPage().getCellWidth();
                cellH = ((Desktop)((Home)Home.current).views.desktop).getCurrentPage().getCellHeight();
            } else {
                cellW = cellH = 0;
            }
        }
        else {
            cellW = ((CellContainerScroll)((SlideMenu)((Home) Home.current).views.slideMenu).homeBinding.cellContainer).getCellWidth();
            cellH = ((CellContainerScroll)((SlideMenu)((Home) Home.current).views.slideMenu).homeBinding.cellContainer).getCellHeight();
        }
        // If the cell size is unknown (no current desktop page, or a size of 0), the widget
        // options are left unchanged.
        if (cellW < 1 || cellH < 1) return;
        Bundle opts = new Bundle();
        opts.putInt("appWidgetMinWidth", i.getSpanX() * cellW - originX * 2);
        opts.putInt("appWidgetMaxWidth", i.getSpanX() * cellW - originX * 2);
        opts.putInt("appWidgetMinHeight", i.getSpanY() * cellH - (int) (originY * 2 - cellHeight));
        opts.putInt("appWidgetMaxHeight", i.getSpanY() * cellH - (int) (originY * 2 - cellHeight));
        WidgetManager.get().getAppWidgetManager().updateAppWidgetOptions(i.getWidgetValue(), opts);
    }

    @Override 
    public final void dispatchDraw(Canvas canvas) {
        // The label is drawn after the children so it sits on top of the content.
        super.dispatchDraw(canvas);
        if (this.showLabel && !TextUtils.isEmpty(getLabel())) {
            TextPaint textPaint = labelPaint;
            String l = getLabel();
            int labelLen = getLabel().length();
            Rect r = labelBounds;
            textPaint.getTextBounds(l, 0, labelLen, r);
            // 8 px is kept free on each side. A label wider than that is cut with an ellipsis and
            // drawn from x = 8; otherwise it is centered.
            int width = getWidth() - 16;
            if (r.width() > width) {
                canvas.drawText(TextUtils.ellipsize(getLabel(), textPaint, width, TextUtils.TruncateAt.END).toString(), 8.0f, getHeight() - originY, textPaint);
            } else {
                canvas.drawText(getLabel(), (getWidth() - r.width())/2f, getHeight() - originY, textPaint);
            }
        }

        if (((Home) Home.current) != null && Home.current.editMode) {
            Item item = this.item;
            // This return ends dispatchDraw, so in edit mode only WIDGET and WGC items draw the
            // delete mark or the selection outline below.
            if (!(item.getType() == ItemType.WIDGET || item.getType() == ItemType.WGC)) return;
            // Same minus-sign shape as the icon delete mark: the radius is one fifth of the icon
            // size, and both center coordinates are at least the radius.
            float deleteRadius = LauncherSettings.getInstance().getIconSize() / 5.0f;
            float cx = Math.max((getWidth() - this.contentView.getWidth()) / 2.0f + 0.44f * deleteRadius, deleteRadius);
            float cy = Math.max(originX + 0.44f * deleteRadius, deleteRadius);
            Paint paint = this.badgePaint;
            paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white90));
            canvas.drawCircle(cx, cy, deleteRadius, paint);
            paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black50));
            float lineHalf = deleteRadius * 0.52f;
            canvas.drawRect(cx - lineHalf, cy - 1.6f, cx + lineHalf, cy + 1.6f, paint);

        }

        if (this.editing) {
            // Unset edges fall back to the full view, so the first outline frames the whole cell,
            // inset by handleSize.
            if (this.selLeft == -1) this.selLeft = 0;
            if (this.selTop == -1) this.selTop = 0;
            if (this.selRight == -1) this.selRight = getWidth();
            if (this.selBottom == -1) this.selBottom = getHeight();
            Paint paint2 = this.outlinePaint;
            paint2.setStyle(Paint.Style.STROKE);
            canvas.drawRect(this.selLeft + this.handleSize, this.selTop + this.handleSize, this.selRight - this.handleSize, this.selBottom - this.handleSize, paint2);
            // Handles are drawn only while no edge is being dragged. The top handle is left out
            // for slide menu items, matching onTouchEvent, which never starts a top resize there.
            if (this.resizeMode == NO_RESIZE) {
                paint2.setStyle(Paint.Style.FILL);
                canvas.drawCircle(this.handleSize, getHeight() / 2f, (float) this.handleSize, paint2);
                if (item.getLocation() != ItemContainer.SM)
                    canvas.drawCircle(getWidth() / 2f, (float) this.handleSize, (float) this.handleSize, paint2);
                canvas.drawCircle(getWidth() - this.handleSize, getHeight() / 2f, (float) this.handleSize, paint2);
                canvas.drawCircle(getWidth() / 2f, getHeight() - this.handleSize, (float) this.handleSize, paint2);
            }
        }
    }

    @Override // android.view.ViewGroup
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        LongPressTask task = longPressAction;
        // The action values are the MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float f = ev.getX() - touchStartX;
                    float f2 = ev.getY() - touchStartY;
                    // The pending long press is cancelled as soon as either axis moves by at least
                    // offsetSmall from the press point.
                    if (!(Math.abs(f) < AnimationConstants.offsetSmall) || !(Math.abs(f2) < AnimationConstants.offsetSmall))
                        removeCallbacks(task);
                } else if (action == 3) {
                    removeCallbacks(task);
                }
            } else {
                removeCallbacks(task);
            }
        } else {
            touchStartX = ev.getX();
            touchStartY = ev.getY();
            if (!this.editing) {
                removeCallbacks(task);
                // Any earlier pending long press is removed first, so only one is queued per
                // press.
                postDelayed(task, ViewConfiguration.getLongPressTimeout() * 2L);
            }
        }
        // The event is always passed on, so clicks and children still see it.
        return super.dispatchTouchEvent(ev);
    }

    public String getLabel() {
        // Falls back to the item's label whenever the cached label is null or empty, so setLabel
        // with an empty string restores the item label.
        if (TextUtils.isEmpty(label)) label = item.getLabel();
        return label;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        if (Home.current != null && Home.current.editMode) {
            Item item = this.item;
            if (!(item.getType() == ItemType.WIDGET || item.getType() == ItemType.WGC)) return;
            if (borderRect == null) {
                float halfStroke = this.borderPaint.getStrokeWidth() / 2.0f;
                // Expanding by half the stroke width puts the inner edge of the stroke on the
                // content edge; the bottom also excludes the label space cellHeight.
                borderRect = new RectF(originX - halfStroke, originY - halfStroke, getWidth() - originX + halfStroke, getHeight() - originY - cellHeight + halfStroke);
            }
            c.drawRect(borderRect, this.borderPaint);
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // In edit mode or while editing, children get no touches and this view handles them all;
        // Home.current must be non-null here.
        if (((Home)Home.current).editMode || this.editing) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override 
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.editing) {
            // The parent must be a CellLayout, since its cell sizes and counts turn finger
            // positions into grid cells.
            if (this.cellLayout == null) this.cellLayout = (CellLayout) getParent();
            int action = event.getAction();
            ItemContainer container = ItemContainer.SM;
            Item i = this.item;
            LongPressTask task = this.delayedResetAction;
            int sz = this.handleSize;
            if (action != 0) {
                int X, left, right, Y, top, bottom;
                if (action != 1) {
                    if (action == 2) {
                        if (resizeMode != NO_RESIZE) {
                            ((Home)Home.current).initialized = true;
                            // grid column and row under the finger, the slide menu row corrected by its scroll
                            int column = ((int) event.getRawX() - originX) / this.cellLayout.getCellWidth();
                            // The row measure removes the top inset and a 16 dp offset, and slide
                            // menu items add the scroll offset. For example, rawX 530, originX 12
                            // and cellWidth 256 give column 2. Integer division truncates toward
                            // zero.
                            int rawRow = (int) event.getRawY() - LauncherSettings.getInstance().getInsetsTop() - Logger2.dpToPx(getContext(), 16);
                            int row = (i.getLocation() == container
                                    ? rawRow + ((ScrollViewExt) ((SlideMenu) ((Home) Home.current).views.slideMenu).homeBinding.scrollView).getScrollY()
                                    : rawRow) / this.cellLayout.getCellHeight();
                            int store;
                            CellLayout cell;
                            CellLayout cell2;
                            // The four cases move the left, top, right and bottom edge in that
                            // order. Each clamps the new edge so the span stays at least 1 and
                            // inside the grid, resizes only when the edge changes cell, and then
                            // places the drawn selection edge under the finger.
                            switch (DropResults.ordinal(resizeMode)) {
                                case 0:
                                    X = i.getX();
                                    cell = this.cellLayout;
                                    // The left edge is clamped between column 0 and the item's
                                    // right column. For example, X 2, spanX 2 and finger column 0
                                    // give left 0 and span 4.
                                    left = Math.max(0, Math.min(column, X + i.getSpanX() - 1));
                                    if (left != i.getX()) {
                                        int i2 = i.getX();
                                        int i3 = i.getSpanX();
                                        int span = i2 + i3 - left;
                                        if (tryMoveTo(left, i.getY(), span, i.getSpanY())) {
                                            clearBounds(false);
                                            // After a successful resize, store is the new span
                                            // width in px minus the current view width. It is
                                            // added to the finger x so the outline edge tracks the
                                            // finger against the new extent.
                                            store = i.getSpanX() * cell.getCellWidth() - getWidth();
                                        } else
                                            store = 0;
                                    } else {
                                        store = 0;
                                    }
                                    // selLeft is clamped between -handleSize and width -
                                    // 2*handleSize, so the outline never inverts.
                                    this.selLeft = Math.min(getWidth() - (sz * 2), Math.max(-sz, (((int) event.getX()) + store) - sz));
                                    break;
                                case 1:
                                    Y = i.getY();
                                    cell2 = this.cellLayout;
                                    // Same as the left edge, on rows: top lies between 0 and the
                                    // item's bottom row.
                                    top = Math.max(0, Math.min(row, Y + i.getSpanY() - 1));
                                    if (top != i.getY()) {
                                        int i5 = i.getY();
                                        int i6 = i.getSpanY();
                                        int span2 = i5 + i6 - top;
                                        if (tryMoveTo(i.getX(), top, i.getSpanX(), span2)) {
                                            clearBounds(false);
                                            store = i.getSpanY() * cell2.getCellHeight() - getHeight();
                                        } else
                                            store = 0;
                                    } else {
                                        store = 0;
                                    }
                                    this.selTop = Math.min(getHeight() - (sz * 2), Math.max(-sz, (((int) event.getY()) + store) - sz));
                                    break;
                                case 2:
                                    X = i.getX();
                                    // The right edge lies between the item's left column and the
                                    // grid's last column; the new span is right - X + 1.
                                    right = Math.max(X, Math.min(column, this.cellLayout.columnCount - 1));
                                    if (right != i.getX() + i.getSpanX() - 1 && tryMoveTo(i.getX(), i.getY(), right - i.getX() + 1, i.getSpanY()))
                                        clearBounds(false);
                                    this.selRight = Math.max(sz * 2, Math.min(getWidth() + sz, ((int) event.getX()) + sz));
                                    break;
                                case 3:
                                    Y = i.getY();
                                    cell2 = this.cellLayout;
                                    // The bottom edge lies between the item's top row and the
                                    // grid's last row.
                                    bottom = Math.max(Y, Math.min(row, cell2.rowCount - 1));
                                    if (bottom != i.getY() + i.getSpanY() - 1 && tryMoveTo(i.getX(), i.getY(), i.getSpanX(), bottom - i.getY() + 1))
                                        clearBounds(false);
                                    this.selBottom = Math.max(sz * 2, Math.min(getHeight() + sz, ((int) event.getY()) + sz));
                                    break;
                            }
                            invalidate();
                        }
                        return super.onTouchEvent(event);
                    } else if (action != 3) {
                        return super.onTouchEvent(event);
                    }
                }
                // Reached on up and on cancel: the selection resets, the delayed reset is reposted
                // for 4 s, and the resize mode ends.
                clearBounds(true);
                ((Home)Home.current).initialized = false;
                removeCallbacks(task);
                postDelayed(task, 4000);
                // After a slide menu resize, rows are compacted and empty rows trimmed, undoing
                // spare rows such as the one added when a bottom resize starts.
                if (this.resizeMode != 0) {
                    if (i.getLocation() == ItemContainer.SM) {
                        ((SlideMenu) ((Home) Home.current).views.slideMenu).compactRows();
                        ((SlideMenu) ((Home) Home.current).views.slideMenu).trimEmptyRows();
                    }
                }
                this.resizeMode = 0;
            } else {
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                float xPos = this.touchStartX;
                float hw = getWidth(), hh = 0.0f;
                float f = hw / 2.0f;
                float f2 = this.handleSize;
                float f3 = f2 * 3.0f;
                // The top and bottom handles are hit within ±3 handleSize of the horizontal center
                // and within 4 handleSize of the edge; for example, with handleSize 18 that is a
                // 108 px wide band and a 72 px deep zone.
                if (xPos >= f - f3 && xPos <= (getWidth() / 2.0f) + f3) {
                    float f4 = f2 * 4.0f;
                    if (this.touchStartY <= f4 && i.getLocation() != ItemContainer.SM)
                        this.resizeMode = 2;
                    float yPos = this.touchStartY;
                    hh = getHeight();
                    if (yPos >= hh - f4) {
                        this.resizeMode = 4;
                        if (i.getLocation() == ItemContainer.SM) {
                            SlideMenu sl = (SlideMenu) ((Home) Home.current).views.slideMenu;
                            int h = i.getY() + i.getSpanY();
                            // For a slide menu item, if the row just below the item (h = Y +
                            // spanY) is past the grid or holds views, a row is added and every
                            // item at row h or below moves down by one, so the bottom edge has a
                            // free row to grow into.
                            if (h >= ((CellContainerScroll)sl.homeBinding.cellContainer).rowCount || sl.collectViewsInColumn(h).size() != 0) {
                                sl.addRow();
                                for (View child : ((CellContainerScroll)sl.homeBinding.cellContainer).getAllCells()) {
                                    if (child.getTag() instanceof Item) {
                                        Item item = (Item) child.getTag();
                                        if (item.getY() >= h) {
                                            ((CellContainerScroll)sl.homeBinding.cellContainer).removeView(child);
                                            item.setY(item.getY() + 1);
                                            ((CellContainerScroll)sl.homeBinding.cellContainer).placeView(child, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                float xPos2 = this.touchStartY;
                hh = getHeight();
                float f5 = hh / 2.0f;
                float h2 = this.handleSize;
                float f6 = 4.0f * h2;
                // The left and right handles are hit within ±4 handleSize of the vertical middle
                // and within 6 handleSize of the side. These tests run last, so a press in both
                // zones picks left or right.
                if (xPos2 >= f5 - f6 && xPos2 <= (getHeight() / 2.0f) + f6) {
                    float f7 = h2 * 6.0f;
                    if (this.touchStartX <= f7)
                        this.resizeMode = 1;
                    float yPos2 = this.touchStartX;
                    float wd = getWidth();
                    if (yPos2 >= wd - f7)
                        this.resizeMode = 3;
                }
                // Consuming the press once a handle is grabbed keeps the following moves coming to
                // this view and stops the pending reset.
                if (this.resizeMode != 0) {
                    removeCallbacks(task);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
