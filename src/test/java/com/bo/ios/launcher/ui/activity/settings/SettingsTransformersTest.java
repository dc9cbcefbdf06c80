/*
 * Checks that tapping the third row of the desktop page-transition list stores that transition's
 * index in the launcher settings. The test then waits for the screen's animation to stop before it
 * ends.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.PageTransformerType;
import app.settings.LauncherSettings;

/** S11 page transition of the desktop. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTransformersTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
    }

    @Test
    public void pickingATransitionStoresIt() {
        SettingsTransformers screen = SettingsScreens.open(R.id.rlTransformers, SettingsTransformers.class);
        RecyclerView list = screen.findViewById(R.id.rcView);
        // Assumes the rows follow the enum's declaration order, so row 2 is the third constant.
        PageTransformerType picked = PageTransformerType.values()[2];
        // Proves the pick differs from the stored index, so the assertion after the click shows a
        // change.
        assertNotEquals(picked.index, LauncherSettings.getInstance().getPageTransformerIndex());
        // No scroll is done first. Row 2 must already be laid out after setup, or the holder
        // lookup returns null.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(picked.index, LauncherSettings.getInstance().getPageTransformerIndex());
        // Waits until the screen's animator exists and has stopped, so the test does not finish
        // with an animation still running.
        SettingsScreens.await(() -> screen.animator != null && !screen.animator.isRunning());
    }
}
