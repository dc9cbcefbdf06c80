/*
 * Robolectric tests of notification badges, the assistive-touch accessibility service and the test
 * overlay service, run in DeviceStartApplication. setUp loads the device's apps and clears the
 * static maps and instance of the two services; static fields outlive a test under Robolectric, so
 * stale badges or a stale service would otherwise leak in. await polls a condition while advancing
 * the main looper and sleeping in real time, so background and posted work can both finish. The
 * touch tests enable the service through LauncherSettings, send synthetic MotionEvents to the
 * floating button, and read the panel, popup and global actions performed through the service's
 * fields and its shadow.
 */
package com.bo.ios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.test.OverlayService;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.grid.BadgeItemView;
import app.settings.LauncherSettings;
import app.touch.FloatingTouchButton;
import app.touch.HelpOverlayView;
import app.touch.TouchPanel;
import device.LauncherHost;

/** H13, V1, V2, V4: notification badges, the assistive-touch service and the overlay service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartApplication.class)
public class DeviceServicesTest {
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // The device's apps were there before the launcher started; its first load ends before the test goes on.
        TestState.loadApps();
        // Static badge state is reset here, since the listener keeps its connection flag and all
        // its maps in static fields shared across tests.
        NotificationListenerExt.connected = false;
        NotificationListenerExt.packageBadges.clear();
        NotificationListenerExt.folderBadges.clear();
        NotificationListenerExt.badgeCounts.clear();
        // No service instance is left from an earlier test, so the destroy test can check that the
        // field returns to null.
        AccessibilityServiceExt.instance = null;
    }

    /**
     * Each of up to 400 rounds moves the looper clock 50 ms and sleeps 10 ms of real time: at most
     * 20 s of looper time and at least 4 s of real time. The final assert turns a timeout into a
     * failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Advances the main looper's clock by the given time and runs every message that falls due
     * within it, with no real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void notificationsShowAsBadgesOnIconsAndFolders() throws Exception {
        // Badges are turned on before Home is built, so Home registers its icons and folders with
        // the listener.
        LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, true);
        ComponentName component = new ComponentName(app, NotificationListenerExt.class);
        // Names the listener in the secure setting where the platform lists enabled notification
        // listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", component.flattenToString());
        Robolectric.buildActivity(Home.class).setup();
        LauncherHost.settle();
        await(() -> Home.current.loaded);
        Map.Entry<?, ?> folder = null;
        // Keys are folder items and values their badge views; the last folder that has children is
        // kept.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) NotificationListenerExt.folderBadges).entrySet()) {
            if (!((Item) entry.getKey()).getChildItems().isEmpty()) folder = entry;
        }
        assertNotNull("a folder of the default layout registered for badges", folder);
        // The first child of that folder's package gets one notification, so the folder's count is
        // not just a copy of an icon's count.
        String inFolder = ((Item) folder.getKey()).getChildItems().get(0).getPackageName();
        String shown = null;
        // Any registered package other than the launcher's own and the one in the folder will do;
        // the last one found wins.
        for (Object name : NotificationListenerExt.packageBadges.keySet()) {
            if (!app.getPackageName().equals(name) && !inFolder.equals(name)) shown = (String) name;
        }
        assertNotNull("an app icon registered for badges", shown);
        // The map holds a list of badge views for each package name.
        ArrayList<?> icons = (ArrayList<?>) NotificationListenerExt.packageBadges.get(shown);

        // Home starts the listener, which asks the system to bind it while it is not connected.
        Intent start = null;
        // Drains the queue of started services and keeps the last start aimed at the listener
        // component.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (component.equals(next.getComponent())) start = next;
        }
        assertNotNull(start);
        int rebinds = ShadowNotificationListenerService.getRebindRequestCount();
        NotificationListenerExt listener = Robolectric.buildService(NotificationListenerExt.class, start).create().startCommand(0, 1).get();
        // Starting the listener while it is not connected asks the system for exactly one rebind.
        assertEquals(rebinds + 1, ShadowNotificationListenerService.getRebindRequestCount());
        // The start also leaves the listener component enabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(component));
        // Builds one notification on the chat channel with a stock small icon; the same object is
        // posted under every id below.
        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.star_on).build();
        shadowOf(listener).addActiveNotification(shown, 1, notification);
        shadowOf(listener).addActiveNotification(shown, 2, notification);
        shadowOf(listener).addActiveNotification(inFolder, 3, notification);
        // Two notifications go to the chosen app, one to the folder's app and one to the launcher
        // itself, which must not be counted.
        shadowOf(listener).addActiveNotification(app.getPackageName(), 4, notification);
        // Called directly, as the system would once it binds the listener; the counts come from
        // the active notifications added above.
        listener.onListenerConnected();

        // The first view registered for the chosen package.
        BadgeItemView icon = (BadgeItemView) icons.get(0);
        BadgeItemView folderView = (BadgeItemView) folder.getValue();
        await(() -> icon.badgeCount == 2);
        int inFolderCount = 0;
        for (Item child : ((Item) folder.getKey()).getChildItems()) {
            // Each child adds 2 if it is the chosen app and 1 if it is the folder's app. A folder
            // holding only the folder's app expects 1; one holding both expects 3.
            inFolderCount += child.getPackageName().equals(shown) ? 2 : child.getPackageName().equals(inFolder) ? 1 : 0;
        }
        int folderCount = inFolderCount;
        await(() -> folderView.badgeCount == folderCount);
        // The launcher's own notification gets no entry in the counts at all.
        assertNull(NotificationListenerExt.badgeCounts.get(app.getPackageName()));

        // Clearing the last notification clears the badges.
        listener.cancelAllNotifications();
        // The removed notification is passed as null; after cancelAll no active notifications
        // remain, so the recount yields zero.
        listener.onNotificationRemoved(null);
        await(() -> icon.badgeCount == 0 && folderView.badgeCount == 0);

        // Home's resume asks the connected listener for a recount through its broadcast.
        shadowOf(listener).addActiveNotification(shown, 5, notification);
        // The broadcast is limited to the launcher's package, as Home's resume sends it.
        app.sendBroadcast(new Intent("update-notifications").setPackage(app.getPackageName()));
        await(() -> icon.badgeCount == 1);

        // With badges turned off in the settings, a recount draws none.
        LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, false);
        // With badges off the recount works at once, so the counts are read without waiting.
        listener.onNotificationRemoved(null);
        assertEquals(0, icon.badgeCount);
        assertEquals(0, folderView.badgeCount);
        // Home redraws its icons for the changed setting; that work ends before the test does.
        LauncherHost.settle();
    }

    /**
     * Down and up at the same point, 50 ms apart, timed from the given start. There is no idle
     * here, so the caller decides how much looper time follows; two taps 100 ms apart count as a
     * double tap.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The setting must be on before the service connects; onServiceConnected is called directly as
     * the system would after binding.
     */
    private AccessibilityServiceExt connectTouchService() {
        LauncherSettings.getInstance().put(R.string.pref_key__ass_touch_enable, true);
        AccessibilityServiceExt service = Robolectric.setupService(AccessibilityServiceExt.class);
        service.onServiceConnected();
        return service;
    }

    @Test
    public void touchButtonOpensThePanelWithFavouritesAndDeviceActions() throws Exception {
        // Slot 0 holds the dialer as package and activity class joined by a double underscore.
        LauncherSettings.getInstance().setTouchFavorite(0, "com.android.dialer__com.android.dialer.DialtactsActivity");
        // The slot can only show the dialer once the app list contains it.
        await(() -> AppManager.get().findApp("com.android.dialer") != null);
        AccessibilityServiceExt service = connectTouchService();
        FloatingTouchButton button = service.touchButton;
        assertNotNull(button);
        idle(100);
        // The button joins the window only after 100 ms of looper time.
        assertTrue(button.isAttachedToWindow());

        tap(button, SystemClock.uptimeMillis());
        // The single-tap action is checked only after 400 ms of looper time; in the double-tap
        // test a second tap within that time opens no panel.
        idle(400);
        TouchPanel panel = service.touchPanel;
        assertNotNull("single tap opens the panel", panel);
        // The slot's app and click listener are filled in asynchronously, so both are awaited
        // before the label is compared.
        await(() -> panel.binding.child1.app != null && panel.binding.child1.hasOnClickListeners());
        assertEquals(panel.binding.child1.app.getLabel(), ((TextView) panel.binding.child1.binding.title).getText().toString());

        // Device page: notifications, then volume.
        panel.binding.childDevice.performClick();
        assertEquals(View.VISIBLE, panel.binding.pageDefault.getVisibility());
        panel.findViewById(R.id.childNotification).performClick();
        // The shadow records every global action the service performed, so the notification shade
        // request can be checked.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS));
        panel.findViewById(R.id.childDeviceLock).performClick();
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));
        // After the lock action the panel closes and the button shows again.
        await(() -> service.touchPanel == null && button.getVisibility() == View.VISIBLE);

        // Favourites: a filled slot starts its app, an empty one asks which app to put there.
        service.performAction(4);
        TouchPanel favourites = service.touchPanel;
        await(() -> favourites.binding.child1.hasOnClickListeners() && favourites.binding.child1.app != null);
        assertEquals(View.VISIBLE, favourites.binding.pageFavorite.getVisibility());
        favourites.binding.child1.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only later
        // starts.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"), started.getComponent());
        service.performAction(4);
        TouchPanel again = service.touchPanel;
        await(() -> again.binding.child2.hasOnClickListeners());
        again.binding.child2.performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectAppActivity.class.getName(), started.getComponent().getClassName());
        // The second slot is index 1, because slots count from 0, like the dialer's slot 0.
        assertEquals(1, started.getIntExtra("positionFavorite", -1));
    }

    @Test
    public void panelRulesScreenshotAfterClosingAndEditingFavourites() throws Exception {
        LauncherSettings.getInstance().setTouchFavorite(0, "com.android.dialer__com.android.dialer.DialtactsActivity");
        await(() -> AppManager.get().findApp("com.android.dialer") != null);
        AccessibilityServiceExt service = connectTouchService();
        FloatingTouchButton button = service.touchButton;

        // The screenshot waits for the panel to be gone, with the button hidden meanwhile.
        service.performAction(2);
        TouchPanel panel = service.touchPanel;
        await(() -> panel.binding.child1.hasOnClickListeners());
        // Action 14 is the screenshot; while the panel is still open no screenshot is taken.
        service.performAction(14);
        assertFalse(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT));
        await(() -> service.touchPanel == null);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT));
        // Once the screenshot is taken the button is gone, and it comes back within 3100 ms of
        // looper time.
        assertEquals(View.GONE, button.getVisibility());
        idle(3100);
        assertEquals(View.VISIBLE, button.getVisibility());

        // The favourites page explains itself once, until "got it".
        service.performAction(4);
        TouchPanel favourites = service.touchPanel;
        await(() -> favourites.binding.child1.hasOnClickListeners() && favourites.binding.child1.app != null);
        // The help popup appears only after a delay, covered here by 500 ms of looper time.
        idle(500);
        assertNotNull(service.helpPopup);
        HelpOverlayView help = service.helpPopup;
        ((View) help.binding.tvGotIt).performClick();
        // After "got it" the popup field clears, the view leaves the window and the help flag is
        // stored as false; the default of true makes the check fail if nothing was written.
        await(() -> service.helpPopup == null);
        assertFalse(help.isAttachedToWindow());
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__help_touch_panel_favorite, true));

        // A long press on a filled slot starts editing; a tap then empties the slot.
        assertTrue(favourites.binding.child1.performLongClick());
        // performLongClick returns true because the long press was handled, and the panel enters
        // editing mode.
        assertTrue(favourites.isEditing);
        favourites.binding.child1.performClick();
        assertNull(favourites.binding.child1.app);
        // The slot's key is the prefix plus the slot index; it holds an empty string, and the
        // default of "x" makes a missing key fail.
        assertEquals("", LauncherSettings.getInstance().get(getString(R.string.pref_key__ass_touch_favorite_) + 0, "x"));
        // In editing mode a tap only empties the slot; no app starts.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gesturesOfTheTouchButtonRunTheirChosenActions() throws Exception {
        // Slot 1 is the action checked by the double tap below, slot 2 the one checked by the 1.5
        // s press.
        LauncherSettings.getInstance().put(getString(R.string.pref_key__ass_touch_button_action_) + 1, "BACK");
        LauncherSettings.getInstance().put(getString(R.string.pref_key__ass_touch_button_action_) + 2, "APP_SWITCHER");
        AccessibilityServiceExt service = connectTouchService();
        FloatingTouchButton button = service.touchButton;

        long now = SystemClock.uptimeMillis();
        tap(button, now);
        // The second tap comes 100 ms after the first, inside the 400 ms wait.
        tap(button, now + 100);
        idle(400);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        assertNull("a double tap is no single tap", service.touchPanel);

        now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1500);
        // The finger is held 1500 ms of looper time before release, which runs the slot 2 action
        // instead of a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(400);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_RECENTS));
        assertNull(service.touchPanel);

        // After 6 s without touch the button dims to the idle opacity (30 %).
        idle(7000);
        // Alpha 0.3 within 0.01.
        assertEquals(0.3f, button.getAlpha(), 0.01f);
    }

    @Test
    public void aTapPendingWhenTheServiceStopsRunsNoAction() throws Exception {
        LauncherSettings.getInstance().put(getString(R.string.pref_key__ass_touch_button_action_) + 1, "BACK");
        AccessibilityServiceExt service = connectTouchService();
        FloatingTouchButton button = service.touchButton;
        idle(100);

        tap(button, SystemClock.uptimeMillis());
        // The service is destroyed after the tap but before the 400 ms in which its action would
        // run.
        service.onDestroy();
        idle(400);
        assertNull(AccessibilityServiceExt.instance);
        assertNull(service.touchPanel);
        // Destroying the service clears its static instance and removes the button from the
        // window; no panel opened for the pending tap.
        assertFalse(button.isAttachedToWindow());
    }

    /**
     * Reads a string resource from the test application.
     */
    private String getString(int id) {
        return app.getString(id);
    }

    @Test
    public void overlayServiceShowsItsButtonOnlyWithOverlayPermission() {
        // With overlay permission the service adds its view when it starts.
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        assertTrue(service.overlayView.isAttachedToWindow());
        View first = service.overlayView;
        // A second start replaces the overlay; once the looper is idle the first view is no longer
        // attached.
        service.onStartCommand(new Intent(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the old overlay is taken away", first.isAttachedToWindow());
        service.onDestroy();
        // onDestroy drops the overlay view.
        assertNull(service.overlayView);

        ShadowSettings.setCanDrawOverlays(false);
        OverlayService refused = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        assertNull(refused.overlayView);
        // Without the permission no view is made and the service stops itself.
        assertTrue(shadowOf(refused).isStoppedBySelf());
    }
}
