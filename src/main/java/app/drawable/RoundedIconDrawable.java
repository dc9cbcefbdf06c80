/*
 * Turns an arbitrary icon drawable into a launcher-style rounded icon. onBoundsChange rasterizes
 * the source, trims its transparent margin, then measures transparent corners and edge gaps to
 * pick one of two paths: keep an irregular icon whole and draw it inset over a rounded background,
 * or crop and round the bitmap itself. draw only paints what onBoundsChange prepared, using the
 * shared alpha, and does nothing before the first bounds change.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.launcher.util.LauncherUtils;

import compat.ColorCompat;

import com.bo.ios.launcher.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import core.AppContext;

import logging.Logger2;

public class RoundedIconDrawable extends Drawable {

    public Rect bounds;
    public Drawable iconDrawable;
    public final Drawable sourceDrawable;

    public int size = -1;

    /**
     * Only ever set to true, in onBoundsChange; draw then adds the rounded background and the icon
     * is inset by padding.
     */
    public boolean clipped = false;
    /**
     * Flag 1 turns on anti-aliasing, so the rounded background edges are smoothed.
     */
    public final Paint paint = new Paint(1);
    public int alpha = 255;

    public RoundedIconDrawable(Drawable sourceDrawable) {
        this.sourceDrawable = sourceDrawable;
        if (this.sourceDrawable != null) {
            // Seeds the intrinsic size from the source so layouts can measure before bounds
            // arrive; the bounds width replaces it later.
            this.size = this.sourceDrawable.getIntrinsicWidth();
        }
        this.paint.setColor(ColorCompat.getColor(AppContext.context, R.color.app_item_default_bg_icon));
    }

    @Override
    public void draw(Canvas canvas) {
        if (iconDrawable == null) {
            return;
        }
        if (size == -1 || bounds == null) {
            return;
        }
        // The background square only shows around clipped icons, which are drawn inset and leave a
        // margin.
        if (clipped) {
            Paint paint = this.paint;
            paint.setAlpha(alpha);
            RectF rectF = new RectF(bounds);
            // Corner radius is size / 4.4, e.g. an 88px icon gets a 20px radius, matching the
            // RoundedBitmapDrawable radius.
            float r4 = size / 4.4f;
            canvas.drawRoundRect(rectF, r4, r4, paint);
        }
        // Drawing failures are logged and swallowed, so draw returns normally.
        try {
            iconDrawable.setFilterBitmap(true);
            iconDrawable.setAlpha(alpha);
            iconDrawable.draw(canvas);
        } catch (Exception e) {
            Logger2.logException(e);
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
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the Rect passed in; for 96px bounds padding becomes 12, placing a clipped icon at
        // 12 to 84 within the bounds.
        size = bounds.width();
        this.bounds = bounds;
        if (size <= 0) return;
        int padding = (int) (size * 0.125f);

        Bitmap bitmap = LauncherUtils.drawableToBitmap(sourceDrawable);
        try {
            // Trim the transparent margin, measured inward from the middle of each edge
            int size = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            // This local shadows the field: half the shorter side minus one, for example 49 for a
            // 100x100 bitmap, used both as the middle row or column index and as the scan limit.
            size = size / 2 -1;
            int border = 0;
            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(size, i) != 0) {
                    // The top scan sets border outright and later scans only lower it; an opaque
                    // pixel first found at row 6 gives border 5, and if the top scan finds none,
                    // border stays 0 and nothing is trimmed.
                    border = i - 1;
                    break;
                }
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(bitmap.getWidth() - 1 - i, size) != 0) {
                    int _border = i - 1;
                    border = _border < border ? _border : border;
                    break;
                }
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(size, bitmap.getHeight() - 1 - i) != 0) {
                    int _border = i - 1;
                    border = _border < border ? _border : border;
                    break;
                }
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(i, size) != 0) {
                    int _border = i - 1;
                    border = _border < border ? _border : border;
                    break;
                }
            }
            if (border > 0) {
                bitmap = Bitmap.createBitmap(bitmap, border, border,
                        bitmap.getWidth() - 2 * border, bitmap.getHeight() - 2 * border);
            }
        } catch (Throwable e) {
            // A null bitmap makes the first getWidth call throw, which is logged here; the null
            // check below then ends the method with no icon built.
            Logger2.log("getIconBitmap " + e.getMessage());
        }
        if (bitmap == null) return;

        try {
            // Measure transparent corners (corder1) and edge gaps (corder2) to decide how the icon is shaped
            int size = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            size = size / 2 -1;
            int corder1 = 0;
            // corder1 ends as the deepest step along any corner diagonal whose pixel is still
            // transparent, showing how far the transparent corners reach.
            for (int i = 0; i <= size; i++) {
                if (bitmap.getPixel(i, i) != 0) {
                    break;
                }
                if (corder1 < i) corder1 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(bitmap.getWidth() - 1 - i, i) != 0) {
                    break;
                }
                if (corder1 < i) corder1 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(bitmap.getWidth() - 1 - i, bitmap.getHeight() - 1 - i) != 0) {
                    break;
                }
                if (corder1 < i) corder1 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(i, bitmap.getHeight() - 1 - i) != 0) {
                    break;
                }
                if (corder1 < i) corder1 = i;
            }

            int corder2 = 0;

            // corder2 does the same from the middle of each edge inward, catching gaps left after
            // trimming.
            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(size, i) != 0) {
                    break;
                }
                if (corder2 < i) corder2 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(bitmap.getWidth() - 1 - i, size) != 0) {
                    break;
                }
                if (corder2 < i) corder2 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(size, bitmap.getHeight() - 1 - i) != 0) {
                    break;
                }
                if (corder2 < i) corder2 = i;
            }

            for (int i = 0; i < size; i++) {
                if (bitmap.getPixel(i, size) != 0) {
                    break;
                }
                if (corder2 < i) corder2 = i;
            }
            // Thresholds are fractions of width minus one: on a 100px bitmap, a corner depth of 13
            // gives 13/99, about 0.131, and an edge gap of 11 gives about 0.111, either of which
            // keeps the icon unrounded and marks it clipped.
            if (corder1 / (bitmap.getWidth() - 1f) >= 0.1257485f
                    || corder2 / (bitmap.getWidth() - 1f) > 0.10526316f) {
                clipped = true;
                iconDrawable = new BitmapDrawable(AppContext.context.getResources(), bitmap);
            } else {

                // Lighter margins are cropped before rounding: with width 100, corder1 10 and
                // corder2 2 pass the 9% test and crop (int)(0.7 × 12) = 8 pixels per side, leaving
                // 84x84.
                if (corder2 > bitmap.getWidth() * 0.03f || corder1 > bitmap.getWidth() * 0.09f) {
                    int corder = (int) (0.7f * (corder1 + corder2));
                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, corder, corder,
                            bitmap.getWidth() - 2 * corder, bitmap.getHeight() - 2 * corder);
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(AppContext.context.getResources(), croppedBitmap);
                    drawable.setCornerRadius(this.size / 4.4f);
                    iconDrawable = drawable;
                } else {
                    // Icons with almost no transparent margin are rounded whole without cropping.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(AppContext.context.getResources(), bitmap);
                    drawable.setCornerRadius(this.size / 4.4f);
                    iconDrawable = drawable;
                }
            }
        } catch (Exception e) {
            androidx.activity.f_2.x(e, new StringBuilder("getIconDrawable "));
            // On failure the bitmap is shown unrounded; clipped keeps whatever value it had, so
            // the icon fills the full bounds unless it was already set.
            iconDrawable = new BitmapDrawable(AppContext.context.getResources(), bitmap);
        }

        if (clipped) {
            iconDrawable.setBounds(bounds.left + padding, bounds.top + padding,
                    bounds.right - padding, bounds.bottom - padding);
        } else {
            iconDrawable.setBounds(this.bounds);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        // Requests a redraw so the new alpha reaches both the background paint and the icon in
        // draw.
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
