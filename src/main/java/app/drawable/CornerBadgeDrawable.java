package app.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Icon with an overlay drawn on top, placed in its bottom-right corner.
 */
public final class CornerBadgeDrawable extends RoundedIconDrawable {
    public final Drawable overlay;

    public CornerBadgeDrawable(Drawable drawable, Drawable overlay) {
        super(drawable);
        this.overlay = overlay;
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is drawn first, so the overlay covers it.
        super.draw(canvas);
        if (overlay != null)
            overlay.draw(canvas);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // A third of size, truncated. E.g. size 90 gives 30, so the overlay starts 60 in from the
        // left and top.
        int eps = (int) (size / 3f);

        // Overlay starts a third of the size before the icon's size offset and runs to the bottom-right corner
        if (overlay != null)
            overlay.setBounds(this.bounds.left + size - eps, this.bounds.top + size - eps, this.bounds.right, this.bounds.bottom);
    }

}
