/*
 * Draws a pressure gauge: a dashed 270-degree background arc, plus a short solid marker whose
 * angle depends on the assigned value. setPressure stores the value and invalidates the view, and
 * onDraw recomputes the geometry from the current size on every pass. With no value, only the
 * background arc is drawn.
 */
package com.bo.ios.launcher.ui.view.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.manager.WeatherManager;

import logging.Logger2;

public class WeatherBlockPressureCenter extends RelativeLayout {
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        basePaint.setColor(Color.WHITE);
        basePaint.setAlpha(0x3C);
        basePaint.setStyle(Paint.Style.STROKE);
        // The dashed background stroke is 10dp wide.
        basePaint.setStrokeWidth(Logger2.dpToPx(getContext(),10));
        {
            // The dash is 0.72 of 2dp long, and the gap is 2.4 times the dash length.
            float line = Logger2.dpToPxFloat(getContext(),2) * 0.72f;
            float space = line*1.2f * 2;
            basePaint.setPathEffect(new DashPathEffect(new float[]{line,space},0f));
        }
    }
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        valuePaint.setColor(Color.WHITE);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(Logger2.dpToPx(getContext(),16));
    }

    /**
     * This initializer runs after the valuePaint block above, so it captures the 16dp marker
     * width; moving it earlier would read the default stroke width.
     */
    public final float strokeWidth = valuePaint.getStrokeWidth();

    public WeatherBlockPressureCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public WeatherManager.Value value;
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left edge sits at the horizontal centre minus the radius, so the arc is centred. The
        // top sits at half the stroke, so the stroke is not clipped at the top.
        float mRadius = getHeight() / 1.72f - strokeWidth/2;
        float mCenterX = getWidth() / 2f - mRadius;
        float mCenterY = strokeWidth/2;
        RectF mOvalRect = new RectF(mCenterX,mCenterY,mCenterX+ mRadius *2,mCenterY+ mRadius *2);
        // Canvas angles run clockwise from 3 o'clock. Starting at 135 degrees and sweeping 270
        // degrees leaves a 90-degree gap at the bottom.
        canvas.drawArc(mOvalRect,135f,270f,false, basePaint);
        if(value == null) return;
        //覆盖部分
        float valueSweepAngle = Math.max(965, (float) value.Metric.getValueInt());
        valueSweepAngle = Math.min(1055, valueSweepAngle);
        // The value is clamped to 965–1055, and each unit maps to 3 degrees. For example, 1013
        // gives (1013-965)*3 = 144, so the 3-degree marker starts at 279 degrees.
        int per = (int) (valueSweepAngle - 965) * 3;//90单位，270/90=3
        canvas.drawArc(mOvalRect,135f + per,3, false, valuePaint);
    }

    public void setPressure(WeatherManager.Value value) {
        this.value = value;
        invalidate();
    }
}
