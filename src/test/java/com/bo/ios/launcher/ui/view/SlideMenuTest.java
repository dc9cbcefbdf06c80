/*
 * Robolectric tests that open Home and work the slide menu through real drags on the desktop.
 * reveal moves the desktop to page 0 and drags right, then blocks until the menu's binding exists
 * and its progress bar is gone. placed turns the menu's cells into id@x,y strings, so they compare
 * as a set with the items DatabaseManager returns from getSM. The first test checks the shown
 * widgets, hiding on a left swipe and the edit button. The second removes a widget through the
 * edit dialog, then checks that the rows below move up, in the views, in storage and in the
 * container's row count.
 */
package com.bo.ios.launcher.ui.view;

import static com.bo.ios.launcher.ui.view.HomeGestures.await;
import static com.bo.ios.launcher.ui.view.HomeGestures.drag;
import static com.bo.ios.launcher.ui.view.HomeGestures.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.compat.DialogUtils;
import app.settings.HomeSearchMode;

/** The slide menu of widgets left of the first desktop page (map/jobs.md H11). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideMenuTest {

    /** Drags the first desktop page right, as the user reveals the menu, and waits for its widgets. */
    private static SlideMenu reveal(Home home) throws Exception {
        // Jumps to page 0 without animation, so the drag starts on the page the menu lies left of.
        home.views.desktop.setCurrentItem(0, false);
        drag(home.views.desktop, 20, 300, 300, 300);
        SlideMenu menu = home.views.slideMenu;
        // The binding is null until the menu has been built, so it is checked first; the progress
        // bar only counts once the binding exists.
        await(() -> menu.homeBinding != null && menu.homeBinding.progressBar.getVisibility() == View.GONE);
        return menu;
    }

    /**
     * Encodes each cell's item as id@x,y, so comparison ignores order; item 7 in column 0 of row 2
     * gives "7@0,2".
     */
    private static Set<String> placed(CellContainerScroll cells) {
        Set<String> placed = new HashSet<>();
        for (View view : cells.getAllCells()) {
            Item item = (Item) view.getTag();
            placed.add(item.getId() + "@" + item.getX() + "," + item.getY());
        }
        return placed;
    }

    @Test
    public void dragRightOnTheFirstPageShowsTheMenuWidgetsUntilSwipedBack() throws Exception {
        Home home = startHome();
        SlideMenu menu = reveal(home);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // A translation of 0 means the menu has fully slid into place.
        assertEquals(0f, menu.getTranslationX(), 0f);

        ArrayList<Item> stored = DatabaseManager.get().getSM();
        assertTrue(stored.size() > 0);
        Set<String> expected = new HashSet<>();
        for (Item item : stored) {
            expected.add(item.getId() + "@" + item.getX() + "," + item.getY());
        }
        // Set equality: every stored widget is shown at its stored cell, and no other cell is
        // shown.
        assertEquals(expected, placed(menu.homeBinding.cellContainer));

        // Swiped back left, it goes away.
        drag(menu, 300, 300, 20, 300);
        // Advances the main looper by a second, so work the swipe queued runs before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, menu.getVisibility());

        // Its edit button puts Home in edit mode.
        menu = reveal(home);
        menu.homeBinding.editButton.performClick();
        assertTrue(home.editMode);
    }

    @Test
    public void removingAWidgetMovesTheRowsBelowItUp() throws Exception {
        Home home = startHome();
        SlideMenu menu = reveal(home);
        CellContainerScroll cells = menu.homeBinding.cellContainer;
        // The widget in the row below the top one leaves a gap the later rows move up into.
        Item top = null;
        Item second = null;
        for (View view : cells.getAllCells()) {
            Item item = (Item) view.getTag();
            if (item.getY() == 0) {
                top = item;
            }
        }
        for (View view : cells.getAllCells()) {
            Item item = (Item) view.getTag();
            if (item.getY() == top.getY() + top.getSpanY()) {
                second = item;
            }
        }
        List<Item> below = new ArrayList<>();
        for (View view : cells.getAllCells()) {
            Item item = (Item) view.getTag();
            if (item.getY() > second.getY()) {
                below.add(item);
            }
        }
        // With nothing below, the later loops would assert nothing.
        assertTrue(!below.isEmpty());

        // Removed as in edit mode: the question, then its Remove button.
        DialogUtils.showEditDialog(home, second, HomeSearchMode.SM);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // These are the Item objects held in the view tags, so their new rows show that the
        // removal updated them in place.
        for (Item item : below) {
            assertEquals(second.getY(), item.getY());
        }
        // The same rows must reach storage, not just the views.
        for (Item item : DatabaseManager.get().getSM()) {
            if (below.contains(item)) {
                assertEquals(second.getY(), item.getY());
            }
        }
        // The deepest bottom edge among stored items: items ending at rows 2 and 5 give 5. The
        // container must shrink to exactly that.
        int rows = 0;
        for (Item item : DatabaseManager.get().getSM()) {
            rows = Math.max(rows, item.getY() + item.getSpanY());
        }
        assertEquals(rows, cells.rowCount);
    }
}
