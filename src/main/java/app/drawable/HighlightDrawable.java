/*
 * Fills its bounds with a rounded rectangle of fixed 48-pixel corner radius in one fixed color.
 * `onBoundsChange` keeps the rect that `draw` and the intrinsic sizes read, and `draw` paints
 * nothing until bounds have been set.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class HighlightDrawable extends Drawable {
    public final float cornerRadius = 48;
    public final Paint paint;
    public Rect bounds;

    public HighlightDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#4DBEBEBE"));
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null) return;
        if (cornerRadius == 0) {
            canvas.drawRect(bounds, paint);
        } else {
            canvas.drawRoundRect(new RectF(bounds), cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Before bounds are set this falls back to `Drawable`'s default of -1, meaning no
        // intrinsic size.
        return bounds != null ? bounds.height() : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds != null ? bounds.width() : super.getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds = bounds;
    }
}
