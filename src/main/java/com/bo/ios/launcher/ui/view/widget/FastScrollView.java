/*
 * Touch strip for jumping through an alphabetical app list. The view's height is split evenly
 * among sectionLetters, and a touch scrolls the list held by the listener's AppLibrary target to
 * the first app whose first character matches the touched letter. Touches above the strip jump to
 * the first item and touches below it jump to the last. lastIndex remembers the last handled
 * section so repeated move events over the same spot do no work, and ACTION_DOWN resets it. All
 * three branches cast the listener to ViewCallback and its target to AppLibrary.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.home.base.view.TextViewExt;

import grid.FastScrollListener;
import app.home.AppSearchAdapter;
import task.ViewCallback;

import java.util.ArrayList;

public class FastScrollView extends TextViewExt {
    public static final int INDEX_NONE = 0;
    /**
     * Letters in display order from top to bottom; callers fill this list.
     */
    public final ArrayList<String> sectionLetters = new ArrayList<>();
    public FastScrollListener listener;
    /**
     * Sentinels below INDEX_NONE: -1 means nothing handled yet, -2 the area above the strip, -3
     * the area below; real sections are 0 and up.
     */
    public int lastIndex = INDEX_NONE - 1;

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastIndex = INDEX_NONE - 1;

                break;
        }

        if (me.getY() <= 0) {
            if (lastIndex != INDEX_NONE - 2) {
                lastIndex = INDEX_NONE - 2;
                // above the index: jump to the first app
                AppLibrary appLibrary = (AppLibrary) ((ViewCallback) listener).target;
                if (appLibrary.binding.recyclerView.getLayoutManager() != null) {
                    appLibrary.binding.recyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        } else if (me.getY() >= getHeight()) {
            if (lastIndex != INDEX_NONE - 3) {
                lastIndex = INDEX_NONE - 3;
                // below the index: jump to the last app
                AppLibrary appLibrary = (AppLibrary) ((ViewCallback) listener).target;
                if (appLibrary.binding.recyclerView.getAdapter() instanceof AppSearchAdapter
                        && appLibrary.binding.recyclerView.getLayoutManager() != null) {
                    appLibrary.binding.recyclerView.getLayoutManager().scrollToPosition(appLibrary.searchAdapter.items.size() - 1);
                }
            }
        } else {
            // e.g. a 520 px strip with 26 letters gives 20 px sections, so a touch at y = 65
            // selects index 3.
            float sectionHeight = (float) getHeight() / sectionLetters.size();
            int index = (int) (me.getY() / sectionHeight);

            if (index != lastIndex && listener != null && sectionLetters.size() > index) {
                lastIndex = index;
                String letter = sectionLetters.get(index);
                AppLibrary appLibrary = (AppLibrary) ((ViewCallback) listener).target;
                if (appLibrary.binding.recyclerView.getAdapter() instanceof AppSearchAdapter) {
                    // scroll to the first app starting with the touched letter
                    for (int i = 0; i < appLibrary.searchAdapter.items.size(); i++) {
                        if (((App) appLibrary.searchAdapter.items.get(i)).getFirstChar().equals(letter)) {
                            appLibrary.binding.recyclerView.getLayoutManager().scrollToPosition(i);
                            return true;
                        }
                    }
                    // Returns true even when no app starts with the letter, which leaves the list
                    // where it was.
                    return true;
                }
            }
        }

        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }


    public void setFastScrollViewListener(FastScrollListener fastScrollViewListener) {
        this.listener = fastScrollViewListener;
    }
}
