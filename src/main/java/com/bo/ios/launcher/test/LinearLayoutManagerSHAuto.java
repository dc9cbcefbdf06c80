/*
 * A LinearLayoutManager that adds nothing and offers only the constructor used when a layout file
 * names it as a RecyclerView's layout manager.
 */
package com.bo.ios.launcher.test;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerSHAuto extends LinearLayoutManager {

    public LinearLayoutManagerSHAuto(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
