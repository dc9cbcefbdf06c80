package com.bobek.compass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bo.ios.launcher.R;

/**
 * Compass rose turned by the heading given to setAzimuth: a dial with a tick every 5 degrees, the
 * degrees every 30 and the four cardinal letters, under a fixed index mark at the top and the
 * heading in degrees in the middle. Crossing a cardinal direction gives a haptic tick while haptic
 * feedback is enabled.
 */
public class CompassView extends View {
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path indexPath = new Path();
    private final String[] cardinalLabels;
    private float azimuth;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardinalLabels = new String[]{
                context.getString(R.string.compass_north), context.getString(R.string.compass_east),
                context.getString(R.string.compass_south), context.getString(R.string.compass_west)};
        float density = getResources().getDisplayMetrics().density;
        dialPaint.setColor(Color.GRAY);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(2f * density);
        northPaint.setColor(Color.RED);
        northPaint.setStyle(Paint.Style.FILL);
        northPaint.setTextAlign(Paint.Align.CENTER);
        northPaint.setTextSize(24f * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * density);
        headingPaint.setColor(Color.GRAY);
        headingPaint.setTextAlign(Paint.Align.CENTER);
        headingPaint.setTextSize(40f * density);
    }

    /**
     * Turns the rose so that the given heading, in degrees from north, stands under the index mark.
     */
    public void setAzimuth(float azimuth) {
        // The quarter changes exactly when a cardinal direction is passed (including 359 -> 0).
        if ((int) (this.azimuth / 90f) != (int) (azimuth / 90f)) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
        this.azimuth = azimuth;
        setContentDescription(getContext().getString(R.string.compass_heading, Math.round(azimuth) % 360));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - northPaint.getTextSize();
        if (radius <= 0) {
            return;
        }
        float tick = radius / 12f;

        canvas.save();
        canvas.rotate(-azimuth, centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, dialPaint);
        for (int degrees = 0; degrees < 360; degrees += 5) {
            float length = degrees % 30 == 0 ? tick : tick / 2f;
            canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius + length, dialPaint);
            if (degrees % 90 == 0) {
                Paint paint = degrees == 0 ? northPaint : textPaint;
                canvas.drawText(cardinalLabels[degrees / 90], centerX, centerY - radius + tick * 3.5f, paint);
            } else if (degrees % 30 == 0) {
                canvas.drawText(String.valueOf(degrees), centerX, centerY - radius + tick * 2.5f, textPaint);
            }
            canvas.rotate(5f, centerX, centerY);
        }
        canvas.restore();

        // fixed index mark above the dial
        indexPath.reset();
        indexPath.moveTo(centerX, centerY - radius - 2f);
        indexPath.lineTo(centerX - tick / 2f, centerY - radius - tick);
        indexPath.lineTo(centerX + tick / 2f, centerY - radius - tick);
        indexPath.close();
        canvas.drawPath(indexPath, northPaint);

        canvas.drawText(getContext().getString(R.string.compass_heading, Math.round(azimuth) % 360), centerX,
                centerY + headingPaint.getTextSize() / 3f, headingPaint);
    }
}
