/*
 * Simulates another app asking the launcher to pin a shortcut or a widget. ConfirmPinActivity is
 * started with an intent that carries a LauncherApps.PinItemRequest wrapped around a test
 * IPinItemRequest. The test then presses Add or Cancel and checks the new desktop rows, whether
 * the request was accepted, the toast and whether the screen finishes. SystemRequest plays the
 * system's side, confirm builds and starts the screen, idle runs the main looper forward, and
 * newDesktopItems finds rows of one type that are not in a snapshot taken before the request. The
 * cases are a shortcut with Home running, a shortcut without Home on an emptied desktop, a widget
 * that must be bound, and Cancel.
 */
package com.bo.ios.launcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.DeviceStartApplication;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.settings.ItemContainer;
import app.settings.ItemType;
import device.LauncherHost;

/** A9: an app asks the launcher to pin its shortcut or its widget; the confirm screen's Add places it. */
@RunWith(RobolectricTestRunner.class)
// The phone's apps are there before the launcher starts and loads its list.
@Config(application = DeviceStartApplication.class)
public class ConfirmPinTest {
    /**
     * The shortcut and the widget both name components of the Notes package, so both requests come
     * from the same app.
     */
    static final ComponentName NOTES_MAIN = new ComponentName("com.example.notes", "com.example.notes.MainActivity");
    static final ComponentName NOTES_WIDGET = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");

    /** The system's side of one pin request: what it offers and whether the launcher accepted it. */
    static final class SystemRequest implements IPinItemRequest {
        /**
         * Exactly one of shortcut and widget is set: a shortcut request passes a null widget, and
         * a widget request passes a null shortcut.
         */
        final ShortcutInfo shortcut;
        final AppWidgetProviderInfo widget;
        /**
         * Set only by accept, and read by the tests to see whether Add answered the request.
         */
        boolean accepted;

        SystemRequest(ShortcutInfo shortcut, AppWidgetProviderInfo widget) {
            this.shortcut = shortcut;
            this.widget = widget;
        }

        @Override
        public boolean isValid() {
            // Once the request is accepted it reports itself invalid, so it can be answered only
            // once.
            return !accepted;
        }

        @Override
        public boolean accept(Bundle options) {
            // The options bundle is ignored, and acceptance always succeeds.
            accepted = true;
            return true;
        }

        @Override
        public ShortcutInfo getShortcutInfo() {
            return shortcut;
        }

        @Override
        public AppWidgetProviderInfo getAppWidgetProviderInfo() {
            return widget;
        }

