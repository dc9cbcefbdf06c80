/*
 * Launcher icon view that draws an analog clock face over the normal badge icon and keeps itself
 * redrawing while shown. onDraw sizes the clock drawable from the icon size and padding on first
 * use, draws it, then reschedules redrawTask.
 */
package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bo.ios.launcher.R;

import androidx.core.content.ContextCompat;
import app.drawable.AnalogClockDrawable;

public final class ClockIconView extends BadgeItemView {

    public Drawable icon;
    public androidx.activity.g_2 redrawTask;
    public AnalogClockDrawable clockDrawable;

    public ClockIconView(Context context) {
        super(context);
    }

    @Override
    public Drawable getIconAIV() {
        // Loads a fresh clock drawable from resources on every call instead of caching it.
        Context context = getContext();
        return ContextCompat.getDrawable(context, R.drawable.clock);
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clockDrawable must be set before the first draw; bounds are computed only while empty,
        // so later draws reuse the first rectangle. Example: icon size 100 gives inset 5 and a
        // 90-pixel square starting 5 pixels inside the padding.
        AnalogClockDrawable clock = this.clockDrawable;
        int width = clock.getBounds().width();
        if (width == 0 || clock.getBounds().height() == 0) {
            // Inset the clock face by a twentieth of the icon size on each side.
            int inset = this.getIconSize() / 20;
            int size = this.getIconSize() - inset * 2;
            Rect rect = new Rect();
            rect.left = ((int) this.getPaddingLR()) + inset;
            rect.top = ((int) this.getPaddingTB()) + inset;
            rect.right = rect.left + size;
            rect.bottom = rect.top + size;
            clock.setBounds(rect);
        }

        clock.draw(canvas);
        if (this.isShown()) {
            // Keep redrawing roughly 24 times a second while visible.
            androidx.activity.g_2 redrawTask = this.redrawTask;
            // Removing before posting leaves at most one pending redraw, since onDraw runs on
            // every frame.
            this.removeCallbacks(redrawTask);
            this.postDelayed(redrawTask, 41);
        }
    }
}
