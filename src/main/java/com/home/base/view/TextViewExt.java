/*
 * A read-only text view that reads an integer font style from its XML attributes. In its
 * constructor it sets the matching cached typeface from BaseTypeface and drops the extra font
 * padding. The mapping from style number to face is the same one EditTextExt uses, so both views
 * render a given style with the same font.
 */
package com.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.home.base.manager.BaseTypeface;

import qa.ViewAttrs;

public class TextViewExt extends AppCompatTextView {
    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only index 0 of ViewAttrs.attrsSingle is read, taken as the font style.
            TypedArray attrsArray = this.getContext().obtainStyledAttributes(attrs, ViewAttrs.attrsSingle);
            setAttributes(attrsArray);
            // Must follow setAttributes, because a recycled TypedArray can no longer be read.
            attrsArray.recycle();
        }
        // Without the extra padding, text lines up more tightly with neighbouring views of the
        // same font.
        setIncludeFontPadding(false);
        // Apply the font style read from the attributes
        switch (fontStyle) {
            case VALUE_FONT_REGURLAR:
                setTypeface(BaseTypeface.getRegular());
                break;
            case VALUE_FONT_LIGHT:
                setTypeface(BaseTypeface.getLight());
                break;
            case VALUE_FONT_BOLD:
                setTypeface(BaseTypeface.getBold());
                break;
            case VALUE_FONT_ITALIC:
                setTypeface(BaseTypeface.getItalic());
                break;
            case VALUE_FONT_MEDIUM:
                setTypeface(BaseTypeface.getMedium());
                break;
            default:
                break;
        }
    }

    private static final int VALUE_FONT_REGURLAR = 0;
    private static final int VALUE_FONT_MEDIUM = 1;
    private static final int VALUE_FONT_LIGHT = 2;
    private static final int VALUE_FONT_ITALIC = 4;
    private static final int VALUE_FONT_BOLD = 5;

    /**
     * Starts at 0 before the constructor body runs, so a view without the attribute gets the
     * Regular face.
     */
    public int fontStyle = 0;

    private void setAttributes(TypedArray attrs) {
        if (attrs.hasValue(0)) {
            fontStyle = attrs.getInt(0, 0);
        }
    }

}
