/*
 * Checks edit mode on a Home started by HomeFixture.start with its fixed home screen. Each test
 * drives Home through a finger, a click or dispatched window insets, lets posted work run with
 * HomeFixture.idle, then checks Home's editMode flag, the icons' animations, the edit bar, the
 * database rows and the activities started. The insets test also reads the values that Home stored
 * in LauncherSettings.
 */
package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.grid.CellLayout;
import app.settings.LauncherSettings;
import logging.Logger2;

/**
 * Each test starts its own Home, and HomeFixture.start first resets TestState, so no test relies
 * on another's state.
 */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    /** H6: a long press on an empty spot starts edit mode: icons jiggle and the edit bar shows; Done ends it. */
    @Test
    public void longPressOnEmptyCellEntersEditModeAndDoneLeavesIt() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);

        // Cell (2,3) is empty in the fixture: row 0 holds the icons and the battery widget covers
        // only columns 0 and 1 of rows 2 and 3, so the long press lands on no item.
        new HomeFixture.Finger(home, HomeFixture.cellCenter(page0, 2, 3)).hold(700).release();
        HomeFixture.idle();
        assertTrue(home.editMode);
        // The jiggle is the animation set on each icon view; it is null again after Done.
        assertNotNull(notes.getAnimation());
        View bar = home.findViewById(R.id.layout_home_edit_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0.01f);

        home.findViewById(R.id.editTvDone).performClick();
        HomeFixture.idle();
        assertFalse(home.editMode);
        assertNull(notes.getAnimation());
        // The bar may either fade to zero alpha or be detached from its parent, and the test
        // accepts both outcomes.
        assertTrue(bar.getAlpha() == 0f || bar.getParent() == null);
    }

    /** H6: in edit mode a tap on an icon asks to remove it; confirming deletes it from the home screen. */
    @Test
    public void tapInEditModeRemovesIconAfterConfirm() throws Exception {
        Home home = HomeFixture.start();
        View chrome = HomeFixture.desktopView(home, 0, HomeFixture.CHROME);
        Item item = (Item) chrome.getTag();
        // Edit mode is entered directly, without a long press.
        home.enterEditMode();

        chrome.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeFixture.idle();

        // stored looks the item up again by its id, so null means its row is gone.
        assertNull(HomeFixture.stored(item));
        assertNull(HomeFixture.desktopView(home, 0, HomeFixture.CHROME));
    }

    /** H6: the edit bar's add button leaves edit mode and opens the widget picker. */
    @Test
    public void addButtonOpensWidgetPicker() throws Exception {
        Home home = HomeFixture.start();
        home.enterEditMode();
        HomeFixture.idle();

        home.findViewById(R.id.editTvAdd).performClick();
        HomeFixture.idle();
        assertFalse(home.editMode);
        // lastStarted skips the permission requests and returns the last other intent.
        Intent started = HomeFixture.lastStarted();
        assertEquals(PickWidgetActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The window insets given to Home's root are kept: the edit bar reaches below the status bar. */
    @Test
    public void windowInsetsAreStoredAndTheEditBarCoversTheStatusBar() throws Exception {
        Home home = HomeFixture.start();
        // Insets.of takes left, top, right and bottom, so 10, 60, 20 and 120.
        home.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 60, 20, 120)).build());
        assertEquals(60, LauncherSettings.getInstance().getInsetsTop());
        assertEquals(120, LauncherSettings.getInstance().getInsetsBottom());
        assertEquals(20, (int) LauncherSettings.getInstance().get(R.string.pref_key__insets_right, 0));

        home.enterEditMode();
        int margin = home.getResources().getDimensionPixelSize(R.dimen.home_desktop_margin);
        // The bar's height is the top inset plus the desktop margin, so it reaches under the
        // status bar.
        assertEquals(60 + margin, home.findViewById(R.id.layout_home_edit_bar).getLayoutParams().height);
        // The add button's left margin is the left inset of 10 plus 12 dp converted to pixels.
        assertEquals(10 + Logger2.dpToPx(home, 12), ((ViewGroup.MarginLayoutParams) home.findViewById(R.id.bvEditAdd).getLayoutParams()).leftMargin);
    }
}
