/*
 * Drives the launcher's Home screen under Robolectric to check its built-in desktop widgets. Each
 * test places widgets the way the widget picker's Add does, then checks what the widget shows or
 * draws and which intent a tap or its long-press Edit entry starts. startHome registers an
 * activity that answers ACTION_SET_ALARM before Home is built, then empties the started-activity
 * queue, so each getNextStartedActivity a test reads comes from that test's own actions. idle and
 * until advance the main looper while real time passes for background work. place, cellOf and find
 * locate a widget's ItemCellView by the id of its tagged Item, and popupEntry drives the
 * long-press menu.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;
import com.bo.ios.launcher.ui.view.Desktop;
import com.home.base.view.EditTextExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.drawable.AnalogClockDrawable;
import app.grid.ItemCellView;
import app.home.PopupItemAdapter;
import app.settings.HomeSearchMode;
import app.settings.LauncherSettings;
import app.settings.PopupMenuItem;
import app.settings.WidgetSize;
import device.Device;
import device.LauncherHost;
import drag.DragHelper;
import tasks.PendingRequest;
import com.bo.ios.launcher.model.PopupItem;

/** W1-W4, W6: built-in widgets placed on the desktop, what they show and where a tap on them leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopWidgetsTest {
    /**
     * The activity registered as the handler of the set-alarm intent; a tap on a clock widget is
     * expected to open exactly this component while the stored clock package is set.
     */
    static final ComponentName DESK_CLOCK = new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock");
    private Application app;
    private Home home;

    @Before
    public void startHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.setUp(app);
        // The phone's Clock app answers "set an alarm"; the launcher looks for it when it loads the apps.
        IntentFilter alarm = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        alarm.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(DESK_CLOCK, alarm);
        TestState.reset();
        // Granted before Home is built, so permission checks made during its start-up see them as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        // Read only after setup and settling; every helper below reaches the desktop through this
        // instance.
        home = Home.current;
        // Each call takes one intent off the application's queue; the loop ends on null, which
        // leaves the queue empty for the test's own assertions.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start-up's own requests are not what these tests look at
        }
    }

    /**
     * Thirty rounds of 100 ms of looper time, each followed by a 20 ms real sleep: 3 s of
     * scheduled main-thread work is run, and background threads get at least 600 ms to post their
     * results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets the launcher run until the background work it waits for is done (at most 20 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked after each idle, and ++i < 20 stops the loop after twenty idles
        // at most; a condition that is true after the first idle exits with i still 0.
        int i = 0;
        do {
            idle();
        } while (!done.getAsBoolean() && ++i < 20);
        // Fails the test here instead of returning when the awaited work never finished.
        assertTrue(done.getAsBoolean());
    }

    /** Places a new built-in widget on the desktop as the picker's Add does; returns its cell. */
    private ItemCellView place(WidgetSize size) throws Exception {
        Item item = Item.newWGCItem(size);
        Desktop desktop = (Desktop) home.views.middleContainer;
        // placeItem is given the page now shown, and the desktop then moves to the page it
        // returns, so the new cell lies on the visible page; idle lets the cell's view be built
        // before the search.
        desktop.setCurrentItem(desktop.placeItem(item, desktop.getCurrentItem()));
        idle();
        return cellOf(item);
    }

    /**
     * Searches the whole desktop again on every call, so a view rebuilt since the last lookup is
     * found too; a missing view fails with the item's label.
     */
    private ItemCellView cellOf(Item item) {
        ItemCellView cell = find((ViewGroup) home.views.middleContainer, item);
        assertNotNull("no view for " + item.getLabel(), cell);
        return cell;
    }

    /**
     * Depth-first search in child order: a child matches when the Item in its tag has an equal id,
     * so a rebuilt view for the same item still matches; any other ViewGroup is searched into, and
     * null means no match anywhere.
     */
    private static ItemCellView find(ViewGroup root, Item item) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ItemCellView && child.getTag() instanceof Item && ((Item) child.getTag()).getId().equals(item.getId())) {
                return (ItemCellView) child;
            }
            if (child instanceof ViewGroup) {
                ItemCellView found = find((ViewGroup) child, item);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long press menu of the widget: opens it and taps the entry of this type. */
    private void popupEntry(ItemCellView cell, PopupMenuItem type) throws Exception {
        // Opens the same options popup a long press shows; after idle, its content view is the
        // RecyclerView of entries.
        DragHelper.showOptions(home, cell, (Item) cell.getTag(), HomeSearchMode.Home);
        idle();
        RecyclerView list = (RecyclerView) DragHelper.popupWindow.getContentView();
        PopupItemAdapter adapter = (PopupItemAdapter) list.getAdapter();
        // The first entry of the wanted type is clicked; its row must already be laid out, because
        // findViewHolderForAdapterPosition has no holder for a position that is not laid out.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((PopupItem) adapter.items.get(i)).getType() == type) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        // Reached when no entry in the list has the wanted type.
        throw new AssertionError("no popup entry " + type);
    }

    @Test
    public void cityClockShowsTheCityPickedInItsEditorAndWorldClockItsFourCities() throws Exception {
        ItemCellView single = place(WidgetSize.ClockCity22);
        Item clock = (Item) single.getTag();
        SingleClockWidget face = (SingleClockWidget) single.contentView;
        assertEquals("CUP", face.clockFace.label);

        // The Edit entry opens the clock editor for a result with request code 1241. The editor is
        // then built from that same intent, so it edits the same clock.
        popupEntry(single, PopupMenuItem.EditWgc);
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditWgcClockActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1241, edit.requestCode);
        EditWgcClockActivity editor = Robolectric.buildActivity(EditWgcClockActivity.class, edit.intent).setup().get();
        assertEquals("Cupertino - US", ((TextView) editor.findViewById(R.id.tvLabel)).getText().toString());

        // Tapping the label asks for a city pick. The position extra is read with a default of 0,
        // so the -1 check shows it was sent explicitly.
        editor.findViewById(R.id.tvLabel).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(-1, pick.intent.getIntExtra("position", 0));
        EditWgcClockPickCityActivity picker = Robolectric.buildActivity(EditWgcClockPickCityActivity.class, pick.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.rcView);
        // The city list fills in the background, so the search is typed only once the list has
        // rows; the test then waits until the search narrows it to a single row.
        until(() -> cities.getAdapter().getItemCount() > 0);
        ((EditTextExt) picker.findViewById(R.id.etSearch)).setText("tokyo");
        until(() -> cities.getAdapter().getItemCount() == 1);
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick is stored at once under this clock's id. The value joins the city name, country
        // code, zone id and a lower-case name with double underscores, which match the label and
        // zone asserted later.
        assertEquals("Tokyo__JP__Asia/Tokyo__tokyo", LauncherSettings.getInstance().getClockCity(clock.getId()));

        // The picker's result carries no data, so the editor's new label must come from the stored
        // setting; the editor has also set RESULT_OK by then.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("Tokyo - JP", ((TextView) editor.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Home receives the editor's own result intent. The cell is looked up again so the checks
        // see the content view now on the desktop, not the one read before the edit.
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();
        SingleClockWidget refreshed = (SingleClockWidget) cellOf(clock).contentView;
        assertEquals("TOK", refreshed.clockFace.label);
        assertEquals("Asia/Tokyo", refreshed.clockFace.timeZone.getID());

        // The world clock's city names and zones are in the same order, so zones[3] belongs to
        // Paris.
        WorldClockWidget world = (WorldClockWidget) place(WidgetSize.ClockWorld22).contentView;
        assertEquals(Arrays.asList("Cupertino", "Tokyo", "Sydney", "Paris"), Arrays.asList(world.cityNames));
        assertEquals("Europe/Paris", world.zones[3].getID());

        // A tap opens the Clock app found at start; without one, the system's alarms.
        world.performClick();
        assertEquals(DESK_CLOCK, shadowOf(app).getNextStartedActivity().getComponent());
        // The fallback is checked through the city clock's tap, so taps on both kinds of clock
        // widget are covered.
        LauncherSettings.getInstance().put(R.string.pref_key__clock_package_name, "");
        refreshed.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** The city clock's hour offset counts each zone's daylight time only while it is in effect. */
    @Test
    public void cityClockOffsetFollowsDaylightTimeInSummerAndWinter() throws Exception {
        AnalogClockDrawable face = ((SingleClockWidget) place(WidgetSize.ClockCity22).contentView).clockFace;
        // The device zone is saved and restored in finally, because TimeZone.setDefault is
        // process-wide and would otherwise carry into later tests.
        TimeZone device = TimeZone.getDefault();
        try {
            // The shown offset is the face zone minus the device zone, in hours. Here the face
            // zone is 0 plus 1 h of daylight time against 0, which gives +1; swapping the two
            // zones gives -1.
            face.timeZone = zone(true);
            TimeZone.setDefault(zone(false));
            assertEquals("+1", offsetShown(face));
            face.timeZone = zone(false);
            TimeZone.setDefault(zone(true));
            assertEquals("-1", offsetShown(face));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /** A zone at UTC with an hour of daylight time that is in effect now (summer) or months away (winter). */
    private static TimeZone zone(boolean summer) {
        // The start month is the month before now for summer and three months after now for
        // winter, and daylight time runs from day 1 of that month to day 28 two months later. In
        // June (5), summer runs May 1 to July 28 and covers all of June, while winter runs
        // September 1 to November 28. In January (0), summer starts in December and ends February
        // 28; SimpleTimeZone accepts a period that wraps the year end.
        int start = (Calendar.getInstance().get(Calendar.MONTH) + (summer ? 11 : 3)) % 12;
        // A day-of-week of 0 puts SimpleTimeZone in exact day-of-month mode, with the changes at
        // midnight and the default one hour of savings.
        return new SimpleTimeZone(0, summer ? "summer" : "winter", start, 1, 0, 0, (start + 2) % 12, 28, 0, 0);
    }

    /** The last text the face draws: the offset under the city's name. */
    private static String offsetShown(AnalogClockDrawable face) {
        ArrayList<String> texts = new ArrayList<>();
        // draw works within the drawable's bounds, which are empty until set.
        face.setBounds(0, 0, 300, 300);
        // The canvas subclass records each string passed to this drawText overload instead of
        // drawing it; text drawn through any other overload is not recorded.
        face.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts.get(texts.size() - 1);
    }

    @Test
    public void batteryShowsTheDeviceLevelFollowsItsChangesAndOpensBatterySaver() throws Exception {
        BatteryWidget battery = (BatteryWidget) place(WidgetSize.Battery22).contentView;
        TextView percent = battery.findViewById(R.id.tvPercent);
        assertEquals("76%", percent.getText().toString());
        assertEquals(R.drawable.wgc_battery_ic_device_charging, shadowOf(((android.widget.ImageView) battery.findViewById(R.id.ivCharging)).getDrawable()).getCreatedFromResId());

        // A sticky ACTION_BATTERY_CHANGED reports level 41 of scale 100, discharging. The widget
        // then shows 41% and the icon without the charge mark, so it follows later broadcasts and
        // not only the state at placement.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 41)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
        assertEquals("41%", percent.getText().toString());
        assertEquals(R.drawable.wgc_battery_ic_device, shadowOf(((android.widget.ImageView) battery.findViewById(R.id.ivCharging)).getDrawable()).getCreatedFromResId());

        // A tap opens the battery saver settings screen.
        battery.performClick();
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void calendarShowsTodaysDate() throws Exception {
        CalendarWidget calendar = (CalendarWidget) place(WidgetSize.Calendar22).contentView;
        TextView day = calendar.findViewById(R.id.tvDayOfMonth);
        // Robolectric leaves the window's visibility GONE; the system reports the shown widget visible, which starts the clock.
        day.onVisibilityAggregated(true);
        // The app's clock is Robolectric's device clock.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(ShadowSystem.currentTimeMillis());
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), day.getText().toString());
    }

    @Test
    public void photoShowsOneOfTheChosenImagesAndOpensItInAViewer() throws Exception {
        ItemCellView cell = place(WidgetSize.Photo);
        Item photo = (Item) cell.getTag();
        // For a photo widget, the Edit entry starts the system's content picker for a result.
        popupEntry(cell, PopupMenuItem.EditWgc);
        // The system's image picker answers with two images.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri first = Uri.parse("content://media/external/images/media/11");
        Uri second = Uri.parse("content://media/external/images/media/12");
        Intent chosen = new Intent();
        // Both images arrive in ClipData, the form a multi-select pick answers with; the first
        // item is made with an empty label.
        chosen.setClipData(android.content.ClipData.newRawUri("", first));
        chosen.getClipData().addItem(new android.content.ClipData.Item(second));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        // The chosen images are stored in the background, so the test waits until the widget's
        // stored list is no longer empty; the list then holds both images in pick order.
        until(() -> !DatabaseManager.get().settingsWidgetGet(photo).isEmpty());
        ArrayList<Uri> saved = DatabaseManager.get().settingsWidgetGet(photo);
        assertEquals(Arrays.asList(first, second), saved);

        // The widget is made again for the new images and shows one of them.
        until(() -> ((PhotoWidget) cellOf(photo).contentView).photoUri != null);
        PhotoWidget widget = (PhotoWidget) cellOf(photo).contentView;
        assertTrue(saved.contains(widget.photoUri));
        // A tap on the image wraps an ACTION_VIEW of the shown URI in a chooser, so the user picks
        // the viewer.
        widget.getChildAt(0).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(widget.photoUri, view.getData());

        // Picking again and coming back with nothing forgets the chosen images.
        popupEntry(cellOf(photo), PopupMenuItem.EditWgc);
        ShadowActivity.IntentForResult again = shadowOf(home).getNextStartedActivityForResult();
        // A cancelled pick clears the stored list as well, and the launcher's pending request item
        // is null afterwards.
        shadowOf(home).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        until(() -> DatabaseManager.get().settingsWidgetGet(photo).isEmpty());
        assertTrue(DatabaseManager.get().settingsWidgetGet(photo).isEmpty());
        assertEquals(null, PendingRequest.pendingItem);
    }

    @Test
    public void everyBuiltInClockBatteryAndCalendarSizeDrawsItsFace() throws Exception {
        WidgetSize[] sizes = {WidgetSize.ClockCurrent, WidgetSize.ClockCity22, WidgetSize.ClockWorld22, WidgetSize.ClockWorld42,
                WidgetSize.Battery22, WidgetSize.Calendar22, WidgetSize.Calendar42, WidgetSize.Calendar44};
        for (WidgetSize size : sizes) {
            View face = place(size).contentView;
            // Ninety pixels per grid cell: a size of 2 by 2 cells is measured at exactly 180 by
            // 180, and its centre pixel (90, 90) is checked.
            int width = 90 * size.w;
            int height = 90 * size.h;
            // Measured and laid out by hand, because the content view is drawn straight into a
            // bitmap here rather than by the window.
            face.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            face.layout(0, 0, width, height);
            // A new ARGB_8888 bitmap is fully transparent, so a centre alpha above zero can only
            // come from the face's own drawing.
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            face.draw(new Canvas(picture));
            // Something is painted in the middle of the face.
            assertTrue(size.name(), Color.alpha(picture.getPixel(width / 2, height / 2)) > 0);
        }
    }
}