        @Override
        public Bundle getExtras() {
            // The request carries no extras.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // No binder is returned; the request exists only inside the test process.
            return null;
        }
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds advance the main looper by 100 ms each, 2 s of looper time in all, with 20
        // ms of real sleep per round so work on other threads can post its results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static ShortcutInfo notesShortcut() {
        // Published by the Notes app, so the shortcut belongs to its package.
        Context notes = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return NOTES_MAIN.getPackageName();
            }
        };
        // A 48 by 48 yellow bitmap gives the request a real icon for the ivIcon view to show.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.YELLOW);
        // "shopping" is the shortcut id, which the stored item later returns as getShortcutValue.
        return new ShortcutInfo.Builder(notes, "shopping")
                .setShortLabel("Shopping list")
                .setActivity(NOTES_MAIN)
                .setIntent(new Intent(Intent.ACTION_VIEW).setComponent(NOTES_MAIN))
                .setIcon(Icon.createWithBitmap(icon))
                .build();
    }

    private static ConfirmPinActivity confirm(String action, SystemRequest request, int type) throws Exception {
        // The request type has to match the action: the shortcut type goes with the
        // confirm-shortcut action, and the widget type with the widget action.
        Intent intent = new Intent(action).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(request, type));
        ConfirmPinActivity screen = Robolectric.buildActivity(ConfirmPinActivity.class, intent).setup().get();
        // The screen loads what it shows after start, so the looper is run before any view is
        // read.
        idle();
        return screen;
    }

    private static ArrayList<Item> newDesktopItems(ItemType type, ArrayList<Item> before) {
        ArrayList<Item> found = new ArrayList<>();
        for (Item item : DatabaseManager.get().getDesktop()) {
            // Only rows of the given type that are not in the snapshot count as new.
            if (item.getType() == type && !before.contains(item)) found.add(item);
        }
        return found;
    }

    @Test
    public void pinnedShortcutIsAddedToTheDesktopOfTheRunningHome() throws Exception {
        // Home is running here, so the Add button must reach the running Home's desktop.
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        ArrayList<Item> before = DatabaseManager.get().getDesktop();
        SystemRequest request = new SystemRequest(notesShortcut(), null);
        ConfirmPinActivity screen = confirm(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT, request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        assertEquals("Shopping list", ((TextView) screen.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivIcon).getVisibility());
        // For a shortcut, only the icon is shown and the widget preview stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ivPreviewWidget).getVisibility());

        screen.findViewById(R.id.tvAdd).performClick();
        idle();
        ArrayList<Item> added = newDesktopItems(ItemType.SHORTCUT, before);
        assertEquals(1, added.size());
        assertEquals("Shopping list", added.get(0).getLabel());
        assertEquals("shopping", added.get(0).getShortcutValue());
        assertEquals(NOTES_MAIN, added.get(0).getIntent().getComponent());
        assertTrue(request.accepted);
        // The toast text is built from the shortcut's short label.
        assertEquals("Shopping list was added to the Home Screen", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutHomeThePinnedShortcutIsStoredForTheDesktop() throws Exception {
        // The first launch's layout is written before the apps are listed; taken off, it leaves the desktop empty.
        for (int i = 0; i < 200 && AppManager.get().findApp(NOTES_MAIN.getPackageName()) == null; i++) {
            Thread.sleep(10);
        }
        for (Item item : DatabaseManager.get().getDesktop()) {
            // Clearing every desktop row frees the first cell, which the placement assertions
            // below expect.
            DatabaseManager.get().deleteItem(item, true);
        }
        SystemRequest request = new SystemRequest(notesShortcut(), null);
        ConfirmPinActivity screen = confirm(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT, request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        screen.findViewById(R.id.tvAdd).performClick();
        idle();
        ArrayList<Item> added = newDesktopItems(ItemType.SHORTCUT, new ArrayList<>());
        assertEquals(1, added.size());
        assertEquals(ItemContainer.Desktop, added.get(0).getLocation());
        // the first cell of the first page
        assertEquals(0, added.get(0).getPage());
        assertEquals(0, added.get(0).getX());
        assertEquals(0, added.get(0).getY());
        assertTrue(request.accepted);
    }

    @Test
    public void pinnedWidgetIsBoundAndPlacedOnTheDesktop() throws Exception {
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = NOTES_WIDGET.getPackageName();
        receiver.name = NOTES_WIDGET.getClassName();
        // The label shown on the confirm screen comes from this receiver label.
        receiver.nonLocalizedLabel = "Sticky note";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = NOTES_WIDGET.getPackageName();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = NOTES_WIDGET;
        provider.providerInfo = receiver;
        // A minimum size of 100 by 100 gives the widget a size to place it with.
        provider.minWidth = 100;
        provider.minHeight = 100;
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // The provider is registered as installed, and binding is allowed so the Add button can
        // bind a widget id without a permission prompt.
        shadowOf(widgets).addInstalledProvider(provider);
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        ArrayList<Item> before = DatabaseManager.get().getDesktop();

        SystemRequest request = new SystemRequest(null, provider);
        ConfirmPinActivity screen = confirm(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET, request, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET);
        assertEquals("Sticky note", ((TextView) screen.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPreviewWidget).getVisibility());

        screen.findViewById(R.id.tvAdd).performClick();
        idle();
        ArrayList<Item> added = newDesktopItems(ItemType.WIDGET, before);
        assertEquals(1, added.size());
        assertEquals(NOTES_WIDGET, added.get(0).getIntent().getComponent());
        // A stored widget id with provider info shows that the id was really bound before the row
        // was saved.
        assertNotNull(widgets.getAppWidgetInfo(added.get(0).getWidgetValue()));
        assertTrue(request.accepted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelLeavesTheRequestUnansweredAndAddsNothing() throws Exception {
        SystemRequest request = new SystemRequest(notesShortcut(), null);
        ConfirmPinActivity screen = confirm(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT, request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        screen.findViewById(R.id.tvCancel).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(!request.accepted);
        // An empty snapshot means no shortcut row at all may be on the desktop.
        assertTrue(newDesktopItems(ItemType.SHORTCUT, new ArrayList<>()).isEmpty());
    }
}
