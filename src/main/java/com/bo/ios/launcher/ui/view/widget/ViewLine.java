/*
 * A thin separator drawn as a solid background at 30% opacity. The color comes from the first
 * styled attribute, defaulting to #8f8f94; with no attributes at all, color stays 0, which is
 * fully transparent.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import styleable.Styleable;

public class ViewLine extends View {

    public int color;

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.ViewLine);
            setAttributes(attributes);
            attributes.recycle();
        }
        setAlpha(0.3f);
        setBackgroundColor(color);
    }

    private void setAttributes(final TypedArray typedArray) {
        color = typedArray.getColor(0, Color.parseColor("#8f8f94"));
    }
}
