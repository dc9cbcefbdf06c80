/*
 * Draws a live analog clock face for the current time in `timeZone`, scaled to the width of its
 * bounds. `onBoundsChange` stores the bounds and sizes the strokes from them, and `draw` does
 * nothing until that has happened. Each `draw` reads the system time into a cached `Calendar` and
 * turns the hour, minute, second and millisecond into hand angles. Unless `dark` is set, it then
 * paints a day or night background and an optional label with an hour offset. Last it draws the
 * hands through `drawHand` and stacks the center dots on top.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.home.base.manager.BaseTypeface;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import logging.Logger2;

public final class AnalogClockDrawable extends Drawable {
    /**
     * Dark mode skips the backgrounds and the label, forces black hands and picks thicker strokes
     * in `onBoundsChange`; flipping it later changes stroke widths only at the next bounds change.
     */
    public boolean dark = false;
    /**
     * Rect from the last `onBoundsChange`; null until then, and `draw` returns early while it is
     * null.
     */
    public Rect bounds;

    /**
     * Degrees clockwise from the 12 o'clock position, recomputed on every `draw`.
     */
    public float secondAngle;
    public float minuteAngle;
    public float hourAngle;

    public final Paint dotPaint;
    public final Paint handPaint;
    public final Paint secondHandPaint;

    /**
     * Created on the first `draw` with `timeZone` and reused after that, so a later change to
     * `timeZone` only takes effect if this is reset to null.
     */
    public Calendar calendar;

    public TextPaint textPaint;

    public Drawable nightBackground;
    public Drawable dayBackground;

    public String label;
    public TimeZone timeZone;

    public boolean showLabel = true;
    public boolean showTimeZoneOffset;
    public final Context context;

    public final Rect textBounds = new Rect();

    public AnalogClockDrawable(Context context) {
        this.context = context;

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        // These widths hold only until `onBoundsChange` replaces them with size-based ones.
        handPaint.setStrokeWidth(Logger2.dpToPx(context, 4F));
        secondHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondHandPaint.setStyle(Paint.Style.STROKE);
        secondHandPaint.setStrokeCap(Paint.Cap.ROUND);
        secondHandPaint.setColor(Color.parseColor("#eb9d36"));
        secondHandPaint.setStrokeWidth(Logger2.dpToPx(context, 1.5F));
    }

    // Draws a hand from the center; the second hand also gets a short tail on the opposite side
    public final void drawHand(Canvas canvas, Paint paint, float angle, float length, boolean isSecond) {
        // Each branch reduces the angle to one quadrant so the tip lands at center + (sin a, -cos
        // a) * length in screen coordinates; angle 45 gives x = y ≈ 0.707 * length, up and right.
        // The last branch is right for any angle of 270 or more, so hour angles past 360 work: 450
        // gives x = -length, y = 0, drawn to (c + length, c), the 3 o'clock spot.
        float x = 0, y = 0;
        if (angle >= 0 && angle < 90) {
            float tmp = 90 - angle;
            x = (float) Math.cos(Math.toRadians(tmp)) * length;
            y = (float) Math.sin(Math.toRadians(tmp)) * length;

            canvas.drawLine(getSize() / 2f - (isSecond ? x * 0.2f : 0), getSize() / 2f + (isSecond ? y * 0.2f : 0), getSize() / 2f + x, getSize() / 2f - y, paint);
        } else if (angle >= 90 && angle < 180) {
            angle -= 90;
            angle = 90 - angle;
            x = (float) Math.sin(Math.toRadians(angle)) * length;
            y = (float) Math.cos(Math.toRadians(angle)) * length;

            canvas.drawLine(getSize() / 2f- (isSecond ? x * 0.2f : 0), getSize() / 2f - (isSecond ? y * 0.2f : 0), getSize() / 2f + x, getSize() / 2f + y, paint);
        } else if (angle >= 180 && angle < 270) {
            angle -= 180;
            x = (float) Math.sin(Math.toRadians(angle)) * length;
            y = (float) Math.cos(Math.toRadians(angle)) * length;

            canvas.drawLine(getSize() / 2f + (isSecond ? x * 0.2f : 0), getSize() / 2f - (isSecond ? y * 0.2f : 0), getSize() / 2f - x, getSize() / 2f + y, paint);
        } else {
            angle -= 270;
            angle = 90 - angle;
            x = (float) Math.sin(Math.toRadians(angle)) * length;
            y = (float) Math.cos(Math.toRadians(angle)) * length;

            canvas.drawLine(getSize() / 2f + (isSecond ? x * 0.2f : 0), getSize() / 2f + (isSecond ? y * 0.2f : 0), getSize() / 2f - x, getSize() / 2f - y, paint);
        }
    }

    /**
     * Side of the square face, from the width alone; the bounds' height plays no part in the
     * layout.
     */
    public final int getSize() {
        return bounds != null ? bounds.width() : getIntrinsicWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null) return;

        if (calendar == null) {
            calendar = Calendar.getInstance(timeZone);
        }
        // Nothing here schedules another frame, so the hands move only when `draw` is called
        // again.
        calendar.setTimeInMillis(System.currentTimeMillis());
        boolean daytime = true;

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);

        // The hour hand moves 30° per hour plus the minute fraction, the minute hand 6° per minute
        // plus seconds, and the second hand 6° per second plus milliseconds. At 15:30:15.500 this
        // gives 465, 181.5 and 93; `HOUR_OF_DAY` pushes afternoon hour angles past 360.
        hourAngle = (360f * hour) / 12f;
        hourAngle += (minute * 1f / 60f) * 30f;
        minuteAngle = (360f * minute) / 60f;
        minuteAngle += (second * 1f / 60f) * 6f;
        secondAngle = (360f * second) / 60f;
        secondAngle += (ms * 1f / 1000f) * 6f;

        canvas.save();
        // From here on, drawing uses local coordinates 0..size; `restore` at the end undoes the
        // shift.
        canvas.translate(bounds.left, bounds.top);

        // In dark mode `daytime` stays true, so the center dot is black as well.
        if (dark) {
            handPaint.setColor(Color.BLACK);
        } else {
            // Hours 6 to 18 use the day background
            if (hour >= 6 && hour <= 18) {
                if (dayBackground != null) {
                    dayBackground.setBounds(0, 0, getSize(), getSize());
                    dayBackground.draw(canvas);
                }
                handPaint.setColor(Color.BLACK);
            } else {
                daytime = false;

                if (nightBackground != null) {
                    nightBackground.setBounds(0, 0, getSize(), getSize());
                    nightBackground.draw(canvas);
                }
                handPaint.setColor(Color.WHITE);
            }

            if (!TextUtils.isEmpty(label) && showLabel) {
                if (textPaint == null) {
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTypeface(BaseTypeface.getBold());
                }
                // Text is a tenth of the face. The label baseline sits one text height above
                // center and the offset two below; size 200 gives 20 px text at y = 80 and y =
                // 140.
                textPaint.setTextSize(getSize() / 10f);
                if (daytime) {
                    textPaint.setColor(ColorCompat.getColor(context, R.color.black50));
                } else {
                    textPaint.setColor(ColorCompat.getColor(context, R.color.white50));
                }
                textPaint.getTextBounds(label, 0, label.length(), textBounds);
                canvas.drawText(label, (getSize() - textBounds.width()) / 2f, getSize() / 2f - textPaint.getTextSize(), textPaint);

                if (showTimeZoneOffset) {
                    TimeZone currentTimeZone = TimeZone.getDefault();
                    int finalGMTOffset = currentTimeZone.getRawOffset() - timeZone.getRawOffset();
                    // Whole hours between this clock's time zone and the device's, daylight time
                    // counted only where it is in effect now
                    long hourOffset = -((currentTimeZone.inDaylightTime(new Date()) ? currentTimeZone.getDSTSavings() : 0) + finalGMTOffset
                            - (timeZone.inDaylightTime(new Date()) ? timeZone.getDSTSavings() : 0)) / 1000 / 60 / 60;
                    // The division truncates toward zero, so a 5:30 difference shows as +5.
                    // Example: clock at UTC+1, device at UTC, no DST gives +1.
                    if (hourOffset != 0L) {
                        String n;
                        // A long concatenated into a string carries a minus sign only when
                        // negative, so positive offsets get an explicit "+".
                        if (hourOffset > 0L) {
                            n = "+" + hourOffset;
                        } else {
                            n = "" + hourOffset;
                        }
                        textPaint.getTextBounds(n, 0, n.length(), textBounds);
                        canvas.drawText(n, (getSize() - textBounds.width()) / 2f, getSize() / 2f + textPaint.getTextSize() * 2f, textPaint);
                    }
                }
            }
        }
        // Drawn before the hands so they cover it; the two smaller dots after them cover the hand
        // roots, and the shared `dotPaint` is recolored before each one.
        dotPaint.setColor(daytime ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(getSize() / 2f, getSize() / 2f, getSize() * 0.04f, dotPaint);
        drawHand(canvas, handPaint, hourAngle, getSize() * 0.22f, false);
        drawHand(canvas, handPaint, minuteAngle, getSize() * 0.44f, false);
        drawHand(canvas, secondHandPaint, secondAngle, getSize() * 0.46f, true);
        dotPaint.setColor(secondHandPaint.getColor());
        canvas.drawCircle(getSize() / 2f, getSize() / 2f, getSize() * 0.024f, dotPaint);
        dotPaint.setColor(Color.parseColor("#1c1c1e"));
        canvas.drawCircle(getSize() / 2f, getSize() / 2f, getSize() * 0.01f, dotPaint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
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
        // Stored first because `getSize` reads `bounds`.
        this.bounds = bounds;

        if (dark) {
            // Stroke widths scale with the face: size 256 gives 10 px hands and about 3.6 px for
            // the second hand in dark mode, 8 px and about 2.8 px otherwise.
            handPaint.setStrokeWidth(getSize() / 25.6f);
            secondHandPaint.setStrokeWidth(getSize() / 72f);
        } else {
            handPaint.setStrokeWidth(getSize() / 32f);
            secondHandPaint.setStrokeWidth(getSize() / 90f);
        }
    }
}
