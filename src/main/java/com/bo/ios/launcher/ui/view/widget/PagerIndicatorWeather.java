/*
 * Draws page dots for a ViewPager, but page 0 gets no dot: pages 1 to count - 1 each get one,
 * centred, and the dot for the current page uses selectedColor. The class adds no page-change
 * listener, so it redraws only through invalidate from its colour setters and from the post in
 * setViewPager, which also relayouts so the width matches the dot count. With no pager, no
 * adapter, or at most one page, it measures zero wide and draws nothing.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;

import styleable.Styleable;
import compat.ColorCompat;
import logging.Logger2;

public final class PagerIndicatorWeather extends View {
    public static final int DEFAULT_POSITION = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float dotSpacing;
    public final float dotSize;
    public int selectedColor;
    public int unselectColor;
    public ViewPager viewPager;

    public PagerIndicatorWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.pagerIndicator);
            setAttributes(array);
            array.recycle();
        }

        setWillNotDraw(false);

        dotSpacing = Logger2.dpToPx(getContext(), 5);

        paint.setColor(selectedColor);
        paint.setAntiAlias(true);

        // The diameter is 24% of the pager_indicator_height dimension, which onMeasure also uses
        // as the height.
        dotSize = getResources().getDimensionPixelSize(R.dimen.pager_indicator_height) * 0.24f;
    }

    private void setAttributes(TypedArray array) {
        selectedColor = array.getColor(0, Color.WHITE);
        unselectColor = array.getColor(1, ColorCompat.getColor(getContext(), R.color.white50));
    }

    // the first page has no dot
    private int getAdapterCount() {
        // e.g. 4 pages give 3 dots, while 0 or 1 page gives none.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 1)
            return 0;
        return viewPager.getAdapter().getCount() - 1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        final int count = getAdapterCount();

        if (count == 0)
            return;

        // Each dot takes dotSize plus dotSpacing on each side, and the row is centred by shifting
        // the origin left of centre by half its total width.
        float singleIndicatorWidth = dotSize + dotSpacing * 2;
        float totalIndicatorsWidth = singleIndicatorWidth * count;
        float translationX = getWidth() / 2f - totalIndicatorsWidth / 2;

        canvas.save();
        canvas.translate(translationX, 0);

        for (int i = 0; i < count; i++) {
            // Dot i stands for page i + 1, so on page 0 every dot is unselected; e.g. on page 2,
            // dot 1 is highlighted.
            if (i == viewPager.getCurrentItem() - 1) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectColor);
            }

            float circleX = dotSize / 2 + dotSpacing + i * singleIndicatorWidth;

            canvas.drawCircle(circleX, getHeight() / 2f, dotSize / 2, paint);
        }

        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts at 0 rather than the spec's default, so an indicator with no dots takes no width.
        int totalWidth = 0;

        if (viewPager != null && viewPager.getAdapter() != null) {
            float count = getAdapterCount();
            totalWidth = (int) ((dotSize + 2 * dotSpacing) * count);
        }

        int desiredHeight = getResources().getDimensionPixelSize(R.dimen.pager_indicator_height);

        setMeasuredDimension(totalWidth, desiredHeight);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setUnselectColor(int unselectColor) {
        this.unselectColor = unselectColor;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Only the reference is stored; no page-change listener is added here.
        this.viewPager = viewPager;

        post(() -> {
            requestLayout();
            invalidate();
        });
    }
}
