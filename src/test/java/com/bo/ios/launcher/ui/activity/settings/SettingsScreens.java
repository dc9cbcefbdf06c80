package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.TestState;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.IconPackManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.Device;

/**
 * Opens a settings sub-screen as the user does: the settings root, a click on its row (the ad stand-in
 * answers "no ad", so the row's screen starts at once), then the started intent.
 */
final class SettingsScreens {
    private SettingsScreens() {
    }

    /**
     * TestState.reset() on a device that holds its apps (else AppManager's start-up task keeps one of the
     * app's few background threads retrying for ever), and drops the icon pack parsed for the last test and
     * the event bus on which the last tests' screens are still registered (a language or dark-mode event would
     * recreate them all).
     */
    static void freshApp() {
        Device.setUp(RuntimeEnvironment.getApplication());
        TestState.reset();
        ReflectionHelpers.setStaticField(IconPackManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Waits until AppManager lists the device's apps. */
    static void withApps() {
        await(() -> AppManager.get().getAllApps().size() > Device.APPS.length);
    }

    /** Clicks a button of the dialog shown last. */
    static void clickDialogButton(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingsActivity root() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static <T extends Activity> T open(int rowId, Class<T> type) {
        return start(root(), rowId, type);
    }

    /** Clicks the view rowId of from and starts the activity it asked for, which must be type. */
    static <T extends Activity> T start(Activity from, int rowId, Class<T> type) {
        return start(from, from.findViewById(rowId), type);
    }

    /** Clicks view (a row of a list of from) and starts the activity it asked for, which must be type. */
    static <T extends Activity> T start(Activity from, View view, Class<T> type) {
        view.performClick();
        return startNext(from, type);
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Runs the main thread and lets the app's background tasks work until done holds (at most 10 s). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
