/*
 * Shows four analog clocks for four configured cities on one dark rounded background. initView
 * reads each city's setting and splits it on "__" into a name and a time zone ID in the third
 * part. The name is kept in cityNames and, cut to three upper-case letters, used as the face
 * label. All faces get the same day and night drawables. onMeasure places the faces in a 2x2 grid,
 * and onDraw paints the background and faces, then reposts tickRunnable for continuous redraw.
 * WorldClockTextWidget reuses cityNames, zones and the faces and lays them out again.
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
import logging.Logger2;
import app.settings.LauncherSettings;

public class WorldClockWidget extends WidgetView {
    /**
     * Index i in clockFaces, cityNames and zones refers to the same city; all three arrays have
     * length 4.
     */
    public AnalogClockDrawable[] clockFaces;
    public Paint paint;
    public String[] cityNames;
    public TimeZone[] zones;

    @Override
    public void initView() {
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1c1c1e"));
        setOnClickListener(new ActionClickListener(23, this));
        clockFaces = new AnalogClockDrawable[4];
        clockFaces[0] = new AnalogClockDrawable(getContext());
        clockFaces[1] = new AnalogClockDrawable(getContext());
        clockFaces[2] = new AnalogClockDrawable(getContext());
        clockFaces[3] = new AnalogClockDrawable(getContext());
        cityNames = new String[4];
        zones = new TimeZone[4];
        for (int i = 0; i < 4; i++) {
            LauncherSettings settings = LauncherSettings.getInstance();
            String c = settings.getClockCityAt(item.getId(), i);
            // Each stored value needs at least three "__" parts, or x[2] throws; an unknown zone
            // ID gives GMT.
            String[] x = c.split("__");
            cityNames[i] = x[0];
            String place = x[0];
            String placeCut = place.substring(0, Math.min(3, place.length())).toUpperCase();
            zones[i] = TimeZone.getTimeZone(x[2]);
            clockFaces[i].label = placeCut;
            clockFaces[i].timeZone = zones[i];
            clockFaces[i].showTimeZoneOffset = false;
        }
        Drawable drawableDark = ContextCompat.getDrawable(getContext(), R.drawable.wgc_bg_clock_dark);
        Drawable drawableLight = ContextCompat.getDrawable(getContext(), R.drawable.wgc_bg_clock_light);
        // One Drawable instance of each kind is shared by all four faces.
        clockFaces[0].nightBackground = drawableDark;
        clockFaces[0].dayBackground = drawableLight;
        clockFaces[1].nightBackground = drawableDark;
        clockFaces[1].dayBackground = drawableLight;
        clockFaces[2].nightBackground = drawableDark;
        clockFaces[2].dayBackground = drawableLight;
        clockFaces[3].nightBackground = drawableDark;
        clockFaces[3].dayBackground = drawableLight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getResources().getDimension(R.dimen.corner_wgc), getResources().getDimension(R.dimen.corner_wgc), paint);
        clockFaces[0].draw(canvas);
        clockFaces[1].draw(canvas);
        clockFaces[2].draw(canvas);
        clockFaces[3].draw(canvas);
        // Keep redrawing about 24 times a second while visible.
        if (isShown()) {
            // Removing the pending tick first keeps only one queued, however often onDraw runs.
            removeCallbacks(tickRunnable);
            postDelayed(tickRunnable, 41L);
        }
    }

    public WorldClockWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // A size of 0 or 1 is logged as an error and the faces keep their previous bounds;
        // super.onMeasure has already set the measured size.
        if (w <= 1 || h <= 1) {
            Throwable throwable = new RuntimeException(androidx.activity.f_2.q("w = ", w, ", h = ", h));
            Logger2.error(throwable);
            return;
        }
        // Lay the four clocks out in a 2x2 grid centred in the view.
        int padding = Math.min(w, h) / 36;
        Rect[] bounds = new Rect[]{new Rect(), new Rect(), new Rect(), new Rect()};
        // Example: w = h = 360 gives padding 10 and size 155; the first face spans 20 to 175 both
        // ways, the second starts at 185, the third at top 185, and the grid ends at 340, leaving
        // 20 px margins.
        int size = (Math.min(w, h) - 5 * padding) / 2;
        bounds[0].left = (w - 2 * size - padding) / 2;
        bounds[0].top = (h - 2 * size - padding) / 2;
        bounds[0].right = bounds[0].left + size;
        bounds[0].bottom = bounds[0].top + size;
        bounds[1].left = bounds[0].right + padding;
        bounds[1].top = bounds[0].top;
        bounds[1].right = bounds[1].left + size;
        bounds[1].bottom = bounds[0].bottom;
        bounds[2].left = bounds[0].left;
        bounds[2].top = bounds[0].bottom + padding;
        bounds[2].right = bounds[2].left + size;
        bounds[2].bottom = bounds[2].top + size;
        bounds[3].left = bounds[1].left;
        bounds[3].top = bounds[2].top;
        bounds[3].right = bounds[3].left + size;
        bounds[3].bottom = bounds[3].top + size;
        clockFaces[0].setBounds(bounds[0]);
        clockFaces[1].setBounds(bounds[1]);
        clockFaces[2].setBounds(bounds[2]);
        clockFaces[3].setBounds(bounds[3]);
    }

    /**
     * Set by a field initializer, so it is still null while initView runs from the superclass
     * constructor; only onDraw posts it.
     */
    public final androidx.activity.g_2 tickRunnable = new androidx.activity.g_2(28, this);
}
