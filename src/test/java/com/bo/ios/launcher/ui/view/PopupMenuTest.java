/*
 * Checks the long-press menu of home screen items. A held touch opens the menu in
 * DragHelper.popupWindow, whose content view is a RecyclerView of rows, each labelled in tvLabel.
 * longPress, row, shown and labels are package-visible, so OverlayEditorTest reuses them. row and
 * shown read whatever popup DragHelper currently holds, so they only work while a menu is open.
 * Each test taps one row, then checks what that entry did to storage through HomeFixture.stored,
 * to the views on the desktop or dock, or to the intent that was started.
 */
package com.bo.ios.launcher.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.view.TextViewExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.grid.CellLayout;
import app.settings.ItemContainer;
import app.grid.GridLayoutParams;
import app.grid.ItemCellView;
import drag.DragHelper;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

    /** H7: a long press opens the item's menu over the overlay; "App info" opens the system page of the app. */
    @Test
    public void longPressMenuOpensAppInfo() throws Exception {
        Home home = HomeFixture.start();
        View notes = HomeFixture.desktopView(home, 0, HomeFixture.NOTES);

        longPress(home, notes);
        assertTrue(DragHelper.popupWindow.isShowing());
        assertEquals(View.VISIBLE, home.views.overlayHome.getVisibility());
        // The menu must already be showing, with the overlay behind it, before App info is tapped.
        row(home, R.string.popup_item_title_app_info).performClick();
        HomeFixture.idle();

        Intent started = HomeFixture.lastStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // App info opens the system details page with a package: data uri naming the app;
        // afterwards the popup may be gone or merely hidden, and both count as closed.
        assertEquals("package:" + HomeFixture.NOTES, started.getDataString());
        assertTrue(DragHelper.popupWindow == null || !DragHelper.popupWindow.isShowing());
    }

    /** H7: each kind of item gets its own entries: an app, a folder, a dock app. */
    @Test
    public void menuEntriesFollowTheItemKind() throws Exception {
        Home home = HomeFixture.start();
        longPress(home, HomeFixture.desktopView(home, 0, HomeFixture.NOTES));
        // shown and labels are compared as lists, so the entries must appear in exactly this
        // order, not just be present.
        assertEquals(labels(home, R.string.popup_item_title_edit, R.string.popup_item_title_edit_home,
                R.string.popup_item_title_app_info, R.string.popup_item_title_share, R.string.popup_item_title_hide_app,
                R.string.popup_item_title_remove), shown(home));
        // The open menu is hidden before the next long press, so that shown reads the new item's
        // menu.
        DragHelper.hide(true);
        HomeFixture.idle();

        // A folder, found by its name Tools, gets only Rename, Edit home and Remove, with none of
        // the app entries.
        longPress(home, HomeFixture.desktopView(home, 0, "Tools"));
        assertEquals(labels(home, R.string.popup_item_title_rename, R.string.popup_item_title_edit_home,
                R.string.popup_item_title_remove), shown(home));
        DragHelper.hide(true);
        HomeFixture.idle();

        longPress(home, HomeFixture.find(home.views.dock, HomeFixture.PHONE));
        // A dock app gets the same six entries, in the same order, as an app on the desktop.
        assertEquals(labels(home, R.string.popup_item_title_edit, R.string.popup_item_title_edit_home,
                R.string.popup_item_title_app_info, R.string.popup_item_title_share, R.string.popup_item_title_hide_app,
                R.string.popup_item_title_remove), shown(home));
    }

    /** H7: "Hide app" takes the app off the home screen and lists it as hidden. */
    @Test
    public void hideAppEntryHidesTheApp() throws Exception {
        Home home = HomeFixture.start();
        View chrome = HomeFixture.desktopView(home, 0, HomeFixture.CHROME);
        Item item = (Item) chrome.getTag();

        longPress(home, chrome);
        row(home, R.string.popup_item_title_hide_app).performClick();
        HomeFixture.idle();

        // Hiding records the package as hidden, deletes the stored item and leaves page 0 without
        // its view.
        assertTrue(DatabaseManager.get().hideCheck(HomeFixture.CHROME));
        assertNull(HomeFixture.stored(item));
        assertNull(HomeFixture.desktopView(home, 0, HomeFixture.CHROME));
    }

    /** H7: "Remove", once confirmed, takes an app out of the dock, or out of a folder, which then gives way to its last app. */
    @Test
    public void removeEntryTakesItemsOut() throws Exception {
        Home home = HomeFixture.start();
        View phone = HomeFixture.find(home.views.dock, HomeFixture.PHONE);
        Item phoneItem = (Item) phone.getTag();
        longPress(home, phone);
        row(home, R.string.popup_item_title_remove).performClick();
        // Remove asks first; confirm presses the dialog's positive button before anything is
        // checked.
        confirm();
        assertNull(HomeFixture.stored(phoneItem));
        assertNull(HomeFixture.find(home.views.dock, HomeFixture.PHONE));

        View tools = HomeFixture.desktopView(home, 0, "Tools");
        Item folder = (Item) tools.getTag();
        // The folder opens on a tap, and Settings is looked up on its current page.
        tools.performClick();
        HomeFixture.idle();
        View settings = HomeFixture.find(home.views.folderView.getCurrentPage(), HomeFixture.SETTINGS);
        Item settingsItem = (Item) settings.getTag();
        longPress(home, settings);
        row(home, R.string.popup_item_title_remove).performClick();
        confirm();
        assertNull(HomeFixture.stored(settingsItem));
        // Taking Settings out leaves the folder with a single app, so the folder itself is deleted
        // from storage and Clock takes its place.
        assertNull(HomeFixture.stored(folder));
        View clock = HomeFixture.desktopView(home, 0, HomeFixture.CLOCK);
        // Clock now stands on the page at x 3 and is stored with the Desktop location, instead of
        // inside the folder.
        assertEquals(3, ((Item) clock.getTag()).getX());
        assertEquals(ItemContainer.Desktop, HomeFixture.stored((Item) clock.getTag()).getLocation());
    }

    /**
     * Takes the latest dialog that Robolectric recorded and presses its positive button; the cast
     * requires it to be an androidx AlertDialog.
     */
    private static void confirm() throws Exception {
        HomeFixture.idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HomeFixture.idle();
    }

    /** H7: "Share" offers the app's store page to a sharing app. */
    @Test
    public void shareEntrySendsStoreLink() throws Exception {
        Home home = HomeFixture.start();
        longPress(home, HomeFixture.desktopView(home, 0, HomeFixture.CAMERA));
        row(home, R.string.popup_item_title_share).performClick();
        HomeFixture.idle();

        Intent chooser = HomeFixture.lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose text is the store details address followed by the
        // app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + HomeFixture.CAMERA,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** H7: in edit mode a widget's menu offers "Resize": dragging the right handle widens it, and the new size is saved. */
    @Test
    public void resizeEntryWidensWidget() throws Exception {
        Home home = HomeFixture.start();
        CellLayout page0 = home.views.desktop.pages.get(0);
        // The widget under test fills the cell at column 0, row 2 of page 0; its item is kept so
        // the stored span can be checked later.
        Item battery = (Item) page0.getCellViewAt(new android.graphics.Point(0, 2)).getTag();
        home.enterEditMode();
        HomeFixture.idle();

        // In edit mode the widget is held for 1100, rather than longPress's 700, before its menu
        // is read.
        new HomeFixture.Finger(home, HomeFixture.center(page0.getCellViewAt(new android.graphics.Point(0, 2)))).hold(1100).release();
        assertEquals(labels(home, R.string.popup_item_title_resize, R.string.popup_item_title_edit_home,
                R.string.popup_item_title_remove), shown(home));
        row(home, R.string.popup_item_title_resize).performClick();
        HomeFixture.idle();

        ItemCellView widget = (ItemCellView) page0.getCellViewAt(new android.graphics.Point(0, 2));
        assertTrue(widget.editing);
        int[] at = new int[2];
        widget.getLocationInWindow(at);
        // The finger starts on the right resize handle, handleSize in from the widget's right edge
        // and at half its height.
        HomeFixture.Finger finger = new HomeFixture.Finger(home, new float[]{at[0] + widget.getWidth() - widget.handleSize, at[1] + widget.getHeight() / 2f});
        // Dragging that handle to the centre of column 3, row 2 stretches the widget across
        // columns 0 to 3, that is 3 - 0 + 1 = 4 columns, which both the stored item and the layout
        // params must show.
        finger.moveTo(HomeFixture.cellCenter(page0, 3, 2)).release();
        HomeFixture.idle();

        assertEquals(4, HomeFixture.stored(battery).getSpanX());
        assertEquals(4, ((GridLayoutParams) widget.getLayoutParams()).spanX);
    }

    /** H7/H4: "Rename" on a folder opens it with its name selected for typing. */
    @Test
    public void renameEntryOpensFolderForNaming() throws Exception {
        Home home = HomeFixture.start();
        longPress(home, HomeFixture.desktopView(home, 0, "Tools"));
        row(home, R.string.popup_item_title_rename).performClick();
        HomeFixture.idle();

        // Rename opens the folder view with its name field holding Tools, all five characters
        // selected from 0 to 5, and the field focused, ready to be typed over.
        assertEquals(View.VISIBLE, home.views.folderView.getVisibility());
        com.home.base.view.EditTextExt name = home.views.folderView.binding.nameField;
        assertEquals("Tools", name.getText().toString());
        assertEquals(0, name.getSelectionStart());
        assertEquals("Tools".length(), name.getSelectionEnd());
        assertTrue(name.hasFocus());
    }

    /**
     * Presses at the view's centre, holds for 700 and lifts; the menu is expected to be open once
     * this returns.
     */
    static void longPress(Home home, View view) {
        new HomeFixture.Finger(home, HomeFixture.center(view)).hold(700).release();
    }

    /**
     * Finds the menu row whose tvLabel text equals the given string resource. Only rows the
     * RecyclerView currently has as children are searched, and a miss fails with the labels that
     * were shown.
     */
    static View row(Home home, int label) throws Exception {
        HomeFixture.idle();
        RecyclerView list = (RecyclerView) DragHelper.popupWindow.getContentView();
        String text = home.getString(label);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextViewExt name = list.getChildAt(i).findViewById(R.id.tvLabel);
            if (text.equals(name.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + shown(home));
    }

    /**
     * Collects the labels of the menu rows in their child order, for an order-sensitive comparison
     * with labels.
     */
    static List<String> shown(Home home) throws Exception {
        HomeFixture.idle();
        RecyclerView list = (RecyclerView) DragHelper.popupWindow.getContentView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextViewExt) list.getChildAt(i).findViewById(R.id.tvLabel)).getText().toString());
        }
        return names;
    }

    /**
     * Turns string resource ids into their texts, in the order given, for comparing against shown.
     */
    static List<String> labels(Home home, Integer... ids) {
        List<String> names = new ArrayList<>();
        for (int id : Arrays.asList(ids)) names.add(home.getString(id));
        return names;
    }
}
