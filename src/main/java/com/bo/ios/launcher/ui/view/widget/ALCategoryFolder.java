/*
 * Shows a category as a square tile holding a 2×2 grid of app icons, with its background picked
 * from the dark mode setting. setCategoryItem fills the four image views from the category's app
 * list, and onMeasure and onLayout size the tile and place the views by hand from the icon size
 * and cell width. Taps on each icon and on the tile itself go to click listeners built with this
 * folder and an index.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;

import app.grid.CategoryFolderClickListener;
import app.grid.CategoryFolderListener;
import app.grid.CategoryFolderLongClickListener;

import app.settings.LauncherSettings;

/**
 * Category folder preview showing up to four app icons
 */
public class ALCategoryFolder extends FrameLayout {

    /**
     * Listener of the folder
     */
    public CategoryFolderListener listener;

    /**
     * Info category
     */
    public CategoryItem categoryItem;

    /**
     * Width of icon
     */
    public final int iconSize;

    /**
     * Padding of icon
     */
    public final int cellWidth;

    /**
     * Icons in reading order: 1 top left, 2 top right, 3 bottom left, 4 bottom right.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;

    /**
     * Constructor
     *
     * @param context to get resources
     * @param attrs   to get attributes of application
     */
    public ALCategoryFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background is chosen only here, so a later dark mode change does not alter an
        // existing tile.
        if (LauncherSettings.getInstance().isDarkMode()) {
            setBackgroundResource(R.drawable.al_category_bg_dark);
        } else {
            setBackgroundResource(R.drawable.al_category_bg);
        }

        // Cached once; onLayout uses these values, while onMeasure reads the settings again on
        // every pass.
        iconSize = LauncherSettings.getInstance().getIconSize();
        cellWidth = LauncherSettings.getInstance().getCellWidth();

        icon1 = new ImageView(getContext());
        // Each child is added filling the frame, but onLayout places it again after the frame's
        // own layout runs.
        addView(icon1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        icon2 = new ImageView(getContext());
        addView(icon2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        icon3 = new ImageView(getContext());
        addView(icon3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        icon4 = new ImageView(getContext());
        addView(icon4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Icon listeners get indices 0 to 3 and also handle long presses; the tile itself gets
        // index 4 for taps outside the icons and has no long-press listener.
        icon1.setOnClickListener(new CategoryFolderClickListener(this, 0));
        icon1.setOnLongClickListener(new CategoryFolderLongClickListener(this, 0));
        icon2.setOnClickListener(new CategoryFolderClickListener(this, 1));
        icon2.setOnLongClickListener(new CategoryFolderLongClickListener(this, 1));
        icon3.setOnClickListener(new CategoryFolderClickListener(this, 2));
        icon3.setOnLongClickListener(new CategoryFolderLongClickListener(this, 2));
        icon4.setOnClickListener(new CategoryFolderClickListener(this, 3));
        icon4.setOnLongClickListener(new CategoryFolderLongClickListener(this, 3));
        setOnClickListener(new CategoryFolderClickListener(this, 4));
    }

    /**
     * Layout
     *
     * @param changed whether size or position changed
     * @param l       left margin view
     * @param t       top margin view
     * @param r       right margin view
     * @param b       bottom margin view
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Each icon is inset by cellWidth from the edges and the icons are one cellWidth apart:
        // with iconSize 60 and cellWidth 10, icon1 spans 10 to 70 and icon2 80 to 140 across, and
        // the second row starts at 80.
        icon1.layout(cellWidth, cellWidth, cellWidth + iconSize, cellWidth + iconSize);
        icon2.layout(cellWidth + iconSize + cellWidth, cellWidth, cellWidth + iconSize + cellWidth + iconSize,
                     cellWidth + iconSize);
        icon3.layout(cellWidth, cellWidth + iconSize + cellWidth, cellWidth + iconSize,
                     cellWidth + iconSize + cellWidth + iconSize);
        icon4.layout(cellWidth + iconSize + cellWidth, cellWidth + iconSize + cellWidth,
                     cellWidth + iconSize + cellWidth + iconSize, cellWidth + iconSize + cellWidth + iconSize);
    }

    /**
     * Measure view
     *
     * @param widthMeasureSpec  width of view
     * @param heightMeasureSpec height of view
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The tile is always square and ignores the measure specs: two icons plus three gaps, so
        // 60 and 10 give 150 px.
        int size = LauncherSettings.getInstance().getIconSize() * 2 + LauncherSettings.getInstance().getCellWidth() * 3;
        setMeasuredDimension(size, size);
    }

    // Set listener of the folder
    public void setCategoryFolderListener(CategoryFolderListener listener) {
        this.listener = listener;
    }

    // Show the first icons of the category, or its "more" drawable when it has more than four apps
    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
        // Example list sizes: empty clears every icon; 3 fills icons 1 to 3 and clears the fourth;
        // 4 shows four apps; 5 or more shows three apps plus the category's more drawable. Each
        // element is cast to App.
        if (categoryItem.getList().size() > 0) {
            icon1.setImageDrawable(((App) categoryItem.getList().get(0)).getIconApp(false));
        } else {
            icon1.setImageDrawable(null);
        }
        if (categoryItem.getList().size() > 1) {
            icon2.setImageDrawable(((App) categoryItem.getList().get(1)).getIconApp(false));
        } else {
            icon2.setImageDrawable(null);
        }
        if (categoryItem.getList().size() > 2) {
            icon3.setImageDrawable(((App) categoryItem.getList().get(2)).getIconApp(false));
        } else {
            icon3.setImageDrawable(null);
        }
        if (categoryItem.getList().size() > 3) {
            if (categoryItem.getList().size() == 4) {
                icon4.setImageDrawable(((App) categoryItem.getList().get(3)).getIconApp(false));
            } else {
                icon4.setImageDrawable(categoryItem.getCategoryMoreDrawable());
            }
        } else {
            icon4.setImageDrawable(null);
        }
    }
}
