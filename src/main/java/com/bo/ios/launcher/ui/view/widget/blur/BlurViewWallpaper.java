/*
 * Frame that paints a blurred wallpaper crop behind its children, then a translucent tint over it.
 * The blur bitmap is a downsampled full-screen image; setBlurredBitmap maps this view's on-screen
 * position into it, either through srcRect or, when corners are rounded, by cropping a copy. Views
 * flagged registered add themselves once to BlurManager's list. A null bitmap swaps the tint for
 * an opaque black or white fallback chosen by dark mode.
 */
package com.bo.ios.launcher.ui.view.widget.blur;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import compat.ColorCompat;

import com.bo.ios.launcher.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.ArrayList;

import blur.BlurManager;

import app.settings.LauncherSettings;

import tasks.InitRunnable;

import styleable.Styleable;

public class BlurViewWallpaper extends FrameLayout {

    public Bitmap blurredBitmap;
    /**
     * These defaults stay in effect when the view is built without attributes, since setAttributes
     * then never runs.
     */
    public int overlayColor = 0;
    public int fallbackColor = 0;
    public boolean blurEnabled = true;
    public float cornerRadius = 0f;
    public boolean registered = false;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced in init from LauncherSettings; every screen coordinate is divided by it to index
     * into the blur bitmap.
     */
    public int sampleScale = 8;
    public final Rect srcRect = new Rect();
    public final RectF dstRect = new RectF();

    public BlurViewWallpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.BlurViewWallpaper);
            setAttributes(typedArray);
            typedArray.recycle();
        }
        // Runs after the attributes are read because it uses registered and overlayColor;
        // subclasses override it.
        init();
    }

    private void setAttributes(final TypedArray typedArray) {
        // Dark mode changes both the default tint and the fallback color; an explicit tint
        // attribute overrides only the tint.
        if (LauncherSettings.getInstance().isDarkMode()) {
            overlayColor = typedArray.getColor(2, ColorCompat.getColor(getContext(), R.color.overlay_color_default_dark));
            fallbackColor = Color.BLACK;
        } else {
            overlayColor = typedArray.getColor(2, ColorCompat.getColor(getContext(), R.color.overlay_color_default));
            fallbackColor = Color.WHITE;
        }
        blurEnabled = typedArray.getBoolean(3, true);
        cornerRadius = typedArray.getDimension(1, getContext().getResources().getDimension(R.dimen.bvCornerDefault));
        registered = typedArray.getBoolean(0, false);
    }

    public void onBlurChange(int visibility) {
        invalidate();
    }

    public void init() {
        sampleScale = LauncherSettings.getInstance().getBlurDownSample();
        if (registered) {
            ArrayList blurViews = BlurManager.get().blurViews;
            // The contains check keeps the view from being listed twice if init runs again.
            if (!blurViews.contains(this)) blurViews.add(this);
        }
        paint.setAntiAlias(true);
        paint.setColor(overlayColor);
        setWillNotDraw(false);
        // INVISIBLE posts an InitRunnable with 0, VISIBLE posts one with 1, and GONE posts
        // nothing.
        if (getVisibility() == View.INVISIBLE) {
            post(new InitRunnable(BlurViewWallpaper.this, 0));
        } else if (getVisibility() == View.VISIBLE) {
            post(new InitRunnable(BlurViewWallpaper.this, 1));
        }
    }

    public final void showBlur() {
        setVisibility(View.VISIBLE);
        // Uses whatever BlurManager has cached; if that is null, the fallback color path in
        // setBlurredBitmap applies.
        Bitmap wallpaper = BlurManager.get().cachedBlur;
        setBlurredBitmap(wallpaper);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        dstRect.right = getWidth();
        dstRect.bottom = getHeight();
        if (blurredBitmap != null) {
            // With rounded corners the stored bitmap is already cropped to this view, so it is
            // drawn whole through a RoundedBitmapDrawable stretched to the view's bounds.
            if (cornerRadius == 0) {
                canvas.drawBitmap(blurredBitmap, srcRect, dstRect, null);
            } else {
                Resources resources = getResources();
                RoundedBitmapDrawable blurDrawable = RoundedBitmapDrawableFactory.create(resources, blurredBitmap);
                blurDrawable.setCornerRadius(cornerRadius);
                int width = getWidth();
                int height = getHeight();
                blurDrawable.setBounds(0, 0, width, height);
                blurDrawable.draw(canvas);
            }
        }
        if (cornerRadius == 0) {
            canvas.drawRect(dstRect, paint);
        } else {
            canvas.drawRoundRect(dstRect, cornerRadius, cornerRadius, paint);
        }
    }

    public void setBlurredBitmap(Bitmap bitmap) {
        // With a null bitmap and blur enabled, the tint becomes the opaque fallback color and
        // stays that way until a real bitmap arrives or setOverlayColor runs.
        if (bitmap == null) {
            if (blurEnabled) {
                paint.setColor(fallbackColor);
                postInvalidate();
            }
            return;
        }
        paint.setColor(overlayColor);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int width = getWidth();
        int height = getHeight();
        if (cornerRadius == 0) {
            // Example: at sampleScale 8, a view at (16, 80) sized 320x160 gives srcRect (2, 10,
            // 42, 30).
            srcRect.left = location[0] / sampleScale;
            srcRect.top = location[1] / sampleScale;
            srcRect.right = (location[0] + width) / sampleScale;
            srcRect.bottom = (location[1] + height) / sampleScale;
            blurredBitmap = bitmap;
        } else {
            int locX = location[0] / sampleScale;
            int locY = location[1] / sampleScale;
            int w = width / sampleScale;
            int h = height / sampleScale;
            // A view lying partly off-screen to the left or top, or smaller than one sample, keeps
            // its previous bitmap, as does a failed crop.
            if (locX >= 0 && locY >= 0 && w > 0 && h > 0) {
                try {
                    blurredBitmap = Bitmap.createBitmap(bitmap, locX, locY, w, h);
                } catch (Exception e) {
                }
            }
        }
        postInvalidate();
    }

    public void setOverlayColor(int color) {
        // This also restores the normal tint after a fallback color was applied.
        overlayColor = color;
        paint.setColor(overlayColor);
        invalidate();
    }

}
