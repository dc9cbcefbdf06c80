/*
 * Draws a folder tile as a rounded background with a bitmap preview of child icons on top.
 * `buildPreview` renders the 3x3 grid of page 0 and, when `findFreePage` returns another page,
 * that page's grid one cell to the right in a double-width bitmap. `draw` copies a one-cell window
 * from that bitmap starting at `shift`, so animating `shift` slides from the first page to the
 * second. The cell size is read once from the launcher settings and cached.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import java.util.ArrayList;
import java.util.List;

import app.settings.LauncherSettings;
import core.AppContext;
import logging.Logger2;

public final class FolderIconDrawable extends Drawable {
    public final Item item;
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not read yet; the first `getCellSize` caches the icon size setting, so later
     * changes to it are not picked up.
     */
    public int cellSize = -1;
    public ValueAnimator animator;
    public final Rect destRect;
    /**
     * Horizontal pixel offset of the window that `draw` takes from `previewBitmap`: 0 shows page
     * 0, one cell size shows the second page.
     */
    public int shift = 0;
    public Bitmap previewBitmap;
    public int alpha = 255;

    /**
     * Leaves the drawable's bounds set to this rect after the call.
     */
    public static void drawIcon(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        drawable.setFilterBitmap(true);
        drawable.draw(canvas);
    }

    public FolderIconDrawable(Item item) {
        this.item = item;
        // Chosen once at construction from the dark mode setting.
        if (LauncherSettings.getInstance().isDarkMode()) {
            bgPaint.setColor(ColorCompat.getColor(AppContext.context, R.color.app_item_default_bg_folder_dark));
        } else {
            bgPaint.setColor(ColorCompat.getColor(AppContext.context, R.color.app_item_default_bg_folder));
        }
        // Runs while `shift` is still 0; the edit-mode shift below only moves the window `draw`
        // shows.
        buildPreview();
        destRect = new Rect(0, 0, getCellSize(), getCellSize());

        if (Home.current.editMode) {
            shift = getCellSize();
        }
    }

    // Renders the 3x3 grid of page 0 and, next to it, the grid of the page returned by findFreePage()
    public final void buildPreview() {
        Item item = this.item;
        if (item == null) {
            return;
        }

        // With `freePage` 0 the bitmap is one cell wide, and the second branch below never matches
        // because page-0 children take the first.
        int freePage = item.findFreePage();
        previewBitmap = Bitmap.createBitmap(getCellSize() * (freePage == 0 ? 1 : 2), getCellSize(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);

        Drawable[] mainPageIcons = new Drawable[9];
        Drawable[] freePageIcons = new Drawable[9];

        // A null child ends the method here, leaving `previewBitmap` allocated but with no icons
        // drawn.
        List<Item> childs = new ArrayList<>(item.getChildItems());
        for (Item child : childs) {
            if (child == null) {
                return;
            }
            if (child.getPage() == 0) {
                // Row-major slot x + 3y, so (2,1) is slot 5; slots of 9 or more are dropped, and a
                // later child with the same slot replaces the earlier one.
                int index = child.getX() + child.getY() * 3;
                if (index < 9) {
                    mainPageIcons[index] = child.getIconIT(false);
                }
            } else if (child.getPage() == freePage) {
                int index = child.getX() + child.getY() * 3;
                if (index < 9) {
                    freePageIcons[index] = child.getIconIT(false);
                }
            }
        }

        // `padding` is each small icon's side and `space` the gap between icons; rows and columns
        // share edges c1..c6. With `iconPadding` 10, `padding` 10 and `space` 3 these are 10, 20,
        // 23, 33, 36, 46.
        int padding = LauncherSettings.getInstance().getCellPadding();
        int iconPadding = LauncherSettings.getInstance().getIconSize() / 6;
        int space = Logger2.dpToPxInt(AppContext.context, 3);

        int c1 = iconPadding;
        int c2 = c1 + padding;
        int c3 = c2 + space;
        int c4 = c3 + padding;
        int c5 = c4 + space;
        int c6 = c5 + padding;

        if (mainPageIcons[0] != null) {
            // Only left and right are moved by `shift`; top and bottom are not.
            drawIcon(canvas, mainPageIcons[0], c1 - shift, iconPadding, c2 - shift, c2);
        }
        if (mainPageIcons[1] != null) {
            drawIcon(canvas, mainPageIcons[1], c3 - shift, iconPadding, c4 - shift, c2);
        }
        if (mainPageIcons[2] != null) {
            drawIcon(canvas, mainPageIcons[2], c5 - shift, iconPadding, c6 - shift, c2);
        }
        if (mainPageIcons[3] != null) {
            drawIcon(canvas, mainPageIcons[3], c1 - shift, c3, c2 - shift, c4);
        }
        if (mainPageIcons[4] != null) {
            drawIcon(canvas, mainPageIcons[4], c3 - shift, c3, c4 - shift, c4);
        }
        if (mainPageIcons[5] != null) {
            drawIcon(canvas, mainPageIcons[5], c5 - shift, c3, c6 - shift, c4);
        }
        if (mainPageIcons[6] != null) {
            drawIcon(canvas, mainPageIcons[6], c1 - shift, c5, c2 - shift, c6);
        }
        if (mainPageIcons[7] != null) {
            drawIcon(canvas, mainPageIcons[7], c3 - shift, c5, c4 - shift, c6);
        }
        if (mainPageIcons[8] != null) {
            drawIcon(canvas, mainPageIcons[8], c5 - shift, c5, c6 - shift, c6);
        }

        // Second-page icons repeat the same layout one cell to the right, in the bitmap's second
        // half.
        if (freePageIcons[0] != null) {
            drawIcon(canvas, freePageIcons[0],
                    c1 - shift + getCellSize(),
                    iconPadding,
                    c2 - shift + getCellSize(),
                    c2);
        }
        if (freePageIcons[1] != null) {
            drawIcon(canvas, freePageIcons[1],
                    c3 - shift + getCellSize(),
                    iconPadding,
                    c4 - shift + getCellSize(),
                    c2);
        }
        if (freePageIcons[2] != null) {
            drawIcon(canvas, freePageIcons[2],
                    c5 - shift + getCellSize(),
                    iconPadding,
                    c6 - shift + getCellSize(),
                    c2);
        }
        if (freePageIcons[3] != null) {
            drawIcon(canvas, freePageIcons[3],
                    c1 - shift + getCellSize(),
                    c3,
                    c2 - shift + getCellSize(),
                    c4);
        }
        if (freePageIcons[4] != null) {
            drawIcon(canvas, freePageIcons[4],
                    c3 - shift + getCellSize(),
                    c3,
                    c4 - shift + getCellSize(),
                    c4);
        }
        if (freePageIcons[5] != null) {
            drawIcon(canvas, freePageIcons[5],
                    c5 - shift + getCellSize(),
                    c3,
                    c6 - shift + getCellSize(),
                    c4);
        }
        if (freePageIcons[6] != null) {
            drawIcon(canvas, freePageIcons[6],
                    c1 - shift + getCellSize(),
                    c5,
                    c2 - shift + getCellSize(),
                    c6);
        }
        if (freePageIcons[7] != null) {
            drawIcon(canvas, freePageIcons[7],
                    c3 - shift + getCellSize(),
                    c5,
                    c4 - shift + getCellSize(),
                    c6);
        }
        if (freePageIcons[8] != null) {
            drawIcon(canvas, freePageIcons[8],
                    c5 - shift + getCellSize(),
                    c5,
                    c6 - shift + getCellSize(),
                    c6);
        }
    }

    public final int getCellSize() {
        if (cellSize == -1) {
            cellSize = LauncherSettings.getInstance().getIconSize();
        }
        return cellSize;
    }

    @Override
    public void draw(Canvas canvas) {
        // One paint with this alpha draws both the background and the bitmap, so `setAlpha` fades
        // the whole tile.
        bgPaint.setAlpha(alpha);
        // Corner radius is cell / 4.4, about 13.6 px for a 60 px cell.
        canvas.drawRoundRect(0, 0, getCellSize(), getCellSize(), (float) getCellSize() / 4.4f, (float) getCellSize() / 4.4f, bgPaint);
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            int maxShift = shift;
            // Keeps the window inside the bitmap: cell 60, bitmap 120 and shift 80 give 60; for a
            // one-cell bitmap any positive shift gives 0.
            if (maxShift + getCellSize() > previewBitmap.getWidth()) {
                maxShift = previewBitmap.getWidth() - getCellSize();
            }
            Rect sourceRect = new Rect(maxShift, 0, maxShift + getCellSize(), getCellSize());
            canvas.drawBitmap(previewBitmap, sourceRect, destRect, bgPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return getCellSize();
    }

    @Override
    public int getIntrinsicWidth() {
        return getCellSize();
    }

    @Override
    public void setAlpha(int i) {
        alpha = i;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
