/*
 * A LinearLayoutManager built either from XML attributes or from an orientation alone, with no
 * Context and layout never reversed.
 */
package com.bo.ios.launcher.test;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerPopup extends LinearLayoutManager {

    public LinearLayoutManagerPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerPopup(int orientation) {
        super(null, orientation, false);
    }
}
