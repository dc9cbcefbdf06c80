package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.grid.CellLayout;

import app.settings.LauncherSettings;

import core.AppContext;

/**
 * View display cell
 */
public class CellContainerScroll extends CellLayout {

    /**
     * ScrollView for cell layout
     */
    public ScrollView scrollView;

    /**
     * Constructor
     *
     * @param context to get resources
     * @param attrs   to get attributes of application
     */
    public CellContainerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get Cell height for a view
     *
     * @return height of cell layout
     */
    @Override
    public int getCellHeight() {
        // Row height is the desktop height split into 5 rows for width/height of at least 0.5625
        // and 6 rows for narrower screens. AppItemViewLite measures its height with the same rule.
        return (int) (LauncherSettings.getInstance().getDesktopHeight() / ((float) AppContext.display.getWidth() / AppContext.display.getHeight() >= 1440f / 2560f ? 5 : 6));
    }

    /**
     * Catch measure view off cell layout
     *
     * @param widthMeasureSpec width of view
     * @param heightMeasureSpec height of view
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to the default measure until a cell height and a row count are available.
        if (getCellHeight() <= 0 || rowCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);// 本身的宽和高
            int height = getCellHeight() * rowCount;//cellheight行数*高度 总共高度
            // Example: desktop height 2000 on a 5-row screen gives 400 per row, so 4 rows take
            // 1600 px plus the bottom padding.
            setMeasuredDimension(width, height + getPaddingBottom());// 重新设置cellview宽高
        }
    }

    /**
     * Get position location x and y from cell layout
     *
     * @param checkOccupied of cell layout
     * @param locationX to find cell target
     * @param locationY to find cell target
     * @param targetWidth to belong in range
     * @param targetHeight to belong in range
     *  @return cell
     */
    @Override
    public final Point findCellAt(boolean checkOccupied, int locationX, int locationY, int targetWidth, int targetHeight) {// 根据坐标 查找最近的一个cell 根据view的大小
        // Null until cell bounds have been computed. Callers also get null for a point outside
        // every cell, or for an occupied area when checkOccupied is true.
        if (cellBounds == null) return null;
        if (scrollView != null) {
            // Touch positions are in viewport coordinates, while cellBounds are in content
            // coordinates, so the scroll offset is added.
            locationY += scrollView.getScrollY();
        }
        for (int x = 0; x < columnCount; x++) {
            for (int y = 0; y < rowCount; y++) {
                Rect cellBound = cellBounds[x][y]; //某个cell的rect
                // Edges are inclusive and the scan goes column by column, so a point on a shared
                // edge goes to the lower x, then the lower y.
                if (locationY >= cellBound.top && locationY <= cellBound.bottom && locationX >= cellBound.left && locationX <= cellBound.right) {
                    if (checkOccupied) {
                        if (isAreaOccupied(targetWidth, targetHeight, new Point(x, y))) {
                            return null;
                        }
                    }
                    return new Point(x, y); //x y 位置
                }
            }
        }
        return null;
    }

    // Scroll view whose offset is added to the touch position
    public void setSvParentView(ScrollView view) {
        scrollView = view;
    }
}
