/*
 * Robolectric tests of the assistive-touch settings screen, which setUp opens from the root's
 * rlAssTouch row before each test. They cover the enable switch and its accessibility dialog, and
 * the idle-opacity slider moved with a D-pad key. They also cover the per-gesture action list:
 * each gesture row opens SettingsAssTouchActions, and the picked action is stored under the action
 * key followed by the gesture's code.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.LauncherSettings;
import app.touch.TapAction;

/** S12 assistive touch (enable, idle opacity) and S13 the action of each gesture. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAssTouchTest {
    /**
     * A new screen for each test, assigned in setUp.
     */
    private SettingsAssTouch screen;

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        screen = SettingsScreens.open(R.id.rlAssTouch, SettingsAssTouch.class);
    }

    @Test
    public void enableLeadsToTheAccessibilitySettings() {
        Switch enable = screen.findViewById(R.id.swEnable);
        assertFalse(enable.isChecked());
        // Enabling stores the flag before the dialog is answered; the positive button starts
        // accessibility settings with a fragment-args extra that begins with this package name and
        // a slash.
        enable.performClick();
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__ass_touch_enable, false));
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started.getAction());
        assertTrue(started.getStringExtra(":settings:fragment_args_key").startsWith(screen.getPackageName() + "/"));

        // Off and on again brings the dialog back; the negative answer clears both the switch and
        // the stored flag.
        enable.performClick();
        enable.performClick();
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(enable.isChecked());
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__ass_touch_enable, true));
    }

    @Test
    public void idleOpacitySliderStoresThePercent() {
        BubbleSeekBar opacity = screen.findViewById(R.id.sbIdleOpacity);
        // The slider starts at 30, and one D-pad right step must raise it and store the new value
        // as the idle opacity.
        assertEquals(30, opacity.getProgress());
        opacity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(opacity.getProgress(), LauncherSettings.getInstance().getIdleOpacity());
        assertTrue(opacity.getProgress() > 30);
        // The label is the title, a space, the value and a percent sign, so a value of 40 reads as
        // the title followed by 40%.
        assertEquals(screen.getString(R.string.ass_touch_button_idle_opacity) + " " + opacity.getProgress() + "%",
                screen.<TextViewExt>findViewById(R.id.tvIdleOpacity).getText().toString());
    }

    @Test
    public void gestureRowsOpenTheirActionListWhichStoresThePick() {
        // Parallel arrays: rows[i] is the row that opens the list for gestures[i].
        int[] rows = {R.id.customRlSingle, R.id.customRlDouble, R.id.customRlLong};
        TapAction[] gestures = {TapAction.SINGLE_TAP, TapAction.DOUBLE_TAP, TapAction.LONG_PRESS};
        for (int i = 0; i < rows.length; i++) {
            SettingsAssTouchActions actions = SettingsScreens.start(screen, rows[i], SettingsAssTouchActions.class);
            assertEquals(gestures[i], actions.gesture);
            RecyclerView list = actions.findViewById(R.id.rcView);
            // the rows follow the action numbering 1..17: row 2 is BACK
            RecyclerView.ViewHolder back = list.findViewHolderForAdapterPosition(2);
            // Tapping position 2 stores BACK under the action key followed by this gesture's code.
            back.itemView.performClick();
            assertEquals("BACK", LauncherSettings.getInstance().get(
                    screen.getString(R.string.pref_key__ass_touch_button_action_) + gestures[i].code, ""));
            // A measure and layout pass at 1080 by 1920 gives the list current rows to inspect:
            // the checkmark shows on the picked row and stays invisible on its neighbour.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivCheck).getVisibility());
            assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck).getVisibility());
        }
        // onResume is called directly so the screen rereads the stored actions; the long-press row
        // then shows the Back label.
        screen.onResume();
        assertEquals(screen.getString(R.string.ass_touch_action_back),
                screen.<TextViewExt>findViewById(R.id.custom_long_tvAction).getText().toString());
    }
}
