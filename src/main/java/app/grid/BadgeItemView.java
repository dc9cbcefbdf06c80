/*
 * Draws an app icon that carries either a delete mark or a notification count on top of the base
 * icon drawing. In edit mode, onDraw paints a light circle with a dark bar near the icon's
 * top-left corner, and skips this for items tagged as folders. Outside edit mode, a positive
 * badgeCount is drawn as a red circle for one digit or a red rounded bubble for two or more
 * digits, near the top-right. setBadgeCount stores the count and requests a redraw, and
 * setIconSize rescales the count text, so the badge geometry follows the icon size.
 */
package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Animation;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.home.base.manager.BaseTypeface;
import app.badge.Badgeable;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.ui.callbacks.IconAnimRunnable;

public class BadgeItemView extends AppItemViewLite implements Badgeable {

    /**
     * Drawn only when above zero; a value of 10 or more switches from the circle to the wider
     * rounded bubble.
     */
    public int badgeCount = 0;
    public final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint badgeBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Temporary shares for drawing, to avoid reallocation
    public static final RectF sharedRect = new RectF();

    /**
     * Static, so every instance uses this one paint; onDraw sets its color before each shape for
     * that reason.
     */
    public static final Paint sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //==============================
    // COSTRUTTORI
    //==============================
    public BadgeItemView(Context context) {
        super(context, null);
        countPaint.setTypeface(BaseTypeface.getRegular());
        countPaint.setColor(Color.WHITE);
        badgeBgPaint.setColor(Color.RED);
    }

    //==============================
    // BADGE
    //==============================

    public final void setBadgeCount(Integer count) {
        // The Integer is unboxed here, so a null count throws NullPointerException.
        this.badgeCount = count;
        // The setting is read on every call, so with badges disabled any count is stored as 0 and
        // nothing is drawn.
        if (!LauncherSettings.getInstance().isNotificationsBadgeEnabled()) {
            badgeCount = 0;
        }
        // postInvalidate rather than invalidate, so the count can be set from a thread other than
        // the UI thread.
        postInvalidate();
    }

    @Override
    public final void clearAnimation() {
        super.clearAnimation();
        post(new IconAnimRunnable(this, 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Home.current != null && Home.current.editMode) {
            if ( getTag() instanceof Item && ((Item)getTag()).getType() == ItemType.FOLDER)
                return;

            float h = (float) getIconSize();
            float radius = h / 5f;

            // The circle radius is one fifth of the icon size, and both center coordinates are
            // clamped to at least the radius so the circle stays inside the view. For example,
            // with a 100 px icon in a 120 px view, radius is 20 and (120-100)/2+8.8 = 18.8, which
            // is raised to 20.
            float cx = Math.max((getWidth() - h) / 2f + 0.44f * radius, radius);
            float cy = Math.max(getPaddingTB() + 0.44f * radius, radius);

            Paint p = sharedPaint;
            p.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white90));
            canvas.drawCircle(cx, cy, radius, p);

            p.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black50));
            // The bar is 1.04 radius wide and 3.2 px tall, centered on the circle, so it reads as
            // a minus sign.
            float lineHalf = radius * 0.52f;
            canvas.drawRect(
                    cx - lineHalf,
                    cy - 1.6f,
                    cx + lineHalf,
                    cy + 1.6f,
                    p
            );
        } else if (this.badgeCount > 0) {
            String countString = this.badgeCount + "";
            int count = badgeCount;
            Paint textPaint = this.countPaint;
            Paint bgPaint = this.badgeBgPaint;
            float a, b, c, d, e, f;
            if (count < 10) {
                a = 0.7f * textPaint.getTextSize();
                // The center is kept at least one radius from the right edge. For example, with
                // width 120, paddingLR 10 and text size 22: a = 15.4 and c = min(110, 104.6) =
                // 104.6.
                c = Math.min(getWidth() - getPaddingLR(), getWidth() - a); // x of center
                b = Math.max(getPaddingTB(), a); // y of center

                canvas.drawCircle(c, b, a, bgPaint);

                d = c - 0.5f * textPaint.measureText(countString);
                e = textPaint.descent();
                // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
                // down until the glyphs are centered vertically on b.
                f = b - (e + textPaint.ascent())/ 2.0f;

                canvas.drawText(countString, d, f, textPaint);
            }
            else {
                float textH = textPaint.descent() - textPaint.ascent();
                float textW = 0.6f * (float)textPaint.measureText("0");
                float y = 0.08f * textH;
                // Side padding textW is 0.6 of a "0" glyph width, and vertical padding y is 8% of
                // the text height.
                c = getWidth() - getPaddingLR() - textPaint.measureText(countString);
                float leftBubble = c + (textPaint.measureText("0") / 2.0f) - textW;
                float farRight = getWidth() - textPaint.measureText(countString);
                // Since rightBubble = leftBubble + text width + 2*textW, capping leftBubble at
                // farRight - 2*textW keeps the bubble's right side within the view width.
                leftBubble = Math.min(leftBubble, farRight - 2.0f*textW);
                float top = Math.max(getPaddingTB() - (textH / 2.0f) - y, 0.0f);
                float rightBubble = leftBubble + textPaint.measureText(countString) + 2.0f*textW;
                float bottomBubble = top + textH + 2.0f * y;
                float radiusBubble = 0.76f * textH; // corner radius
                RectF numberRect = sharedRect;
                numberRect.set(leftBubble, top, rightBubble, bottomBubble);
                canvas.drawRoundRect(numberRect, radiusBubble, radiusBubble, bgPaint);
                float tx = numberRect.left + textW;
                // Subtracting ascent puts the glyph tops at the bubble top, and adding y shifts
                // them down by the vertical padding.
                float ty = numberRect.top - textPaint.ascent() + y;
                canvas.drawText(countString, tx, ty, textPaint);
            }
        }
    }

    @Override
    public void setIconSize(int size) {
        // Count text is 22% of the icon size; for example, a 100 px icon gives 22 px text and a
        // single-digit circle radius of 15.4 px.
        super.setIconSize(size);

        // Update text painter
        countPaint.setTextSize(size * 0.22f);
    }

    @Override
    public final void startAnimation(Animation animation) {
        super.startAnimation(animation);
        post(new IconAnimRunnable(this, 2));
    }
}
