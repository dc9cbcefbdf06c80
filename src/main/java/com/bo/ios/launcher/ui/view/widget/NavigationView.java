/*
 * An empty view whose height always equals the bottom inset from LauncherSettings; its width
 * follows the parent's measure spec as a default View's would.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.settings.LauncherSettings;

public class NavigationView extends View {

    public NavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                LauncherSettings.getInstance().getInsetsBottom());
    }
}
