/*
 * Maps an input fraction onto a polyline through equally spaced sample values: the constructor
 * derives the spacing between samples, and getInterpolation clamps the input, finds the segment it
 * falls in and blends that segment's two end values.
 */
package app.animation;

import android.view.animation.Interpolator;

import app.util.Interpolations;

/**
 * An interpolator where the rate of change is constant at any one piece but differs between
 * adjacent pieces.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        super();
        this.values = values;
        this.step = 1.0f / ((float)(values.length - 1));
    }

    @Override
    public final float getInterpolation(float input) {
        if(input >= 1.0f) {
            return 1.0f;
        }
        if(input <= 0.0f) {
            return 0.0f;
        }

        // Segment index: with 5 values and input 0.6, 4 * 0.6 gives 2, and the min keeps the index
        // at most length - 2 so that index + 1 stays in range.
        int size = Math.min(((int)(((float)(this.values.length - 1)) * input)), this.values.length - 2);
        float step = this.step;
        float start = this.values[size];
        return Interpolations.interpolate(this.values[size + 1], start, (input - (((float)size) * step)) / step, start);
    }
}
