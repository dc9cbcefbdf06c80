/*
 * Robolectric tests of the display settings screen, which setUp opens from the root's rlDisplay
 * row. Mode rows are checked through getDarkModeValue, where the tests expect 0 for light and 1
 * for dark. The blur switch and strength slider are stepped with D-pad key events through press()
 * and read back from LauncherSettings. The last test switches to dark mode here and then builds a
 * new root screen to check its card colour.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.LauncherSettings;

/** S9 display: light / dark / automatic mode, blur on or off and its strength. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDisplayTest {
    private SettingsDisplay screen;

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        screen = SettingsScreens.open(R.id.rlDisplay, SettingsDisplay.class);
    }

    @Test
    public void modeRowsStoreLightDarkOrAutomatic() {
        Switch auto = screen.findViewById(R.id.swAuto);
        // Automatic mode is on by default and disables the dark checkbox; turning it off stores 0
        // and ticks the light checkbox.
        assertTrue(auto.isChecked());
        assertFalse(screen.<CheckBox>findViewById(R.id.cbDark).isEnabled());
        auto.performClick();
        assertEquals(0, LauncherSettings.getInstance().getDarkModeValue());
        assertTrue(screen.<CheckBox>findViewById(R.id.cbLight).isChecked());

        // Tapping the dark row, not its checkbox, stores 1 and flips both checkboxes.
        screen.findViewById(R.id.llDark).performClick();
        assertEquals(1, LauncherSettings.getInstance().getDarkModeValue());
        assertTrue(LauncherSettings.getInstance().isDarkMode());
        assertTrue(screen.<CheckBox>findViewById(R.id.cbDark).isChecked());
        assertFalse(screen.<CheckBox>findViewById(R.id.cbLight).isChecked());

        // Clicking the light checkbox itself also stores, bringing the value back to 0.
        screen.findViewById(R.id.cbLight).performClick();
        assertEquals(0, LauncherSettings.getInstance().getDarkModeValue());
    }

    @Test
    public void blurSwitchAndStrengthAreStored() {
        Switch blur = screen.findViewById(R.id.blurBackgroundSwEnable);
        // The test does not fix the blur default; it only needs the switch to match it and one
        // click to invert it.
        boolean wasOn = LauncherSettings.getInstance().isBlurBackgroundEnabled();
        assertEquals(wasOn, blur.isChecked());
        blur.performClick();
        assertEquals(!wasOn, LauncherSettings.getInstance().isBlurBackgroundEnabled());

        BubbleSeekBar strength = screen.findViewById(R.id.sbBlurValue);
        // Strength starts at 4, and one right step must store exactly 5; reading with 4 as the
        // fallback makes an unwritten key fail.
        assertEquals(4, strength.getProgress());
        press(strength, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(5, (int) LauncherSettings.getInstance().get(R.string.pref_key__bm_down_sample_blur, 4));
        // startsWith leaves room for any text after the number.
        assertTrue(screen.<TextViewExt>findViewById(R.id.tvBlurValue).getText().toString()
                .startsWith(screen.getString(R.string.settings_display_blur_value_title) + " 5"));
    }

    /**
     * Sends one key-down to the slider, which moves it one step like the D-pad does.
     */
    private static void press(BubbleSeekBar slider, int key) {
        slider.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /** Each end of the strength slider is a strength the blur uses (getBlurDownSample keeps 1..8). */
    @Test
    public void blurStrengthSliderEndsAreStrengthsTheBlurUses() {
        BubbleSeekBar strength = screen.findViewById(R.id.sbBlurValue);
        // Steps to each end of the slider's range and requires getBlurDownSample to equal the
        // slider value there, so neither end is changed when read back.
        while (strength.getProgress() < strength.getMax()) {
            press(strength, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(strength.getProgress(), LauncherSettings.getInstance().getBlurDownSample());
        while (strength.getProgress() > strength.getMin()) {
            press(strength, KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals(strength.getProgress(), LauncherSettings.getInstance().getBlurDownSample());
    }

    /** Dark mode recolours the cards of the settings screens. */
    @Test
    public void darkModeRecoloursTheSettingsCards() {
        screen.findViewById(R.id.llDark).performClick();
        // A new root screen is built after the change, and its first card must use the dark block
        // colour.
        SettingsActivity root = SettingsScreens.root();
        CardView card = root.findViewById(R.id.cv0);
        assertEquals(root.getColor(R.color.settings_background_block_dark), card.getCardBackgroundColor().getDefaultColor());
    }
}
