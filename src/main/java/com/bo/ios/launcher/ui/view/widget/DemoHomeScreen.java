/*
 * Draws a one-third-scale sketch of the launcher home screen from the current LauncherSettings: a
 * rounded outline of the screen, a grid of rounded squares for the icon cells, and a rounded dock
 * outline with its own row of squares. onMeasure sizes the view to a third of the screen plus
 * inset on every side. onDraw reads the row, column, gap, inset and icon-size values from
 * LauncherSettings again on each frame and divides the pixel-based ones by 3 to match that scale,
 * so the next redraw after a settings change reflects it.
 */
package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;

import core.AppContext;
import app.settings.LauncherSettings;
import logging.Logger2;

public class DemoHomeScreen extends View {

    /**
     * Paint for the two outlines, the screen and the dock; onDraw sets its stroke width before
     * each outline.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled paint for the icon and dock placeholder squares.
     */
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 5 dp margin between the view edge and the screen outline; onMeasure adds it twice per axis
     * so the outline fits inside the measured box.
     */
    public float inset = 0;

    public DemoHomeScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.GRAY);

        inset = Logger2.dpToPx(getContext(), 5);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        Paint p = strokePaint;

        p.setStrokeWidth(Logger2.dpToPxFloat(getContext(), 1.5f));
        // Corner radius is a fraction of the width: width / 12 when compactMode is on, otherwise
        // width / 8.
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, (float) getWidth() / (Application.instance.compactMode ? 12 : 8), (float) getWidth() / (Application.instance.compactMode ? 12 : 8), p);

        float imageSize = LauncherSettings.getInstance().getIconSize() / 3f;
        // The dock is placed upward from the bottom: below it lie the scaled dock margin, the
        // scaled bottom inset and a 10 dp gap, and imageSize is subtracted so that dockTop is its
        // upper edge.
        float dockTop = getHeight() - inset - getResources().getDimension(R.dimen.home_dock_margin_bottom) / 3 - LauncherSettings.getInstance().getInsetsBottom() / 3f - imageSize - Logger2.dpToPx(getContext(), 10);
        float gridTop = inset + LauncherSettings.getInstance().getInsetsTop() / 3f;
        // Keeps 20 dp free between the grid and the dock.
        float gridHeight = dockTop - gridTop - Logger2.dpToPx(getContext(), 20);

        float cellHeight = gridHeight / LauncherSettings.getInstance().getDesktopRow();
        // Each cell centres its square vertically, e.g. gridHeight 600 with 6 rows gives
        // cellHeight 100; with imageSize 50 the spacing is 25 above and below, so row 2 starts at
        // gridTop + 25 + 2 * 100.
        float rowSpacing = (cellHeight - imageSize) / 2;

        float colSpacing = LauncherSettings.getInstance().getHomeColumnGap() / 3f;

        for (int row = 0; row < LauncherSettings.getInstance().getDesktopRow(); row++) {
            for (int col = 0; col < LauncherSettings.getInstance().getHomeColumn(); col++) {
                // Each column takes imageSize plus colSpacing on both sides, and the first square
                // starts two colSpacing in from the inset.
                float left = inset + colSpacing + colSpacing + col * (imageSize + 2 * colSpacing);
                float top = gridTop + rowSpacing + row * (imageSize + 2 * rowSpacing);
                canvas.drawRoundRect(left, top, left + imageSize, top + imageSize, imageSize / 4.4f, imageSize / 4.4f, dotPaint);
            }
        }


        float dockHeight = imageSize + Logger2.dpToPx(getContext(), 10);
        // The scaled dock gap insets the dock outline from both sides and spaces the dock squares
        // the same way the grid columns are spaced.
        float dockWidth = LauncherSettings.getInstance().getDockGap() / 3f;

        p.setStrokeWidth(Logger2.dpToPxFloat(getContext(), 1.5f));
        canvas.drawRoundRect(inset + dockWidth, dockTop, getWidth() - inset - dockWidth, dockTop + dockHeight, dockHeight / 2.8f, dockHeight / 2.8f, p);
        for (int col = 0; col < LauncherSettings.getInstance().getDockColumn(); col++) {
            float left = inset + dockWidth + dockWidth + col * (imageSize + 2 * dockWidth);
            // Squares sit 5 dp below the dock top, which centres them in a dock that is 10 dp
            // taller than a square.
            float top = dockTop + Logger2.dpToPx(getContext(), 5);
            canvas.drawRoundRect(left, top, left + imageSize, top + imageSize, imageSize / 4.4f, imageSize / 4.4f, dotPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; e.g. a 1080 x 2340 screen with a 15 px inset measures 390
        // x 810.
        final int w = (int) (AppContext.screen.getWidth() / 3f + inset * 2);
        final int h = (int) (AppContext.screen.getHeight() / 3f + inset * 2);

        setMeasuredDimension(w, h);
    }
}
