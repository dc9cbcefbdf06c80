/*
 * Full-screen blur view that adds a second layer: the home screen's item option view redrawn at
 * the blur's downsampled size. Each new blurred bitmap redraws that layer and hands it to
 * BlurManager, and onDraw stacks the wallpaper blur, the overlay and the tint.
 */
package com.bo.ios.launcher.ui.view.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.ItemOptionView;

import core.AppContext;

import blur.BlurManager;

public class BlurViewOverlayHome extends BlurViewWallpaper {

    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;

    public BlurViewOverlayHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init() {
        super.init();
        // Sized to the downsampled screen, e.g. 1080x2400 at sampleScale 8 gives 135x300;
        // super.init must run first because it sets sampleScale.
        int size = AppContext.screen.width() / sampleScale;
        int height = AppContext.screen.height() / sampleScale;
        overlayBitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Unlike the parent, there is no corner rounding here: both bitmaps and the tint cover the
        // whole view rectangle.
        dstRect.right = getWidth();
        dstRect.bottom = getHeight();
        if (blurredBitmap != null) {
            canvas.drawBitmap(blurredBitmap, srcRect, dstRect, null);
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, srcRect, dstRect, null);
            }
        }
        canvas.drawRect(dstRect, paint);
    }

    @Override
    public void setBlurredBitmap(Bitmap blurBitmap) {
        srcRect.left = 0;
        srcRect.top = 0;
        // Always the whole downsampled screen, regardless of where this view sits.
        srcRect.right = AppContext.screen.width() / sampleScale;
        srcRect.bottom = AppContext.screen.height() / sampleScale;
        blurredBitmap = blurBitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            // Masking off the alpha byte erases the overlay to fully transparent while keeping the
            // overlay color's RGB.
            overlayBitmap.eraseColor(overlayColor & 0x00FFFFFF);
            int saved = overlayCanvas.save();
            // map the view's size onto the overlay bitmap's size before drawing the option view
            float scale = 1f * overlayBitmap.getWidth() / getWidth();
            float scale2 = 1f * overlayBitmap.getHeight() / getHeight();
            overlayCanvas.scale(scale, scale2);
            Home home = Home.current;
            if (home != null)
                ((ItemOptionView) home.views.itemOptionView).draw(overlayCanvas);
            overlayCanvas.restoreToCount(saved);
            BlurManager.get().setBlurBitmap(overlayBitmap);
        }
        postInvalidate();
    }
}
