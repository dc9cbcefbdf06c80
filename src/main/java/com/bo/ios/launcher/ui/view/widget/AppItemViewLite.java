package com.bo.ios.launcher.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.home.base.manager.BaseTypeface;

import app.drawable.FolderIconDrawable;

import app.settings.LauncherSettings;

import core.AppContext;

import logging.Logger2;

/**
 * Class implement View application
 */
public class AppItemViewLite extends View {

    /**
     * Paint of the round background
     */
    public final Paint roundPaint;

    /**
     * Bounds of the round background
     */
    public final RectF roundRect;

    /**
     * Extra size of the round background around the icon
     */
    public int roundOffset;

    /**
     * Whether the label is shown
     */
    public boolean showLabel;

    /**
     * Icon drawable
     */
    public Drawable icon = null;

    /**
     * Paint of the label
     */
    public final TextPaint labelPaint;

    /**
     * Measured bounds of the label
     */
    public final Rect labelBounds;

    /**
     * Label of view
     */
    public String label;

    /**
     * Icon size in pixels
     */
    public int iconSize;

    /**
     * Constructor view
     *
     * @param context to get resources
     * @param attrs   to get attributes of application
     */
    public AppItemViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundRect = new RectF();
        showLabel = true;
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(BaseTypeface.getRegular());
        // Label text size is 20% of the icon size, which matches the 20% that getLabelHeight
        // reserves.
        labelPaint.setTextSize(LauncherSettings.getInstance().getIconSize() * 0.2f);
        labelPaint.setShadowLayer(10, 0, 0, Color.BLACK);
        labelBounds = new Rect();
        iconSize = LauncherSettings.getInstance().getIconSize();

        setRoundStyle(ColorCompat.getColor(getContext(), R.color.white40), Logger2.dpToPx(getContext(), 8));
    }

    /**
     * Get height of label
     *
     * @return removed from height of view
     */
    private float getLabelHeight() {
        // Height reserved below the icon for the label: 20% of the icon plus the top margin.
        // Example: icon 100 px with a 10 px margin gives 30 px.
        float labelHeight = iconSize * .2f;
        labelHeight += getResources().getDimension(R.dimen.app_item_view_label_margin_top);
        return labelHeight;
    }

    public boolean rounded = false;
    public void setRound(boolean value) {
        rounded = value;
        invalidate();
    }
    public void setRoundColor(int color) {
        roundPaint.setColor(color);
    }

    /**
     * Style of the round background
     *
     * @param color  to set style of view
     * @param radius extra size of the background around the icon
     */
    public final void setRoundStyle(int color, int radius) {
        roundPaint.setColor(color);
        this.roundOffset = radius;
        // The background is radius pixels larger than the icon in each dimension. onDraw shifts it
        // back by half of that so it stays centred on the icon.
        roundRect.set(0, 0, iconSize + radius, iconSize + radius);
    }

    public void setTextColor(int color) {
        labelPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Refresh icon
     */
    public final void refreshIcon() {
        // Folder drawables rebuild their preview before being invalidated, so changed folder
        // contents show up on redraw.
        if (getIcon() != null) {
            if (getIcon() instanceof FolderIconDrawable) {
                ((FolderIconDrawable) getIcon()).buildPreview();
            }
            getIcon().invalidateSelf();
            postInvalidate();
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        // No invalidate here, so callers must trigger a redraw themselves.
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconSize() {
        return this.iconSize;
    }

    /**
     * Get Drawable image icon
     *
     * @return drawable of view
     */
    public Drawable getIconAIV() {
        return getIcon();
    }

    /**
     * Get padding of left right location
     *
     * @return padding filled on left and right
     */
    public float getPaddingLR() {
        return (getWidth() - iconSize) / 2f;
    }

    /**
     * Get padding of top and bottom location
     *
     * @return padding filled on top and bottom location
     */
    public float getPaddingTB() {
        // Centres the icon and label block vertically. Example: height 200, icon 100, label 30
        // gives (200-100-30)/2 = 35, so the icon spans y 35–135.
        return ((getHeight() - iconSize) - (showLabel ? getLabelHeight() : 0)) / 2f;
    }

    /**
     * Set scale view
     *
     * @param iconSize to resize of scale view
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        labelPaint.setTextSize(iconSize * 0.2f);
        roundRect.set(0, 0, iconSize + roundOffset, iconSize + roundOffset);
    }

    /**
     * Draw view
     *
     * @param canvas to draw
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rounded) {
            canvas.save();
            float width = getWidth();
            float paddingLR = (width - roundRect.width()) / 2.0f;
            // Moves the background up by half the offset so the larger rounded square is centred
            // on the icon, which is drawn at getPaddingTB().
            float paddingTB = getPaddingTB() - (roundOffset / 2.0f);
            canvas.translate(paddingLR, paddingTB);
            // Corner radius is the rect width divided by 4.4. Example: 124 px width gives about
            // 28.2 px.
            canvas.drawRoundRect(roundRect, roundRect.width() / 4.4f, roundRect.width() / 4.4f, roundPaint);
            canvas.restore();
        }
        // Drawing order is background, then label, then icon, so the icon paints over anything it
        // overlaps.
        if (label != null && showLabel) {
            TextPaint textPaint = labelPaint;
            textPaint.getTextBounds(label, 0, label.length(), labelBounds);
            // 8 px inset on each side. Labels wider than that are cut with an ellipsis and drawn
            // from x = 8; shorter ones are centred.
            int maxWidth = getWidth() - 16;
            if (labelBounds.width() > maxWidth) {
                // The baseline sits at height minus the top padding, which is the icon bottom plus
                // the label height. Example: 200 - 35 = 165 = 135 + 30.
                canvas.drawText(TextUtils.ellipsize(label, textPaint, maxWidth, TextUtils.TruncateAt.END).toString(), 8.0f, getHeight() - getPaddingTB(), textPaint);
            } else {
                canvas.drawText(label, (getWidth() - labelBounds.width()) / 2.0f, getHeight() - getPaddingTB(), textPaint);
            }
        }
        if (getIcon() != null) {
            canvas.save();
            canvas.translate((getWidth() - iconSize) / 2f, getPaddingTB());
            getIcon().setBounds(0, 0, iconSize, iconSize);
            getIcon().draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Catch measure view
     *
     * @param widthMeasureSpec  width of view
     * @param heightMeasureSpec height of view
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = iconSize + LauncherSettings.getInstance().getPageGap() * 2;
        // Width falls back to the icon plus a page gap on each side unless the parent fixes it.
        width = widthMode != MeasureSpec.EXACTLY ? size : width;
        if (heightMode != MeasureSpec.EXACTLY) {
            // Same rule as CellContainerScroll.getCellHeight. Screens whose width/height is at
            // least 1440/2560 (0.5625) get a fifth of the desktop height, narrower ones a sixth.
            // Example: 1080×1920 gives 5 and 1080×2340 gives 6.
            height = (int) (LauncherSettings.getInstance().getDesktopHeight() / ((float) AppContext.display.getWidth() / AppContext.display.getHeight() >= 1440f / 2560f ? 5 : 6));
        }
        setMeasuredDimension(width, height);
    }
}
