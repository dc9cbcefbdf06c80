/*
 * Builds a folder-style preview that lays out up to four app icons in a 2x2 grid inside its own
 * bounds. The constructor picks the icons, onBoundsChange sizes and places them once bounds are
 * known, and draw paints them in slot order with the shared alpha. Nothing is painted until bounds
 * have replaced the initial size.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bo.ios.launcher.model.App;

import java.util.ArrayList;
import java.util.Arrays;

public final class AppIconStackDrawable extends Drawable {
    /**
     * Slots for the grid cells in order top-left, top-right, bottom-left, bottom-right; a slot
     * with no app keeps a fully transparent ColorDrawable.
     */
    public final Drawable[] drawables = new Drawable[4];
    /**
     * A value of -1 means bounds were never set, and draw checks it to skip painting.
     */
    public int size = -1;
    public int alpha = 255;

    public AppIconStackDrawable(ArrayList<App> apps) {
        // One transparent ColorDrawable instance fills every slot, so cells without an app draw
        // nothing.
        Arrays.fill(drawables, new ColorDrawable(0));

        ArrayList<App> iconApps = new ArrayList<>();
        // Candidates start at index 3 of the list, and the loop collects at most five apps, of
        // which only the first four reach the slots; a list of seven apps fills the cells with
        // indices 3 to 6.
        for (int i = 3; i < apps.size(); i++) {
            iconApps.add(apps.get(i));
            if (iconApps.size() > 4) break;
        }

        for (int i = 0; i < drawables.length && i < iconApps.size(); i++) {
            drawables[i] = iconApps.get(i).getIconApp(false);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (size == -1) return;

        if (drawables[0] != null) {
            drawables[0].setAlpha(alpha);
            drawables[0].draw(canvas);
        }
        if (drawables[1] != null) {
            drawables[1].setAlpha(alpha);
            drawables[1].draw(canvas);
        }
        if (drawables[2] != null) {
            drawables[2].setAlpha(alpha);
            drawables[2].draw(canvas);
        }
        if (drawables[3] != null) {
            drawables[3].setAlpha(alpha);
            drawables[3].draw(canvas);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getOpacity() {
        return -2;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);

        size = rect.width();
        if (size <= 0) return;

        // 2x2 grid: each icon takes 4.5/10 of the width, with a 1/10 gap between them
        float padding = size / 10f;
        // For a 100px width, padding is 10 and iconSize 45, so the right column and bottom row
        // span 55 to 100.
        int iconSize = (int) (padding * 4.5f);
        if (drawables[0] != null) {
            drawables[0].setBounds(0, 0, iconSize, iconSize);
            drawables[0].setFilterBitmap(true);
        }
        if (drawables[1] != null) {
            drawables[1].setBounds((int) (iconSize + padding), 0, (int) (iconSize + +padding + iconSize), iconSize);
            drawables[1].setFilterBitmap(true);
        }
        if (drawables[2] != null) {
            drawables[2].setBounds(0, (int) (iconSize + padding), iconSize, (int) (iconSize + padding + iconSize));
            drawables[2].setFilterBitmap(true);
        }
        if (drawables[3] != null) {
            drawables[3].setBounds((int) (iconSize + padding), (int) (iconSize + padding), (int) (iconSize + padding + iconSize), (int) (iconSize + padding + iconSize));
            drawables[3].setFilterBitmap(true);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only stored; it is applied to each child in draw, and no invalidateSelf call is made
        // here, so the change shows on the next redraw.
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
