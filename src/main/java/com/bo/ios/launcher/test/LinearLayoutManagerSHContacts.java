/*
 * A LinearLayoutManager built either from XML attributes or from an orientation alone; the second
 * constructor passes no Context and never reverses layout.
 */
package com.bo.ios.launcher.test;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerSHContacts extends LinearLayoutManager {

    public LinearLayoutManagerSHContacts(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerSHContacts(int orientation) {
        super(null, orientation, false);
    }
}
