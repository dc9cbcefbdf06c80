/*
 * A ScrollView that scrolls normally until the current Home reports initialized, after which it
 * ignores touches.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.bo.ios.launcher.ui.activity.Home;

public class ScrollViewExt extends ScrollView {

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both handlers means this view neither steals nor consumes gestures,
        // so they reach other views; Home.current must be set before any touch arrives.
        if (Home.current.initialized) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (Home.current.initialized) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
