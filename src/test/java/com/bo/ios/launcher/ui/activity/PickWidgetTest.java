/*
 * Robolectric tests for the widget picker, reached from Home's edit bar or from a widget's
 * long-press menu. They add either a built-in clock size or the single installed system widget,
 * then check the rows DatabaseManager holds and the cells on the desktop. @Before sets up the
 * device's apps, resets TestState, installs a notes widget provider with binding allowed and
 * starts Home, so Home.current is the screen every helper and test uses. Background loading is
 * waited on with until, which repeats idle rounds until a condition holds or 20 rounds pass.
 * System widgets follow the bind-prompt (request 1237) and configure-screen (request 1235) paths,
 * whose answers are fed back to Home with receiveResult.
 */
package com.bo.ios.launcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.PopupItem;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.view.Desktop;
import com.home.base.view.EditTextExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.grid.ItemCellView;
import app.home.PopupItemAdapter;
import app.settings.HomeSearchMode;
import app.settings.PopupMenuItem;
import drag.DragHelper;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.WidgetSize;
import app.weather.WorldClockTextWidget;
import device.Device;
import device.LauncherHost;

/** A8/W7: the widget picker opened from the edit bar's "+", adding a built-in clock and a system widget to the desktop. */
@RunWith(RobolectricTestRunner.class)
public class PickWidgetTest {
    /**
     * The only provider installed here, so it is the picker's one row after the header, and get(0)
     * of the installed providers.
     */
    static final ComponentName NOTES_WIDGET = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");

