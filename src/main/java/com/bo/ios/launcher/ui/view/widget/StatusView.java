/*
 * A blank view whose measured height always equals the top inset from LauncherSettings, ignoring
 * the parent's height constraint, while its width follows the usual default measurement.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.settings.LauncherSettings;

public class StatusView extends View {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = LauncherSettings.getInstance().getInsetsTop();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
