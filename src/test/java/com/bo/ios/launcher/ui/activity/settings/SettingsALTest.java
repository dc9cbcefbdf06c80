/*
 * Robolectric tests of the App Library categories screen. setUp opens it from the root settings
 * and waits until loading is done and row 4 is bound. row() finds an adapter index by a category's
 * default name, and rowView() returns that row's bound view. dragDownOneRow sends one full touch
 * gesture through the list. The tests show that visibility, name and order changes stay on the
 * screen until back is pressed, which saves them. Reset restores the default names and states
 * after a confirm dialog. Ordinary rows open their category's apps, the two automatic ones show a
 * toast instead, and the switch turns the library setting off.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.CategoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.settings.LauncherSettings;

/** S5 App Library categories: on/off, order, names, reset, and the way to a category's apps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsALTest {
    private SettingsAL screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        SettingsScreens.freshApp();
        screen = SettingsScreens.open(R.id.rlAL, SettingsAL.class);
        list = screen.findViewById(R.id.rcView);
        // Rows up to index 4 must be bound, because rowView reads view holders directly and would
        // throw on an unbound row.
        SettingsScreens.await(() -> screen.<ProgressBar>findViewById(R.id.pb).getVisibility() == View.GONE
                && list.findViewHolderForAdapterPosition(4) != null);
    }

    private int row(String nameDefault) {
        // Rows are matched on the default name, so lookups keep working after a category is
        // renamed, as Video is to Films below.
        List<CategoryItem> items = screen.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getNameDefault().equals(nameDefault)) {
                return i;
            }
        }
        // Carries the missing name, so a test fails with that name and not a plain index error.
        throw new AssertionError(nameDefault);
    }

    private View rowView(String nameDefault) {
        return list.findViewHolderForAdapterPosition(row(nameDefault)).itemView;
    }

    private static MotionEvent touch(long down, int action, float x, float y) {
        // Every event of one gesture shares the same down time; the event time is the current
        // clock, and meta state is 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** Presses the row's handle and drags it down by one row and a half, as a finger does. */
    private void dragDownOneRow(View row) {
        View handle = row.findViewById(R.id.ivDrag);
        // Coordinates are in the list's space: the row's offset plus the handle's offset plus half
        // its size, the handle's centre.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
        for (int step = 1; step <= 6; step++) {
            // Six moves of a quarter row each: step 1 sits 0.25 row below the start and step 6
            // sits 1.5 rows below, past the middle of the next row.
            list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 1.5f * step / 6));
        }
        list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f));
        // Waits for the move animation to end before the new order is read.
        SettingsScreens.await(() -> !list.isAnimating());
    }

    @Test
    public void toggledRenamedAndMovedCategoriesAreSavedOnBack() {
        // Games starts visible, stored as state 1.
        assertEquals(1, DatabaseManager.get().alGetState("Games"));
        // The tap flips visibility only on screen; the database still holds 1 until back is
        // pressed, checked below as 0.
        rowView("Games").findViewById(R.id.ivVisible).performClick();

        rowView("Video").findViewById(R.id.ivEdit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.<EditText>findViewById(R.id.et).setText("Films");
        dialog.findViewById(R.id.tvSave).performClick();

        int music = row("Music & Audio");
        dragDownOneRow(rowView("Music & Audio"));
        // The dragged row went down exactly one place.
        assertEquals(music + 1, row("Music & Audio"));

        // Back writes the toggled state, the new name and the new order together, then finishes.
        screen.findViewById(R.id.llBack).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, DatabaseManager.get().alGetState("Games"));
        assertEquals("Films", DatabaseManager.get().alGetCategoryName("Video"));
        assertEquals(music + 1, DatabaseManager.get().alGetPosition("Music & Audio")[0]);
        // Video ends up at Music's old index, so it was the row just below Music before the drag;
        // the first element of the returned array is the position.
        assertEquals(music, DatabaseManager.get().alGetPosition("Video")[0]);
    }

    @Test
    public void resetRestoresTheDefaultCategories() {
        CategoryItem games = (CategoryItem) screen.adapter.getItems().get(row("Games"));
        games.setName("Play");
        games.changeState();
        // The changes are saved straight to the database, so reset has stored values to undo.
        DatabaseManager.get().alSaveCategories(screen.adapter.getItems());

        screen.findViewById(R.id.ivReset).performClick();
        // Confirms the reset in the dialog it opens.
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The default categories reload in the background behind the progress bar.
        SettingsScreens.await(() -> screen.<ProgressBar>findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals("Games", DatabaseManager.get().alGetCategoryName("Games"));
        assertEquals(1, DatabaseManager.get().alGetState("Games"));
        // The default name and state come back both in the database and in the adapter rows.
        assertEquals("Games", ((CategoryItem) screen.adapter.getItems().get(row("Games"))).getName());
    }

    @Test
    public void rowOpensTheCategoryAppsExceptForTheAutomaticOnes() {
        rowView("Games").performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsALChild.class.getName(), started.getComponent().getClassName());
        assertEquals("Games", started.getStringExtra("nameDefault"));

        rowView("Suggestions").performClick();
        rowView("Recently Added").performClick();
        // Neither automatic category started anything; each tap showed the toast instead.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.settings_al_cannot_edit_category_default), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchTurnsTheAppLibraryOff() {
        Switch library = screen.findViewById(R.id.swAL);
        // The switch starts on; the click stores false, and true is the default read when the key
        // is unset.
        assertTrue(library.isChecked());
        library.performClick();
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__app_library, true));
    }
}
