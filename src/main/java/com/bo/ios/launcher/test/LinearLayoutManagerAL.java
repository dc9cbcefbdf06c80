/*
 * A LinearLayoutManager that keeps a failing child layout pass from reaching RecyclerView.
 */
package com.bo.ios.launcher.test;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import logging.Logger2;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerAL extends LinearLayoutManager {

    public LinearLayoutManagerAL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerAL(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Any exception from the inherited onLayoutChildren is logged and swallowed here instead of
     * reaching the caller.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Children that the inherited pass laid out before throwing stay as they are until the
            // next layout pass.
            Logger2.error(e);
        }
    }
}
