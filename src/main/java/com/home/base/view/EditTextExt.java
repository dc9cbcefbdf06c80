/*
 * An editable text field that reads an integer font style from its XML attributes. It maps that
 * style to one of the cached typefaces from BaseTypeface and turns off the extra top and bottom
 * font padding. Styles are read once, in the constructor, so changing fontStyle afterwards does
 * not change the typeface.
 */
package com.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.home.base.manager.BaseTypeface;

import widget.AppEditText;

import qa.ViewAttrs;

public class EditTextExt extends AppEditText {
    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // ViewAttrs.attrsSingle is read only at index 0, which carries the font style.
            TypedArray attrsArray = this.getContext().obtainStyledAttributes(attrs, ViewAttrs.attrsSingle);
            setAttributes(attrsArray);
            // Recycling must come after setAttributes has read the value, since the array is
            // returned to the framework's pool.
            attrsArray.recycle();
        }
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
     * The field initializer runs before the constructor body, so 0 (Regular) applies whenever the
     * attribute is absent or attrs is null.
     */
    public int fontStyle = 0;

    private void setAttributes(TypedArray attrs) {
        // Only overwrites the default when the attribute is actually set, so an unset style stays
        // Regular.
        if (attrs.hasValue(0)) {
            fontStyle = attrs.getInt(0, 0);
        }
    }

}
