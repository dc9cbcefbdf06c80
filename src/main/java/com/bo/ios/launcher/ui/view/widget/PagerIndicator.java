/*
 * Draws one dot per page of an attached ViewPager, centred horizontally, with the current page in
 * selectedColor and the rest in unselectColor. setViewPager registers the indicator as a
 * page-change listener so onPageSelected redraws it, and posts a relayout so onMeasure can size
 * the width to the page count. Colours come from the two styleable attributes or their defaults
 * and can be changed later through the setters, each of which redraws. Nothing is drawn with no
 * pager, no adapter, or fewer than two pages.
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

public final class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    public static final int DEFAULT_POSITION = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 5 dp gap on each side of every dot, so each dot occupies dotSize + 2 * dotSpacing.
     */
    public final float dotSpacing;
    /**
     * The diameter is 24% of the pager_indicator_height dimension, which is also the measured
     * height, so the dots stay in proportion to the view.
     */
    public final float dotSize;
    public int selectedColor;
    public int unselectColor;
    public ViewPager viewPager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // setAttributes reads indexes 0 and 1 of this array, and the array is recycled right
            // after.
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.pagerIndicator);
            setAttributes(array);
            array.recycle();
        }

        // Needed so that onDraw runs for this plain View.
        setWillNotDraw(false);

        dotSpacing = Logger2.dpToPx(getContext(), 5);

        paint.setColor(selectedColor);
        paint.setAntiAlias(true);

        dotSize = getResources().getDimensionPixelSize(R.dimen.pager_indicator_height) * 0.24f;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void setAttributes(TypedArray array) {
        selectedColor = array.getColor(0, Color.WHITE);
        unselectColor = array.getColor(1, ColorCompat.getColor(getContext(), R.color.white50));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        final int count = viewPager.getAdapter().getCount();

        if (count == 0)
            return;

        // A single page needs no indicator
        if (count <= DEFAULT_POSITION + 1) {
            return;
        }

        // e.g. dotSize 12 and dotSpacing 5 give 22 px per dot; 3 pages need 66 px, and dot 1 is
        // centred 6 + 5 + 22 = 33 px from the translated origin.
        float singleIndicatorWidth = dotSize + dotSpacing * 2;
        float totalIndicatorsWidth = singleIndicatorWidth * count;
        float translationX = getWidth() / 2f - totalIndicatorsWidth / 2;

        canvas.save();
        canvas.translate(translationX, 0);

        for (int i = 0; i < count; i++) {
            if (i == viewPager.getCurrentItem()) {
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
        int totalWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        if (viewPager != null && viewPager.getAdapter() != null) {
            float count = viewPager.getAdapter().getCount();
            // Once a pager with an adapter is attached, the width is exactly the total of the dots
            // and the width spec is ignored.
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
        // Detaches from the previous pager before replacing it, so the old pager stops calling
        // this indicator.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }
            this.viewPager = viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }

        // Posted so that the new page count is measured and drawn on a later pass of the view's
        // message queue.
        post(() -> {
            requestLayout();
            invalidate();
        });
    }
}
