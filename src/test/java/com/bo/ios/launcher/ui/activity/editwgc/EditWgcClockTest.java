/*
 * Robolectric test of editing a world clock widget. A clock item is saved to the database, and the
 * edit screen opened with its id lists four city slots. Calling the drag callback's onMove swaps
 * the first two slots, writes them to LauncherSettings at once, and sets RESULT_OK with the item
 * id. Tapping a row starts the city picker for that slot, which loads its list in the background,
 * filters by the search text, and on a tap writes the city into the slot itself. The result passed
 * back makes the edit screen show the new city. The idle and until helpers pump the main looper
 * between steps.
 */
package com.bo.ios.launcher.ui.activity.editwgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.PickCityItem;
import com.home.base.view.EditTextExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.binding.AppItemViewBinding;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import com.bo.ios.launcher.DeviceStartApplication;

/** A10/A11: the four cities of a world clock, reordered by drag, and one of them replaced from the city list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartApplication.class)
public class EditWgcClockTest {

    private static Item savedClock(WidgetSize size) {
        // As Desktop.placeItem stores a widget placed on the desktop.
        Item item = Item.newWGCItem(size);
        // Location and visibility are set before saving, so the stored item matches a widget
        // placed on the desktop.
        item.setLocation(ItemContainer.Desktop);
        item.setState(ItemVisibility.Visible);
        DatabaseManager.get().saveItem(item);
        return item;
    }

    private static void idle() throws InterruptedException {
        // Each call gives 20 steps of 50 ms looper time, one second in all, plus 400 ms of real
        // sleep so background threads can finish and post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Lets the screen run until the background work it waits for is done (at most 20 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The do-while always idles at least once, even when the condition already holds. After 20
        // rounds it asserts the condition once more, so a timeout fails with the condition still
        // false.
        int i = 0;
        do {
            idle();
        } while (!done.getAsBoolean() && ++i < 20);
        assertTrue(done.getAsBoolean());
    }

    private static String rowText(RecyclerView list, int row) {
        // Throws NullPointerException if the row has no bound view holder, which is why the test
        // idles before reading rows.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvFullName)).getText().toString();
    }

    @Test
    public void dragReordersTheCitiesAndPickedCityReplacesOneSlot() throws Exception {
        Item clock = savedClock(WidgetSize.ClockWorld42);
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditWgcClockActivity.class)
                .putExtra("itemId", clock.getId());
        ActivityController<EditWgcClockActivity> controller = Robolectric.buildActivity(EditWgcClockActivity.class, start).setup();
        EditWgcClockActivity edit = controller.get();
        RecyclerView list = edit.findViewById(R.id.rcView);
        idle();
        // One row per city slot; the edit list shows "City - CC" text.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Cupertino - US", rowText(list, 0));
        assertEquals("Tokyo - JP", rowText(list, 1));

        // The drag helper moves the first row one step down, as a drag by its handle does.
        ItemTouchHelper helper = (ItemTouchHelper) ((AppItemViewBinding) edit.adapter.owner).handler;
        // ItemTouchHelper keeps its callback in the private field mCallback, so it is read by
        // reflection. Calling onMove directly moves the row without simulating touches.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        LauncherSettings settings = LauncherSettings.getInstance();
        // Stored slot values are four fields joined by double underscores. After the move, slots 0
        // and 1 hold each other's previous values.
        assertEquals("Tokyo__JP__Asia/Tokyo__tokyo", settings.getClockCityAt(clock.getId(), 0));
        assertEquals("Cupertino__US__America/Los_Angeles__cupertino", settings.getClockCityAt(clock.getId(), 1));
        ShadowActivity shadowEdit = shadowOf(edit);
        // The result is set as soon as the order changes and carries the item id, so the caller
        // learns which widget changed even if the user just backs out.
        assertEquals(Activity.RESULT_OK, shadowEdit.getResultCode());
        assertEquals(clock.getId().intValue(), shadowEdit.getResultIntent().getIntExtra("itemId", -1));

        // A tap on the third row opens the city list for that slot.
        idle();
        // Row 2 is the third slot, and its index goes to the picker as the "position" extra
        // checked below.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowEdit.getNextStartedActivityForResult();
        assertEquals(EditWgcClockPickCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1242, pick.requestCode);
        assertEquals(2, pick.intent.getIntExtra("position", -1));

        EditWgcClockPickCityActivity picker = Robolectric.buildActivity(EditWgcClockPickCityActivity.class, pick.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.rcView);
        // The city list is read in the background.
        until(() -> cities.getAdapter().getItemCount() > 0);
        // The full count is kept so it can be compared after the search is cleared; more than 100
        // rows shows the whole list was read.
        int all = cities.getAdapter().getItemCount();
        assertTrue(all > 100);
        // The slot's city is the one marked.
        assertEquals("Sydney__AU__Australia/Sydney__sydney", ((PickCityItem) picker.adapter.items.get(picker.adapter.selectedIndex)).getValue());
        ((EditTextExt) picker.findViewById(R.id.etSearch)).setText("Lisb");
        // The count is polled, so filtering may finish asynchronously; "Lisb" narrows the list to
        // exactly one city.
        until(() -> cities.getAdapter().getItemCount() == 1);
        // The clear button empties the search and brings the whole list back.
        picker.findViewById(R.id.ivDelete).performClick();
        until(() -> cities.getAdapter().getItemCount() == all);
        assertEquals("", ((EditTextExt) picker.findViewById(R.id.etSearch)).getText().toString());
        assertEquals(all, cities.getAdapter().getItemCount());
        ((EditTextExt) picker.findViewById(R.id.etSearch)).setText("Lisb");
        until(() -> cities.getAdapter().getItemCount() == 1);
        // The picker writes "City, CC", unlike the edit list's "City - CC".
        assertEquals("Lisbon, PT", rowText(cities, 0));
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap writes the chosen city straight into slot 2 in LauncherSettings, before any
        // result reaches the edit screen.
        assertEquals("Lisbon__PT__Europe/Lisbon__lisbon", settings.getClockCityAt(clock.getId(), 2));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result comes back to the edit screen, which shows the new city in its slot.
        shadowEdit.receiveResult(pick.intent, Activity.RESULT_OK, null);
        // The result carries no data, so the edit screen must reread the slots from the settings
        // to show Lisbon.
        idle();
        assertEquals("Lisbon - PT", rowText(list, 2));
        // Tokyo still first shows the earlier drag was kept when the list reloaded.
        assertEquals("Tokyo - JP", rowText(list, 0));
    }
}
