/*
 * Robolectric tests of the home-screen layout screen, which setUp opens from rlHomeScreen before
 * each test. The grid and dock wheels are turned by scrolling through scrollToNext, as a finger
 * drags them. Switches are clicked, and the icon-size slider is stepped with a D-pad key. Each
 * change is read back from LauncherSettings, and the live DemoHomeScreen is drawn onto a bitmap
 * after the grid changes.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.Switch;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.home.base.view.TextViewExt;
import com.shawnlin.numberpicker.NumberPicker;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.LauncherSettings;

/** S3 home screen layout: grid and dock pickers, labels, auto-arrange and icon size. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeScreenTest {
    private SettingsHomeScreen screen;

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        screen = SettingsScreens.open(R.id.rlHomeScreen, SettingsHomeScreen.class);
    }

    /** Drags the wheel up until the next value turns up, as a finger does. */
    private static int scrollToNext(NumberPicker picker) {
        int before = picker.getValue();
        for (int i = 0; i < 200 && picker.getValue() == before; i++) {
            picker.scrollBy(0, -4);
        }
        return picker.getValue();
    }

    @Test
    public void pickersStoreRowsColumnsAndDockColumns() {
        NumberPicker rows = screen.findViewById(R.id.npRow);
        NumberPicker columns = screen.findViewById(R.id.npDesktopColumn);
        NumberPicker dock = screen.findViewById(R.id.npDockColumn);
        // The test does not fix the row default, only that the wheel shows the stored value; the
        // column and dock wheels start at 4.
        assertEquals(LauncherSettings.getInstance().getDesktopRow(), rows.getValue());
        assertEquals(4, columns.getValue());
        assertEquals(4, dock.getValue());
        // the wheels offer the sizes the grid takes: 4 x 4 widgets, at most 8 across (a tablet's dock)
        assertArrayEquals(new int[] {4, 8, 4, 8, 1, 8}, new int[] {rows.getMinValue(), rows.getMaxValue(),
                columns.getMinValue(), columns.getMaxValue(), dock.getMinValue(), dock.getMaxValue()});

        // From 4, the next value up is 5 on both column wheels; the row wheel's new value is only
        // checked against the stored row.
        int row = scrollToNext(rows);
        int column = scrollToNext(columns);
        int dockColumn = scrollToNext(dock);
        assertEquals(5, column);
        assertEquals(5, dockColumn);
        assertEquals(row, LauncherSettings.getInstance().getDesktopRow());
        assertEquals(5, LauncherSettings.getInstance().getHomeColumn());
        assertEquals(5, LauncherSettings.getInstance().getDockColumn());
        // the live demo draws the new grid
        DemoHomeScreen demo = screen.findViewById(R.id.dhs);
        // The demo must already be laid out with a non-zero width so the bitmap can be created,
        // and drawing the new grid must not throw.
        assertTrue(demo.getWidth() > 0);
        demo.draw(new Canvas(Bitmap.createBitmap(demo.getWidth(), demo.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void switchesStoreLabelAndAutoArrange() {
        Switch label = screen.findViewById(R.id.swShowLabel);
        // Labels are on by default, and one click must store off.
        assertTrue(label.isChecked());
        label.performClick();
        assertFalse(LauncherSettings.getInstance().isDesktopShowLabel());

        // Restart and drop are read with false as the fallback, so they must end up stored as
        // true; the test does not fix remove's default, so its stored value only has to match the
        // switch.
        screen.<Switch>findViewById(R.id.swRestart).performClick();
        screen.<Switch>findViewById(R.id.swRemove).performClick();
        screen.<Switch>findViewById(R.id.swDrop).performClick();
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_restart, false));
        assertEquals(screen.<Switch>findViewById(R.id.swRemove).isChecked(), LauncherSettings.getInstance().isAutoArrangeRemove());
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_drop, false));
    }

    @Test
    public void iconSizeSliderStoresThePercentAndResizesIcons() {
        BubbleSeekBar slider = screen.findViewById(R.id.sbIconSize);
        // The icon size scales with the percent: if it was 120 at 100% and the slider drops to 90,
        // it must come out near 108, within one for integer rounding.
        int before = LauncherSettings.getInstance().getIconSize();
        assertEquals(100, slider.getProgress());
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        int percent = slider.getProgress();
        assertTrue(percent < 100);
        assertEquals(percent, LauncherSettings.getInstance().getIconSizePercent());
        assertEquals(before * percent / 100, LauncherSettings.getInstance().getIconSize(), 1);
        // The label is the title, a space, the percent and a percent sign.
        assertEquals(screen.getString(R.string.settings_home_screen_icon_size) + " " + percent + "%",
                screen.<TextViewExt>findViewById(R.id.tvIconSize).getText().toString());
    }
}