    @Before
    public void startHome() throws Exception {
        // The phone's apps are there before the launcher loads its list.
        Device.setUp(RuntimeEnvironment.getApplication());
        // TestState.reset runs after the device's apps are set up and before the provider is added
        // and Home is built.
        TestState.reset();
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = NOTES_WIDGET.getPackageName();
        receiver.name = NOTES_WIDGET.getClassName();
        receiver.nonLocalizedLabel = "Sticky note";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = NOTES_WIDGET.getPackageName();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = NOTES_WIDGET;
        provider.providerInfo = receiver;
        provider.minWidth = 100;
        provider.minHeight = 100;
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).addInstalledProvider(provider);
        // Binding is allowed by default in these tests, so bindWidget can bind without the system
        // prompt; one test switches it off to reach the prompt.
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        // The controller is not kept; tests reach the started Home through Home.current.
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
    }

    private static void idle() throws InterruptedException {
        // Thirty rounds of 100 ms looper time, about three seconds, with real 20 ms sleeps so the
        // picker's background work can finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets the screen run until the background work it waits for is done (at most 20 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked after each idle call; the loop ends when it holds or after 20
        // calls, and the assert then fails if it is still false.
        int i = 0;
        do {
            idle();
        } while (!done.getAsBoolean() && ++i < 20);
        assertTrue(done.getAsBoolean());
    }

    /** The "+" of the edit bar, as the user taps it in edit mode; returns the picker it starts. */
    private static PickWidgetActivity openPicker() throws Exception {
        Home home = Home.current;
        // Edit mode has to be on before the edit bar's add view is clicked; idling lets the bar
        // appear.
        home.enterEditMode();
        idle();
        home.findViewById(R.id.editTvAdd).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PickWidgetActivity.class.getName(), started.getComponent().getClassName());
        // The picker is built from the Intent Home recorded, since Robolectric does not launch it.
        PickWidgetActivity picker = Robolectric.buildActivity(PickWidgetActivity.class, started).setup().get();
        // The system's widgets load in the background once the sheet has slid up.
        until(() -> picker.findViewById(R.id.pb).getVisibility() == View.GONE);
        return picker;
    }

    /** The desktop rows of this type that are not in before (the default layout already holds widgets). */
    private static ArrayList<Item> desktopWidgets(ItemType type, ArrayList<Item> before) {
        // before is compared with contains, so a row counts as new only if no row in the earlier
        // snapshot equals it.
        ArrayList<Item> found = new ArrayList<>();
        for (Item item : DatabaseManager.get().getDesktop()) {
            if (item.getType() == type && !before.contains(item)) found.add(item);
        }
        return found;
    }

    /**
     * Walks the view tree depth first and returns the first ItemCellView whose tag is an Item with
     * the same id, compared with equals, or null if no cell matches.
     */
    private static View findCell(ViewGroup root, Item item) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ItemCellView && child.getTag() instanceof Item && ((Item) child.getTag()).getId().equals(item.getId())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findCell((ViewGroup) child, item);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void clockSizePickedInTheHeaderIsAddedToTheDesktop() throws Exception {
        PickWidgetActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.rcView);
        // The header row plus the system widget of Notes.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.pb).getVisibility());

        // Position 0 is the header row; its clock entry opens the detail view for clocks.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llClock).performClick();
        idle();
        ViewPager pages = picker.findViewById(R.id.vpDetail);
        // The clock detail offers four pages, one per size.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(picker.getString(R.string.wgc_clock_label), ((TextView) picker.findViewById(R.id.detailTvLabel)).getText().toString());
        // Page 2 is shown without animation; the checks below show that adding from it gives a
        // ClockWorld42 clock that spans 4 cells across.
        pages.setCurrentItem(2, false);
        idle();

        // A snapshot of the desktop rows taken before adding, so desktopWidgets returns only the
        // new clock.
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        picker.findViewById(R.id.llAdd).performClick();
        idle();
        // Adding closes the picker and writes one WGC row placed on the desktop.
        assertTrue(picker.isFinishing());
        ArrayList<Item> clocks = desktopWidgets(ItemType.WGC, before);
        assertEquals(1, clocks.size());
        Item clock = clocks.get(0);
        assertEquals(WidgetSize.ClockWorld42.ordinal(), clock.getWidgetValue());
        assertEquals(ItemContainer.Desktop, clock.getLocation());
        assertEquals(4, clock.getSpanX());
        // The desktop view in middleContainer is searched, to prove the new row also has a cell on
        // screen.
        View cell = findCell((Desktop) Home.current.views.middleContainer, clock);
        assertNotNull(cell);
        // The cell's first child is the view that draws the world clock.
        assertTrue(((ItemCellView) cell).getChildAt(0) instanceof WorldClockTextWidget);
    }

    @Test
    public void searchFindsTheSystemWidgetAndAddBindsIt() throws Exception {
        PickWidgetActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.rcView);
        ((EditTextExt) picker.findViewById(R.id.etSearch)).setText("note");
        // Filtering finishes in the background, so until waits for the single match.
        until(() -> list.getAdapter().getItemCount() == 1);
        // The header is hidden while results show; only Notes matches.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // picker.adapter.items holds the row's model, and the row's label view shows the same
        // label.
        PickWidgetItem found = (PickWidgetItem) picker.adapter.items.get(0);
        assertEquals(NOTES_WIDGET.getPackageName(), found.getPackageName());
        assertEquals(found.getLabel(), ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());

        // Tapping the result row opens a detail view with a single page for the system widget.
        row.performClick();
        idle();
        ViewPager pages = picker.findViewById(R.id.vpDetail);
        assertEquals(1, pages.getAdapter().getCount());
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        // With binding allowed, Add places the widget at once, without any prompt.
        picker.findViewById(R.id.llAdd).performClick();
        idle();

        ArrayList<Item> widgets = desktopWidgets(ItemType.WIDGET, before);
        assertEquals(1, widgets.size());
        Item widget = widgets.get(0);
        assertEquals(NOTES_WIDGET, widget.getIntent().getComponent());
        // 100 px wide and high takes the fewest cells that hold it: cells are 74 x 67 px here.
        assertEquals(2, widget.getSpanX());
        assertEquals(2, widget.getSpanY());
        // The id stored in the row is the one AppWidgetManager has bound to the notes provider.
        AppWidgetProviderInfo bound = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).getAppWidgetInfo(widget.getWidgetValue());
        assertEquals(NOTES_WIDGET, bound.provider);
        assertNotNull(findCell((Desktop) Home.current.views.middleContainer, widget));

        // An emptied search shows the header and the whole list again.
        ((EditTextExt) picker.findViewById(R.id.etSearch)).setText("");
        // until waits for the header row to come back along with the notes row.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutBindRightTheSystemBindScreenIsAskedAndItsAnswerPlacesTheWidget() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Without the right to bind, adding has to go through the system's bind prompt.
        shadowOf(widgets).setAllowedToBindAppWidgets(false);
        PickWidgetActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.rcView);
        // Position 1 is the notes row, just after the header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        picker.findViewById(R.id.llAdd).performClick();
        idle();

        // The bind request is started from Home, not from the picker, so it is read off
        // Home.current.
        ShadowActivity.IntentForResult bind = shadowOf(Home.current).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(1237, bind.requestCode);
        assertEquals(NOTES_WIDGET, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        int id = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Nothing is placed until the prompt gives its answer.
        assertTrue(desktopWidgets(ItemType.WIDGET, before).isEmpty());

        // The user allows it: the system binds the id and answers OK with it.
        shadowOf(widgets).bindAppWidgetId(id, NOTES_WIDGET);
        // The OK answer names the bound id, and Home places a widget row holding it.
        shadowOf(Home.current).receiveResult(bind.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        idle();
        ArrayList<Item> widgetsAdded = desktopWidgets(ItemType.WIDGET, before);
        assertEquals(1, widgetsAdded.size());
        assertEquals(id, widgetsAdded.get(0).getWidgetValue());
    }

    @Test
    public void aWidgetWithAConfigureScreenIsPlacedWhenItsConfigurationEndsOk() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Setting a configure component on the installed provider makes bindWidget start that
        // screen under 1235 before anything is placed.
        AppWidgetProviderInfo provider = widgets.getInstalledProviders().get(0);
        provider.configure = new ComponentName(NOTES_WIDGET.getPackageName(), "com.example.notes.NoteWidgetSetup");
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        // bindWidget is called directly, without the picker.
        WidgetManager.get().bindWidget(provider);
        idle();

        ShadowActivity.IntentForResult configure = shadowOf(Home.current).getNextStartedActivityForResult();
        assertEquals(provider.configure, configure.intent.getComponent());
        assertEquals(1235, configure.requestCode);
        assertTrue(desktopWidgets(ItemType.WIDGET, before).isEmpty());
        // The provider's screen answers OK with the widget's id.
        int id = configure.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(Home.current).receiveResult(configure.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        idle();
        // Once configuration ends OK, exactly the configured id is placed.
        assertEquals(id, desktopWidgets(ItemType.WIDGET, before).get(0).getWidgetValue());
    }

    @Test
    public void replaceWidgetPutsThePickedClockInTheSystemWidgetsCell() throws Exception {
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        // A system widget is bound and placed first, so there is a cell to replace.
        WidgetManager.get().bindWidget(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).getInstalledProviders().get(0));
        idle();
        Item old = desktopWidgets(ItemType.WIDGET, before).get(0);
        View oldCell = findCell((Desktop) Home.current.views.middleContainer, old);

        // The widget's long-press menu: Replace widget opens the picker.
        DragHelper.showOptions(Home.current, oldCell, old, HomeSearchMode.Home);
        idle();
        // The popup's content is a RecyclerView of PopupItem rows. The index of the ReplaceWidget
        // entry is searched for, keeping the last match; if none is found, replace stays -1 and
        // the click below fails.
        RecyclerView menu = (RecyclerView) DragHelper.popupWindow.getContentView();
        PopupItemAdapter entries = (PopupItemAdapter) menu.getAdapter();
        int replace = -1;
        for (int i = 0; i < entries.items.size(); i++) {
            if (((PopupItem) entries.items.get(i)).getType() == PopupMenuItem.ReplaceWidget) replace = i;
        }
        menu.findViewHolderForAdapterPosition(replace).itemView.performClick();
        idle();
        Intent started = shadowOf(Home.current).getNextStartedActivity();
        assertEquals(PickWidgetActivity.class.getName(), started.getComponent().getClassName());
        // Replace opens the same picker Activity, which is built from the Intent Home recorded.
        PickWidgetActivity picker = Robolectric.buildActivity(PickWidgetActivity.class, started).setup().get();
        until(() -> picker.findViewById(R.id.pb).getVisibility() == View.GONE);
        RecyclerView list = picker.findViewById(R.id.rcView);
        // The header's clock entry is chosen and added from the page the detail opens on; the
        // checks below show this is ClockCity22.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llClock).performClick();
        idle();
        picker.findViewById(R.id.llAdd).performClick();
        idle();

        // The old widget row is gone, and a single new WGC row has taken its place.
        assertTrue(desktopWidgets(ItemType.WIDGET, before).isEmpty());
        ArrayList<Item> clocks = desktopWidgets(ItemType.WGC, before);
        assertEquals(1, clocks.size());
        // The row is read again by id, so its page and position come from the stored item.
        Item clock = DatabaseManager.get().getItem(clocks.get(0).getId());
        assertEquals(WidgetSize.ClockCity22.ordinal(), clock.getWidgetValue());
        // The clock takes the old widget's page and x, y cell, and only the clock has a cell on
        // the desktop.
        assertEquals(old.getPage(), clock.getPage());
        assertEquals(old.getX(), clock.getX());
        assertEquals(old.getY(), clock.getY());
        assertEquals(null, findCell((Desktop) Home.current.views.middleContainer, old));
        assertNotNull(findCell((Desktop) Home.current.views.middleContainer, clock));
        // WidgetManager holds no item to replace once the swap is done.
        assertEquals(null, WidgetManager.get().replaceItem);
    }

    @Test
    public void backLeavesTheDetailFirstAndThenClosesThePicker() throws Exception {
        PickWidgetActivity picker = openPicker();
        View detail = picker.findViewById(R.id.rlDetail);
        // Before any entry is chosen, the detail panel is moved down by its own full height.
        assertTrue(detail.getHeight() > 0);
        assertEquals(detail.getHeight(), detail.getTranslationY(), 0.5f);
        RecyclerView list = picker.findViewById(R.id.rcView);
        // The photos entry in the header opens the detail, which slides to translation 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhotos).performClick();
        idle();
        assertEquals(0f, detail.getTranslationY(), 0.5f);
        assertEquals(picker.getString(R.string.wgc_photos_label), ((TextView) picker.findViewById(R.id.detailTvLabel)).getText().toString());

        // The first back slides the detail down again and returns the list's scale to 1, but keeps
        // the picker open.
        picker.onBackPressed();
        idle();
        assertEquals(detail.getHeight(), detail.getTranslationY(), 0.5f);
        assertEquals(1f, picker.findViewById(R.id.llList).getScaleX(), 0.001f);
        assertFalse(picker.isFinishing());

        // The second back, with no detail open, finishes the picker.
        picker.onBackPressed();
        idle();
        assertTrue(picker.isFinishing());
    }

    /**
     * Makes a single-pointer event at x 50 and the given y, with both times 0, sends it through
     * dispatchTouchEvent and recycles it.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapOnTheHeaderSearchesCancelEndsItAndPullingTheListDownClosesThePicker() throws Exception {
        PickWidgetActivity picker = openPicker();
        View header = picker.findViewById(R.id.flHeader);
        // A down and an up at the same point make a tap on the header, which swaps the title row
        // for the search bar and Cancel.
        touch(header, MotionEvent.ACTION_DOWN, 20);
        touch(header, MotionEvent.ACTION_UP, 20);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rlSearch).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.rlHeader).getVisibility());
        EditTextExt search = picker.findViewById(R.id.etSearch);
        RecyclerView list = picker.findViewById(R.id.rcView);
        search.setText("batt");
        // "batt" leaves a single matching row, and the header is hidden while results show.
        until(() -> list.getAdapter().getItemCount() == 1);

        // Cancel clears the text, restores the header and brings back both rows.
        picker.findViewById(R.id.tvCancel).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rlHeader).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.rlSearch).getVisibility());
        assertEquals("", search.getText().toString());

        // Pulled down by its header, the sheet follows the finger and a fast pull closes it.
        View sheet = picker.findViewById(R.id.llList);
        touch(header, MotionEvent.ACTION_DOWN, 20);
        // A move of half the sheet's height drags the sheet with it; its translation tracks the
        // finger to within 1 px.
        touch(header, MotionEvent.ACTION_MOVE, 20 + sheet.getHeight() / 2f);
        assertEquals(sheet.getHeight() / 2f, sheet.getTranslationY(), 1f);
        // Releasing at the moved point ends the pull, and after idling the picker is finishing.
        touch(header, MotionEvent.ACTION_UP, 20 + sheet.getHeight() / 2f);
        idle();
        assertTrue(picker.isFinishing());
    }
}
