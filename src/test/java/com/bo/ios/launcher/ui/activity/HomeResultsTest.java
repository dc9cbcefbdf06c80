/*
 * Robolectric tests that hand Home the answers of the screens and prompts it starts, each keyed by
 * request code. The codes are 1240 for an app picked as an icon, 1238 for a camera photo, 1241 for
 * an edited clock widget, 1237 for the widget bind prompt and 12351 for the contacts permission.
 * @Before starts a fresh Home, waits with LauncherHost.settle until it reports loaded, and drains
 * the Intents its start recorded, so the next started Intent belongs to the test. A test then sets
 * off a request, takes the recorded IntentForResult, and answers it with receiveResult or
 * onRequestPermissionsResult. After idling the main looper, it checks the icon editor overlay, the
 * desktop rows and cells, or the contact-search setting.
 */
package com.bo.ios.launcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockActivity;
import com.bo.ios.launcher.ui.view.OverlayHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.eltafen.AppItemHolder;
import app.eltafen.HomeClickListener;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import device.LauncherHost;

/** Home's results: what comes back from the screens and the permission prompts that Home starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceStartApplication.class)
public class HomeResultsTest {
    private Home home;

    @Before
    public void startHome() throws Exception {
        // setup() runs the activity through create, start and resume before get() returns it.
        home = Robolectric.buildActivity(Home.class).setup().get();
        // settle is called so that loaded holds true at the assert below.
        LauncherHost.settle();
        assertTrue(home.loaded);
        // The loop body is empty: each call pops one recorded Intent, so the loop runs until the
        // queue returns null.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the start's permission prompts
        }
    }

    /** 1240: the app picked in SelectAppActivity becomes the icon of the open icon editor. */
    @Test
    public void appPickedForTheIconShowsInTheEditor() throws Exception {
        // The weather app's icon on page 0 is the cell whose icon is edited; cellOf throws if no
        // such cell exists.
        View cell = cellOf(ItemType.APP, WeatherActivity.class.getName());
        OverlayHome overlay = home.views.overlayHome;
        // The overlay is shown over the cell and given its item by hand, which is the state the
        // icon editor is in while open.
        overlay.show(cell);
        overlay.item = (Item) cell.getTag();
        // The listener built with 7 starts the request that is checked as 1240 just below.
        new HomeClickListener(7).onClick(cell);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1240, pick.requestCode);
        // The picker is built from the very Intent Home recorded, so it gets the same extras Home
        // sent.
        SelectAppActivity select = Robolectric.buildActivity(SelectAppActivity.class, pick.intent).setup().get();
        // Idling lets the picker fill selectedApps before the loop searches it.
        idle();
        for (Object holder : select.selectedApps) {
            // Only the row for the clock app's package is clicked; that click picks the app and
            // finishes the picker, as the next assert checks.
            if (((AppItemHolder) holder).app.getPackageName().equals("com.android.deskclock")) {
                ((AppItemHolder) holder).view.performClick();
            }
        }
        assertTrue(select.isFinishing());
        // receiveResult feeds the picker's result code and data to Home under the request code
        // recorded with the Intent, as the system would on return.
        shadowOf(home).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // The overlay staying active, holding a backup drawable and showing a drawable in its icon
        // view together show that the picked app reached the open editor.
        assertTrue(overlay.active);
        assertNotNull(overlay.backupDrawable);
        assertNotNull(((ImageView) overlay.binding.icon).getDrawable());
    }

    /** 1238: the camera's photo becomes the icon of the open icon editor. */
    @Test
    public void photoTakenForTheIconShowsInTheEditor() throws Exception {
        View cell = cellOf(ItemType.APP, WeatherActivity.class.getName());
        OverlayHome overlay = home.views.overlayHome;
        overlay.show(cell);
        overlay.item = (Item) cell.getTag();
        // The listener built with 5 starts the camera request that is checked as 1238.
        new HomeClickListener(5).onClick(cell);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1238, camera.requestCode);
        // The answer carries a 120 x 90 ARGB bitmap under the "data" extra, the extra in which a
        // camera returns its small picture.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)));
        // Applying the photo does not finish within a single idle, so the loop idles up to 50
        // times until the overlay is active; the assert fails if it never becomes active.
        for (int i = 0; i < 50 && !overlay.active; i++) {
            idle();
        }
        assertTrue(overlay.active);
        assertNotNull(overlay.backupDrawable);
    }

    /** 1241: the clock widget edited in EditWgcClockActivity is redrawn and the editor closes. */
    @Test
    public void editedClockIsRedrawnAndTheEditorCloses() throws Exception {
        // With a null class name, cellOf returns the WGC cell whose widget value is ClockCurrent's
        // ordinal.
        View clock = cellOf(ItemType.WGC, null);
        Item item = (Item) clock.getTag();
        OverlayHome overlay = home.views.overlayHome;
        overlay.show(clock);
        // as the popup's "Edit widget" entry starts the editor
        home.startActivityForResult(new Intent(home, EditWgcClockActivity.class).putExtra("itemId", item.getId()), 1241);
        // The request just started is read back so the answer can be sent against the same Intent
        // and code.
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        // The editor's answer only names the item id; the checks below show that Home redrew the
        // cell of that item.
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("itemId", item.getId()));
        idle();

        View redrawn = cellOf(ItemType.WGC, null);
        // A different view holding the same item id shows the cell was rebuilt rather than kept,
        // and the overlay has been hidden.
        assertNotSame(clock, redrawn);
        assertEquals(item.getId(), ((Item) redrawn.getTag()).getId());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** 1237: a widget the system asked the user to allow is added once allowed; a refused one is let go (removeWidget). */
    @Test
    public void widgetBindAllowedAddsItAndRefusedAddsNothing() throws Exception {
        // Registering the notes provider with the shadow AppWidgetManager makes it installed, so
        // it can be bound.
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        AppWidgetProviderInfo provider = notesWidget();
        shadowOf(widgets).addInstalledProvider(provider);

        // the device's widget service hands out a new id to each allocation
        shadowOf(WidgetManager.get().getAppWidgetHost()).setAppWidgetIdToAllocate(41);
        // bindWidget takes the next id from the host (41 here) and, as the asserts show, asks the
        // system with an ACTION_APPWIDGET_BIND request under 1237.
        WidgetManager.get().bindWidget(provider);
        ShadowActivity.IntentForResult bind = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(1237, bind.requestCode);
        // -1 is only the fallback if the extra is missing; the id the host allocated travels in
        // the bind Intent.
        int id = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(widgets).bindAppWidgetId(id, provider.provider); // the user allowed it
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        idle();
        // added is OR-ed over every desktop row, so the check passes if any WIDGET row holds the
        // bound id.
        boolean added = false;
        for (Item item : DatabaseManager.get().getDesktop()) {
            added |= item.getType() == ItemType.WIDGET && item.getWidgetValue() == id;
        }
        assertTrue(added);

        // The second allocation gets 42, so the refused widget's id differs from the first one's.
        shadowOf(WidgetManager.get().getAppWidgetHost()).setAppWidgetIdToAllocate(42);
        WidgetManager.get().bindWidget(provider);
        bind = shadowOf(home).getNextStartedActivityForResult();
        int refused = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // RESULT_CANCELED is the answer the bind prompt gives when the user refuses.
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, refused));
        idle();
        // After the refusal, no desktop row may be a widget holding the refused id.
        for (Item item : DatabaseManager.get().getDesktop()) {
            assertFalse(item.getType() == ItemType.WIDGET && item.getWidgetValue() == refused);
        }
    }

    /** 12351: contact search is switched on only when the contacts permission was granted. */
    @Test
    public void contactsPermissionAnswerSetsContactSearch() {
        // Contact search starts switched off, so the denied answer can be seen to leave it off.
        LauncherSettings.getInstance().put(R.string.pref_key__search_contact, false);
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // A denied answer for 12351 keeps the preference false.
        home.onRequestPermissionsResult(12351, contacts, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__search_contact, false));

        // The permission is granted on the shadow application as well as reported as granted, so
        // Home sees the same answer whether it reads the results array or checks the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(12351, contacts, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__search_contact, false));
    }

    /**
     * Scans page 0 cell by cell and returns the first cell whose item has the given type and
     * either the given class name or, for null, the ClockCurrent widget value. If none matches it
     * throws rather than returning null.
     */
    private View cellOf(ItemType type, String className) {
        for (View cell : home.views.desktop.pages.get(0).getAllCells()) {
            Item item = (Item) cell.getTag();
            if (item.getType() == type && (className == null ? item.getWidgetValue() == WidgetSize.ClockCurrent.ordinal()
                    : className.equals(item.getClassName()))) {
                return cell;
            }
        }
        throw new AssertionError("no such cell on page 0");
    }

    /**
     * Builds a provider whose receiver and application info name the same package, sized 100 by
     * 100 px; this is enough for addInstalledProvider and for the bind Intent's provider extra.
     */
    private static AppWidgetProviderInfo notesWidget() {
        ComponentName component = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = component.getPackageName();
        receiver.name = component.getClassName();
        receiver.nonLocalizedLabel = "Sticky note";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = component.getPackageName();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = component;
        provider.providerInfo = receiver;
        provider.minWidth = 100;
        provider.minHeight = 100;
        return provider;
    }

    /**
     * Ten rounds of 100 ms main-looper time, with a real 20 ms sleep between rounds so background
     * threads can move on; about one second of looper time in all.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
