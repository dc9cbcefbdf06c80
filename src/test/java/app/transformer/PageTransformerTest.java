package app.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.PageTransformerType;

/**
 * The desktop's page transitions (H1, settings S11), each applied to a 300 x 500 page at the positions a swipe to the
 * next page passes through: -0.5 is the page leaving to the left, 0.5 the page coming in from the right.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {
    private static final float W = 300f;
    private static final float H = 500f;
    private View page;

    @Before
    public void setUp() {
        page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, (int) W, (int) H);
    }

    private View at(PageTransformerType type, float position) {
        type.createTransformer().transformPage(page, position);
        return page;
    }

    /** Every transition leaves the page in the middle as it is and hides the pages further than one page away. */
    @Test
    public void centredPageIsUntouchedAndFarPagesAreHidden() {
        for (PageTransformerType type : PageTransformerType.values()) {
            if (type == PageTransformerType.Random) continue;
            for (float far : new float[]{-1f, 1f}) {
                assertEquals(type + " at " + far, 0f, at(type, far).getAlpha(), 0.001f);
            }
            View centred = at(type, 0f);
            String name = type.name();
            assertEquals(name, 1f, centred.getAlpha(), 0.001f);
            assertEquals(name, 1f, centred.getScaleX(), 0.001f);
            assertEquals(name, 1f, centred.getScaleY(), 0.001f);
            assertEquals(name, 0f, centred.getTranslationX(), 0.001f);
            assertEquals(name, 0f, centred.getTranslationY(), 0.001f);
            assertEquals(name, 0f, centred.getRotation(), 0.001f);
            assertEquals(name, 0f, centred.getRotationX(), 0.001f);
            assertEquals(name, 0f, centred.getRotationY(), 0.001f);
        }
    }

    /** Each transition moves the pages of a swipe as its name says. */
    @Test
    public void transitionsMovePagesAsNamed() {
        // default: the pages only slide with the pager
        View p = at(PageTransformerType.DefaultTransformer, 0.5f);
        assertEquals(0f, p.getTranslationX(), 0.001f);
        assertEquals(1f, p.getScaleX(), 0.001f);

        // spins turn the page in the screen plane while it leaves: clockwise or the other way
        assertTrue(at(PageTransformerType.ClockSpinTransformation, -0.5f).getRotation() > 0f);
        assertTrue(at(PageTransformerType.ClockSpinTransformation, 0.5f).getRotation() < 0f);
        assertTrue(at(PageTransformerType.AntiClockSpinTransformation, -0.5f).getRotation() < 0f);
        assertTrue(at(PageTransformerType.AntiClockSpinTransformation, 0.5f).getRotation() > 0f);

        // rotate down swings around the bottom edge, rotate up around the top edge
        p = at(PageTransformerType.RotateDownTransformer, -0.5f);
        assertEquals(H, p.getPivotY(), 0.001f);
        assertTrue(p.getRotation() != 0f);
        p = at(PageTransformerType.RotateUpTransformer, -0.5f);
        assertEquals(0f, p.getPivotY(), 0.001f);
        assertTrue(p.getRotation() != 0f);

        // flips turn the page over: horizontally around the vertical axis, vertically around the horizontal one
        p = at(PageTransformerType.FlipHorizontalTransformer, 0.25f);
        assertTrue(p.getRotationY() != 0f && p.getRotationX() == 0f);
        p = at(PageTransformerType.FlipVerticalTransformer, 0.25f);
        assertTrue(p.getRotationX() != 0f && p.getRotationY() == 0f);

        // zoom in: the incoming page grows to full size; zoom out: the leaving page grows past the viewer
        assertTrue(at(PageTransformerType.ZoomInTransformer, 0.5f).getScaleX() < 1f);
        assertTrue(at(PageTransformerType.ZoomOutTransformer, -0.5f).getScaleX() > 1f);
        assertTrue(at(PageTransformerType.ZoomOutSlideTransformer, -0.5f).getScaleX() < 1f);

        // fade out: the page stays in place and fades
        p = at(PageTransformerType.FadeOutTransformation, -0.5f);
        assertEquals(0.5f, p.getAlpha(), 0.001f);
        assertEquals(W * 0.5f, p.getTranslationX(), 0.001f);

        // stack: the incoming page waits in place under the leaving one, which slides away
        assertEquals(-W * 0.5f, at(PageTransformerType.StackTransformer, 0.5f).getTranslationX(), 0.001f);
        assertEquals(0f, at(PageTransformerType.StackTransformer, -0.5f).getTranslationX(), 0.001f);

        // depth: the incoming page rises from behind, smaller and faded; the leaving one slides off as it is
        p = at(PageTransformerType.DepthPageTransformer, 0.5f);
        assertTrue(p.getScaleX() < 1f && p.getAlpha() < 1f);
        assertEquals(-W * 0.5f, p.getTranslationX(), 0.001f);
        assertEquals(1f, at(PageTransformerType.DepthPageTransformer, -0.5f).getScaleX(), 0.001f);

        // background to foreground: the incoming page comes from the back; foreground to background: the leaving
        // page goes to the back
        assertTrue(at(PageTransformerType.BackgroundToForegroundTransformer, 0.5f).getScaleX() < 1f);
        assertEquals(1f, at(PageTransformerType.BackgroundToForegroundTransformer, -0.5f).getScaleX(), 0.001f);
        assertTrue(at(PageTransformerType.ForegroundToBackgroundTransformer, -0.5f).getScaleX() < 1f);
        assertEquals(1f, at(PageTransformerType.ForegroundToBackgroundTransformer, 0.5f).getScaleX(), 0.001f);

        // accordion: the page folds towards its outer edge
        p = at(PageTransformerType.AccordionTransformer, -0.5f);
        assertEquals(0f, p.getPivotX(), 0.001f);
        assertEquals(0.5f, p.getScaleX(), 0.001f);
        assertEquals(1f, p.getScaleY(), 0.001f);

        // hinge: the leaving page falls from its top left corner
        p = at(PageTransformerType.HingeTransformation, -0.5f);
        assertEquals(0f, p.getPivotX(), 0.001f);
        assertEquals(0f, p.getPivotY(), 0.001f);
        assertTrue(p.getRotation() > 0f);

        // cubes and the gate turn the pages around the vertical axis at their shared or outer edge
        for (PageTransformerType cube : new PageTransformerType[]{PageTransformerType.CubeInTransformer,
                PageTransformerType.CubeOutTransformer, PageTransformerType.GateTransformation}) {
            assertTrue(cube.name(), at(cube, -0.5f).getRotationY() != 0f);
        }
        assertEquals(W, at(PageTransformerType.CubeOutTransformer, -0.5f).getPivotX(), 0.001f);
        assertEquals(0f, at(PageTransformerType.GateTransformation, -0.5f).getPivotX(), 0.001f);
    }
}
