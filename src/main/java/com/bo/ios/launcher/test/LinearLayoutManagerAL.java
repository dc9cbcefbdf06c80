package com.bo.ios.launcher.test;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import logging.Logger2;

import recycler.ViewRecycler;
import recycler.RecyclerState;

public class LinearLayoutManagerAL extends LinearLayoutManager {

    public LinearLayoutManagerAL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerAL(int orientation) {
        super(orientation);
    }

    /**
     * Any exception from the inherited f0 is logged and swallowed here instead of reaching the
     * caller.
     */
    @Override
    public final void f0(ViewRecycler recycler, RecyclerState state) {
        try {
            super.f0(recycler, state);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
