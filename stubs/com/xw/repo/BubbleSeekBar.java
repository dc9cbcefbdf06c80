// Stand-in for the seek bar of com.xw.repo:bubbleseekbar, which no Maven repository here serves: a
// plain SeekBar (range from android:max, 100 by default) that shows its value in a bubble above the
// thumb while it is dragged, and reports changes to one OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class BubbleSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    /** When set, the bubble stays after the finger lifts. */
    public boolean isAlwaysShowBubble;
    /** Set while a touch shows the bubble. */
    public boolean triggerBubbleShowing;

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bubblePaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        bubblePaint.setColor(primaryTextColor(context));
        super.setOnSeekBarChangeListener(this);
    }

    private static int primaryTextColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true) && value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void hideBubble() {
        triggerBubbleShowing = false;
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(progress, fromUser);
        }
        if (triggerBubbleShowing || isAlwaysShowBubble) {
            invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        triggerBubbleShowing = true;
        invalidate();
        if (listener != null) {
            listener.onStartTracking();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isAlwaysShowBubble) {
            hideBubble();
        }
        if (listener != null) {
            listener.onStopTracking();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((triggerBubbleShowing || isAlwaysShowBubble) && getThumb() != null) {
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
            canvas.drawText(String.valueOf(getProgress()), x, -bubblePaint.ascent(), bubblePaint);
        }
    }

    /** What a BubbleSeekBar reports while it is dragged or set. */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStartTracking();

        void onStopTracking();
    }
}
