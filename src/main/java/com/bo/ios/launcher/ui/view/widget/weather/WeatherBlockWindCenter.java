/*
 * Draws a compass dial: a dashed tick ring, a ring of four bright dots, a fainter ring of twelve
 * dots, and E, S, W and N labels inside the ring. Dash lengths are derived from the ring's arc
 * length, which is worked out on the first draw with a usable size and then kept in degreeLength.
 * Label positions are computed on each draw from the view's size, the stroke width and each
 * letter's measured bounds. The single textBounds rect is reused for every label.
 */
package com.bo.ios.launcher.ui.view.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.home.base.manager.BaseTypeface;

import logging.Logger2;

public class WeatherBlockWindCenter extends FrameLayout {
    /**
     * 每2度占用的弧长
     */
    public float degreeLength = -1;


    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        basePaint.setColor(Color.WHITE);
        basePaint.setAlpha(0x20);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(Logger2.dpToPx(getContext(),8));
    }

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(Logger2.dpToPx(getContext(),8));
    }

    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    {
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(BaseTypeface.getRegular());
        labelPaint.setTextSize(Logger2.dpToPx(getContext(),11));
    }

    public final Rect textBounds = new Rect();
    public WeatherBlockWindCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A size of 1 px or less would give a degenerate radius, so nothing is drawn.
        if(getWidth() <=1 || getHeight()<=1) return;

        // Both radii are the same: half the height minus half the 8dp stroke, so the stroke stays
        // inside the view vertically.
        float mSolidRadius = getHeight() /2f -  basePaint.getStrokeWidth()/2;
        float mPillowRadius = getHeight() /2f -  basePaint.getStrokeWidth()/2;
        // The dash effect is built only on the first usable draw and then reused; afterwards,
        // degreeLength keeps the arc length from that draw.
        if(basePaint.getPathEffect()==null){
            degreeLength = (float) Math.PI * mSolidRadius * 2 /180;
            float solidLine = degreeLength;
            float solidSpace = degreeLength * 2;
            // Each period is 1 on plus 2 off, which is 3 units or 6 degrees, so the circle carries
            // 180/3 = 60 ticks.
            basePaint.setPathEffect(new DashPathEffect(new float[]{solidLine,solidSpace},0f));
        }
        //底部刻度线
        canvas.drawCircle(getWidth() /2f,getHeight() /2f, mSolidRadius, basePaint);

        //点状线
        ringPaint.setAlpha(0xFF);
        if(degreeLength !=-1){
            float pillowLine = degreeLength;
            // A period of 1 + 44 = 45 units gives 180/45 = 4 dots, 90 degrees apart.
            float pillowSpace = degreeLength * 44;
            ringPaint.setPathEffect(new DashPathEffect(new float[]{pillowLine,pillowSpace},0f));
        }
        canvas.drawCircle(getWidth() /2f,getHeight() /2f, mPillowRadius, ringPaint);

        //环绕的点状线
        ringPaint.setAlpha(0x50);
        if(degreeLength !=-1){
            float pillowLine = degreeLength;
            // A period of 1 + 14 = 15 units gives 180/15 = 12 dots, 30 degrees apart, drawn at the
            // lower alpha 0x50.
            float pillowSpace = degreeLength * 14;
            ringPaint.setPathEffect(new DashPathEffect(new float[]{pillowLine,pillowSpace},0f));
        }
        canvas.drawCircle(getWidth() /2f,getHeight() /2f, mPillowRadius, ringPaint);

        String E = "E";
        String S = "S";
        String W = "W";
        String N = "N";

        //E
        labelPaint.getTextBounds(E,0,E.length(),textBounds);
        // E is right-aligned 5dp inside the ring's inner edge, which lies at the radius minus half
        // the stroke.
        float e_x = getWidth()/2f + mSolidRadius - basePaint.getStrokeWidth()/2 - Math.abs(textBounds.right-textBounds.left)- Logger2.dpToPx(getContext(),5);
        // Adding half the glyph height to the centre puts the baseline so that the letter sits
        // roughly centred vertically.
        float e_y = getHeight()/2f + Math.abs(textBounds.bottom-textBounds.top)/2f;
        canvas.drawText(E,e_x,e_y,labelPaint);

        //S
        labelPaint.getTextBounds(S,0,S.length(),textBounds);
        float s_x = getWidth()/2f - Math.abs(textBounds.right-textBounds.left)/2f * 1.3f;
        // The S baseline sits above the ring's bottom by 2.4 half-strokes.
        float s_y = getHeight() /2f + mSolidRadius - basePaint.getStrokeWidth()/2*2.4f ;
        canvas.drawText(S,s_x,s_y,labelPaint);

        //W
        labelPaint.getTextBounds(W,0,W.length(),textBounds);
        // W starts 5dp inside the ring's inner edge on the left.
        float w_x = getWidth()/2f - mSolidRadius + basePaint.getStrokeWidth()/2f + Logger2.dpToPx(getContext(),5);
        float w_y = getHeight()/2f + Math.abs(textBounds.bottom-textBounds.top)/2f;
        canvas.drawText(W,w_x,w_y,labelPaint);

        //N
        labelPaint.getTextBounds(N,0,N.length(),textBounds);
        float n_x = getWidth()/2f - Math.abs(textBounds.right-textBounds.left)/2f *1.2f;
        // The N baseline sits below the ring's top by 2.6 half-strokes plus the glyph height, so
        // the whole letter stays inside the ring.
        float n_y = getHeight() /2f - mSolidRadius + basePaint.getStrokeWidth()/2 *2.6f + Math.abs(textBounds.bottom-textBounds.top);
        canvas.drawText(N,n_x,n_y,labelPaint);
    }
}
