/*
 * Extends the four-clock widget with text. The faces lose their own labels and sit in a single row
 * in the upper half. Under each one, onDraw writes the city name, whether that city is on
 * yesterday, today or tomorrow, and its whole-hour offset from the local zone when that is not
 * zero. onMeasure sets the text sizes from the face width, so they follow the layout.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.home.base.manager.BaseTypeface;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.util.Interpolations;
import compat.ColorCompat;
import app.drawable.AnalogClockDrawable;
import logging.Logger2;

public final class WorldClockTextWidget extends WorldClockWidget {
    public TextPaint titlePaint;
    public TextPaint detailPaint;
    /**
     * Reused for every text measurement in onDraw, so drawing allocates no Rect per string.
     */
    public final Rect textBounds = new Rect();

    public WorldClockTextWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public final void initView() {
        // The base setup must run first, since it creates the four faces changed below.
        super.initView();
        clockFaces[0].showLabel = false;
        clockFaces[1].showLabel = false;
        clockFaces[2].showLabel = false;
        clockFaces[3].showLabel = false;
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTypeface(BaseTypeface.getMedium());
        titlePaint.setColor(Color.WHITE);
        detailPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        detailPaint.setTypeface(BaseTypeface.getRegular());
        detailPaint.setColor(ColorCompat.getColor(getContext(), R.color.white60));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 4; i ++) {
            final String place = cityNames[i];
            final Rect r = clockFaces[i].getBounds();
            titlePaint.getTextBounds(place, 0, place.length(), textBounds);
            // Each line is centred on its face using the measured text width; the name sits a
            // third of a face height below the view's middle, and each further line a quarter of a
            // face height lower.
            float yText = getHeight() / 2F + r.height() / 3F;
            canvas.drawText(place, r.left + (r.right - r.left) / 2F - textBounds.width() / 2F, yText, titlePaint);

            // Label the city's day relative to the local day.
            String d = getResources().getString(R.string.wgc_clock_world_today);
            int normalized = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            AnalogClockDrawable clock = clockFaces[i];
            // The city calendar is created once per face in that face's zone, then reused and
            // reset to the current time on every draw.
            if (clock.calendar == null) {
                clock.calendar = Calendar.getInstance(clock.timeZone);
            }
            clock.calendar.setTimeInMillis(System.currentTimeMillis());
            // Example: local day 1 with the city still on day 365 gives -364, turned into 1 and so
            // "yesterday"; local day 200 with the city on 201 gives -1, "tomorrow".
            int diff = normalized - clock.calendar.get(Calendar.DAY_OF_YEAR);
            // Across New Year the day numbers wrap, so a large gap means one day the other way.
            if (diff > 1) diff = -1; else if (diff < -1) diff = 1;
            switch (diff) {
                case 1:
                    d = getResources().getString(R.string.wgc_clock_world_yesterday);
                    break;
                case -1:
                    d = getResources().getString(R.string.wgc_clock_world_tomorrow);
                    break;
            }
            detailPaint.getTextBounds(d, 0, d.length(), textBounds);
            yText += r.height() / 4F;
            canvas.drawText(d, r.left + (r.right - r.left) / 2F - textBounds.width() / 2F, yText, detailPaint);

            // Hour difference between the city's zone and the local zone, daylight time included.
            TimeZone localZone = TimeZone.getDefault();
            long rawOffsetLocal = localZone.getRawOffset() +
                    (localZone.inDaylightTime(new Date()) ? localZone.getDSTSavings() : 0);
            TimeZone gmtZone = zones[i];
            long rawOffsetGmt = gmtZone.getRawOffset() +
                    (gmtZone.inDaylightTime(new Date()) ? gmtZone.getDSTSavings() : 0);
            // Example: local UTC+1 (3,600,000 ms) and city UTC-5 (-18,000,000 ms) give rawOffset
            // 21,600,000 and timeOffset -6; integer division drops a half hour, so a 5.5-hour gap
            // shows as 5.
            long rawOffset = rawOffsetLocal - rawOffsetGmt;
            long timeOffset = -rawOffset / 1000 / 60 / 60;
            if (timeOffset != 0) {
                // Positive values go through f_2.r with "+", while negative ones already carry
                // their minus sign from the number; Interpolations.concat then adds the unit
                // "HRS".
                String sTimeOffset = timeOffset > 0 ? androidx.activity.f_2.r("+", timeOffset) : "" + timeOffset;
                String dif = Interpolations.concat(sTimeOffset, "HRS");
                detailPaint.getTextBounds(dif, 0, dif.length(), textBounds);
                yText += r.height() / 4F;
                canvas.drawText(dif, r.left + (r.right - r.left) / 2F - textBounds.width() / 2F, yText, detailPaint);
            }
        }
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass first computes its 2x2 grid and sets those bounds; the code below
        // replaces them with the row layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Sizes of 0 or 1 are logged and leave the previous bounds and text sizes in place.
        if (w <= 1 || h <= 1) {
            Throwable throwable = new RuntimeException(androidx.activity.f_2.q("w = ", w, ", h = ", h));
            Logger2.error(throwable);
            return;
        }
        // Lay the four clocks out in one row in the upper half of the view.
        int padding = w / 22;
        Rect[] bounds = new Rect[]{new Rect(), new Rect(), new Rect(), new Rect()};
        // Example: w 440 and h 200 give padding 20, size 85 and clockSize 85, so faces start at
        // 20, 125, 230 and 335 with top 15 and end at 420; the title size is 85/6 ≈ 14.2 and the
        // detail size 85/6.4 ≈ 13.3.
        int size = (w - 5 * padding) / 4;
        // Capping at half the height keeps the faces in the upper half, leaving the lower half for
        // the text lines.
        int clockSize = Math.min(size, h / 2);
        bounds[0].left = padding;
        bounds[0].top = h / 2 - clockSize;
        bounds[0].right = bounds[0].left + clockSize;
        bounds[0].bottom = bounds[0].top + clockSize;
        bounds[1].left = bounds[0].right + padding;
        bounds[1].top = bounds[0].top;
        bounds[1].right = bounds[1].left + clockSize;
        bounds[1].bottom = bounds[0].bottom;
        bounds[2].left = bounds[1].right + padding;
        bounds[2].top = bounds[0].top;
        bounds[2].right = bounds[2].left + clockSize;
        bounds[2].bottom = bounds[2].top + clockSize;
        bounds[3].left = bounds[2].right + padding;
        bounds[3].top = bounds[0].top;
        bounds[3].right = bounds[3].left + clockSize;
        bounds[3].bottom = bounds[3].top + clockSize;
        clockFaces[0].setBounds(bounds[0]);
        clockFaces[1].setBounds(bounds[1]);
        clockFaces[2].setBounds(bounds[2]);
        clockFaces[3].setBounds(bounds[3]);
        titlePaint.setTextSize(bounds[0].width() / 6F);
        detailPaint.setTextSize(bounds[0].width() / 6.4F);
    }
}
