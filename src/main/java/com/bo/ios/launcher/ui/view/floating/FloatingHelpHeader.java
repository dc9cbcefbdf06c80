/*
 * Paints a filled isosceles triangle that spans the whole view, in the primary dark color set once
 * when the view is built.
 */
package com.bo.ios.launcher.ui.view.floating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import compat.ColorCompat;

import com.bo.ios.launcher.R;

/**
 * Draw triangle header
 */
public class FloatingHelpHeader extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingHelpHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.colorPrimaryDark));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 40×20 view the path runs (0,20) to (20,0) to (40,20), so the base lies on the
        // bottom edge and the apex sits at the top center.
        Path path = new Path();
        path.moveTo(0, getHeight());
        path.lineTo(getWidth() / 2.f, 0);
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
