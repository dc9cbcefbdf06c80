/*
 * Draws one analog clock on a dark rounded background and keeps it animated. initView sets up the
 * paint and the clock drawable in the local time zone, with day and night backgrounds. onMeasure
 * gives the drawable a centred square, and onDraw paints the background, then the face, then
 * reposts tickRunnable so drawing continues while the view is shown. SingleClockWidget reuses this
 * setup and changes the zone and label afterwards.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;

import java.util.TimeZone;

import app.click.ActionClickListener;
import androidx.core.content.ContextCompat;
import app.drawable.AnalogClockDrawable;

public class ClockWidget extends WidgetView {
    public AnalogClockDrawable clockFace;
    public Paint paint;

    public ClockWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public void initView() {
        // FrameLayout skips onDraw by default; without this the clock would never be painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1c1c1e"));
        setOnClickListener(new ActionClickListener(22, this));
        clockFace = new AnalogClockDrawable(getContext());
        clockFace.timeZone = TimeZone.getDefault();
        clockFace.showTimeZoneOffset = false;
        Drawable drawableDark = ContextCompat.getDrawable(getContext(), R.drawable.wgc_bg_clock_dark);
        Drawable drawableLight = ContextCompat.getDrawable(getContext(), R.drawable.wgc_bg_clock_light);
        clockFace.nightBackground = drawableDark;
        clockFace.dayBackground = drawableLight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getResources().getDimension(R.dimen.corner_wgc), getResources().getDimension(R.dimen.corner_wgc), paint);
        clockFace.draw(canvas);
        // Keep redrawing about 24 times a second while visible.
        if (isShown()) {
            // Removing first keeps at most one pending tick, since onDraw can run more often than
            // every 41 ms.
            removeCallbacks(tickRunnable);
            postDelayed(tickRunnable, 41L);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Skips sizes of 0 or 1, which would give an empty or negative square; the drawable then
        // keeps its previous bounds.
        if (w > 1 && h > 1) {
            // Example: w 400 and h 300 give padding 15, size 270 and bounds from 65,15 to 335,285,
            // a square centred both ways.
            int padding = Math.min(w, h) / 20;
            Rect bounds = new Rect();
            int size = Math.min(w, h) - 2 * padding;
            bounds.left = (w - size) / 2;
            bounds.top = (h - size) / 2;
            bounds.right = bounds.left + size;
            bounds.bottom = bounds.top + size;
            clockFace.setBounds(bounds);
        }
    }

    /**
     * Created in a field initializer, so it does not exist yet while initView runs from the
     * superclass constructor; only onDraw uses it.
     */
    public final androidx.activity.g_2 tickRunnable = new androidx.activity.g_2(27, this);
}
