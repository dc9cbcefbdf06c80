/*
 * Catalogue of page-transition choices, each pairing a label resource, one transformer instance
 * built when the enum loads, and an index. Settings store and match the index, not the ordinal;
 * the indices skip 10, and Random uses 100. For ordinary entries createTransformer returns the
 * shared instance, so every caller gets the same object; for Random it picks from every constant
 * except the last one and returns that constant's transformer.
 */
package app.settings;

import app.transformer.PageEffect;
import app.transformer.TabletEffect;
import app.transformer.ZoomEffect;
import com.bo.ios.launcher.R;

public enum PageTransformerType {
    /**
     * The PageEffect argument is separate from the index; here the argument is 10 while the index
     * is 0.
     */
    DefaultTransformer(R.string.viewpager_transformers_default,
            new PageEffect(10), 0),
    AccordionTransformer(R.string.viewpager_transformers_accordion,
            new PageEffect(0), 1),
    BackgroundToForegroundTransformer(
            R.string.viewpager_transformers_background_to_foreground,
            new PageEffect(2), 2),
    CubeInTransformer(R.string.viewpager_transformers_cube_in,
            new PageEffect(6), 3),
    CubeOutTransformer(R.string.viewpager_transformers_cube_out,
            new PageEffect(9), 4),
    DepthPageTransformer(R.string.viewpager_transformers_depth_page,
            new PageEffect(11), 5),
    DrawFromBackTransformer(R.string.viewpager_transformers_draw_from_back,
            new PageEffect(12), 6),
    FlipHorizontalTransformer(
            R.string.viewpager_transformers_flip_horizontal,
            new PageEffect(16), 7),
    FlipVerticalTransformer(R.string.viewpager_transformers_flip_vertical,
            new PageEffect(17), 8),
    ForegroundToBackgroundTransformer(
            R.string.viewpager_transformers_foreground_to_background,
            new PageEffect(18), 9),
    /**
     * The index jumps from 9 to 11 here.
     */
    RotateDownTransformer(R.string.viewpager_transformers_rotate_down,
            new PageEffect(22), 11),
    RotateUpTransformer(R.string.viewpager_transformers_rotate_up,
            new PageEffect(23), 12),
    StackTransformer(R.string.viewpager_transformers_stack,
            new PageEffect(26), 13),
    TabletTransformer(R.string.viewpager_transformers_tablet,
            new TabletEffect(), 14),
    ZoomInTransformer(R.string.viewpager_transformers_zoom_in,
            new PageEffect(29), 15),
    ZoomOutSlideTransformer(
            R.string.viewpager_transformers_zoom_out_slide,
            new ZoomEffect(0),
            16),
    ZoomOutTransformer(R.string.viewpager_transformers_zoom_out,
            new ZoomEffect(1),
            17),
    ScaleInOutTransformer(
            R.string.viewpager_transformers_scale_in_out,
            new PageEffect(24), 18),

    ZoomOutTransformation(
            R.string.viewpager_transformers_zoom_out_slide2,
            new ZoomEffect(2),
            19),
    ClockSpinTransformation(
            R.string.viewpager_transformers_clock_spin,
            new PageEffect(3), 20),
    AntiClockSpinTransformation(
            R.string.viewpager_transformers_anti_clock_spin,
            new PageEffect(1), 21),
    FidgetSpinTransformation(
            R.string.viewpager_transformers_fidget_spin,
            new PageEffect(15), 22),
    PopTransformation(R.string.viewpager_transformers_pop,
            new PageEffect(21), 23),
    FadeOutTransformation(
            R.string.viewpager_transformers_fade_out,
            new PageEffect(13), 24),
    CubeOutScalingTransformation(
            R.string.viewpager_transformers_cube_out_scaling,
            new PageEffect(8), 25),
    CubeInScalingTransformation(
            R.string.viewpager_transformers_cube_in_scaling,
            new PageEffect(5), 26),
    CubeOutDepthTransformation(
            R.string.viewpager_transformers_cube_out_depth,
            new PageEffect(7), 27),
    CubeInDepthTransformation(
            R.string.viewpager_transformers_cube_in_depth,
            new PageEffect(4), 28),
    HingeTransformation(R.string.viewpager_transformers_hinge,
            new PageEffect(20), 29),
    GateTransformation(R.string.viewpager_transformers_gate,
            new PageEffect(19), 30),
    TossTransformation(R.string.viewpager_transformers_toss,
            new PageEffect(27), 31),
    FanTransformation(R.string.viewpager_transformers_fan,
            new PageEffect(14), 32),
    SpinnerTransformation(R.string.viewpager_transformers_spinner,
            new PageEffect(25), 33),
    VerticalShutTransformation(
            R.string.viewpager_transformers_vertical_shut,
            new PageEffect(28), 34),
    /**
     * Must stay the last constant, because the random pick excludes only the final slot; a
     * constant added after it would make Random pickable and leave the new one out.
     */
    Random(
            R.string.viewpager_transformers_random,
            new PageEffect(10), 100);


    public final int labelRes;
    public final app.transformer.BasePageTransformer transformer;
    public final int index;

    PageTransformerType(int labelRes, app.transformer.BasePageTransformer transformer, int index) {
        this.labelRes = labelRes;
        this.transformer = transformer;
        this.index = index;
    }

    /**
     * Compares by index; since no other constant uses 100, only Random takes the first branch.
     */
    public app.transformer.BasePageTransformer createTransformer() {
        if (index == Random.index) {
            // Random is the last constant, so it is excluded from the pick
            PageTransformerType[] values = PageTransformerType.values();
            // With 35 constants, nextInt(34) gives 0 to 33, and the recursive call on a non-Random
            // pick returns its shared transformer.
            return values[new java.util.Random().nextInt(values.length - 1)].createTransformer();
        } else {
            return transformer;
        }
    }
}
