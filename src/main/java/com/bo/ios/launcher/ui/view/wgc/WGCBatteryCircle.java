/*
 * Draws a battery ring: a faint full circle as the track, then an arc from the top whose length
 * and color follow the static BatteryState values read on each draw.
 */
package com.bo.ios.launcher.ui.view.wgc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import compat.ColorCompat;

import com.bo.ios.launcher.R;

import logging.Logger2;

import receiver.BatteryState;

/**
 * Battery Circle
 */
public class WGCBatteryCircle extends FrameLayout {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WGCBatteryCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(Logger2.dpToPx(getContext(), 5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A FrameLayout skips onDraw by default, so this flag is needed for the ring to appear.
        setWillNotDraw(false);
    }

    /**
     * Draw Process
     *
     * @param canvas to draw
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(ColorCompat.getColor(getContext(), R.color.black30));
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() / 2.0f) - (paint.getStrokeWidth() / 2.0f), paint);

        if (BatteryState.charging) {
            paint.setColor(ColorCompat.getColor(getContext(), R.color.wgc_battery_green));
        } else {
            // Charging always draws green; otherwise 20 or more is green, 10 up to below 20 is
            // yellow, and under 10 is red, so 15 while unplugged shows yellow.
            if (BatteryState.level >= 20.0f) {
                paint.setColor(ColorCompat.getColor(getContext(), R.color.wgc_battery_green));
            } else if (BatteryState.level >= 10) {
                paint.setColor(Color.YELLOW);
            } else {
                paint.setColor(Color.RED);
            }
        }

        // The sweep starts at -90°, the top, and runs 3.6° per level point clockwise: level 50
        // gives a half ring, 100 a full one. The oval is inset by half the stroke to match the
        // track.
        canvas.drawArc(paint.getStrokeWidth() / 2.0f, paint.getStrokeWidth() / 2.0f, getWidth() - paint.getStrokeWidth() / 2.0f,
                       getHeight() - paint.getStrokeWidth() / 2.0f, -90.0f, 3.6f * BatteryState.level, false, paint);
    }
}
