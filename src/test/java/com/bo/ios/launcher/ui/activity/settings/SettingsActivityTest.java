/*
 * Robolectric tests of the settings root screen. Each test starts from freshApp(), opens the root
 * through SettingsScreens.root(), and clicks a row or a switch. It then checks what landed in
 * LauncherSettings, in DatabaseManager, on disk, or in the next started activity recorded by the
 * activity's shadow. Dialog answers go through SettingsScreens.clickDialogButton, so a test always
 * clicks the row first and answers the dialog after. The last test builds a second root screen
 * after registering another home activity, so its check sees a screen created after that change.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.ui.view.widget.RequestDefault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.settings.LauncherSettings;
import device.LauncherHost;

/** S1 settings root and A14 the request-default-launcher card. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void setUp() {
        // Every test starts from freshApp(), and the checks below rely on its defaults, such as
        // haptic feedback being on.
        SettingsScreens.freshApp();
    }

    @Test
    public void hapticSwitchStoresTheSetting() {
        SettingsActivity settings = SettingsScreens.root();
        Switch haptic = settings.findViewById(R.id.swHapticFeedback);
        // Haptic feedback is on by default, so one click turns it off; the read below uses true as
        // its fallback, so it only passes when false was actually stored.
        assertTrue(haptic.isChecked());
        haptic.performClick();
        assertFalse(LauncherSettings.getInstance().get(R.string.pref_key__haptic_feedback, true));
    }

    @Test
    public void badgeSwitchAsksForNotificationAccess() {
        SettingsActivity settings = SettingsScreens.root();
        // Turning the badge on stores the setting at once, before the dialog is answered; the
        // positive button then starts the system notification-listener settings.
        settings.<Switch>findViewById(R.id.swNotification).performClick();
        assertTrue(LauncherSettings.getInstance().isNotificationsBadgeEnabled());
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(settings).getNextStartedActivity().getAction());

        // Two clicks turn the switch off and on again, which brings the dialog back; answering it
        // with the negative button rolls back both the switch and the stored setting.
        settings.<Switch>findViewById(R.id.swNotification).performClick();
        settings.<Switch>findViewById(R.id.swNotification).performClick();
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.<Switch>findViewById(R.id.swNotification).isChecked());
        assertFalse(LauncherSettings.getInstance().isNotificationsBadgeEnabled());
    }

    @Test
    public void supportRowMailsTheInstallId() {
        SettingsScreens.withApps();
        // Registers an activity that answers ACTION_SENDTO with a mailto scheme, so the package
        // manager can resolve the support mail intent.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.messaging", "com.android.messaging.ui.ConversationListActivity"), mail);
        SettingsActivity settings = SettingsScreens.root();
        settings.findViewById(R.id.rlSupport).performClick();
        // The row wraps its mail intent in a chooser, so the mail intent itself is taken from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mailIntent.getDataString());
        assertEquals("support@mail.example", mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The install id is read from settings after the click, and it must be non-empty and
        // appear in the mail body.
        String uuid = LauncherSettings.getInstance().get(R.string.pref_key_uuid, "");
        assertFalse(uuid.isEmpty());
        assertTrue(mailIntent.getStringExtra(Intent.EXTRA_TEXT).contains(uuid));
    }

    @Test
    public void policyRowOpensThePolicyPage() {
        SettingsActivity settings = SettingsScreens.root();
        settings.findViewById(R.id.rlPolicy).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://privacy.example/", page.getDataString());
    }

    @Test
    public void defaultRowOpensTheHomeAppSettings() {
        SettingsScreens.withApps();
        SettingsActivity settings = SettingsScreens.root();
        // Clicking the default row starts the system home-app settings screen.
        settings.findViewById(R.id.rlDefault).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void resetRowClosesSettingsOnConfirm() {
        SettingsActivity settings = SettingsScreens.root();
        // The reset row only asks at first: the activity keeps running until the positive button
        // confirms, and then it finishes.
        settings.findViewById(R.id.rlReset).performClick();
        assertFalse(settings.isFinishing());
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetDefaultRowClearsSettingsButKeepsTheChosenOnes() throws Exception {
        // Seeds values the reset must keep (search contacts, badge, language) next to ones it must
        // undo (haptic off, a hidden app, an icon file under icons/).
        LauncherSettings.getInstance().put(R.string.pref_key__haptic_feedback, false);
        LauncherSettings.getInstance().put(R.string.pref_key__search_contact, true);
        LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, true);
        LauncherSettings.getInstance().language("de");
        DatabaseManager.get().addHideApp("com.example.notes", "com.example.notes.MainActivity");
        File icon = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icons/phone.png");
        icon.getParentFile().mkdirs();
        assertTrue(icon.createNewFile());

        SettingsActivity settings = SettingsScreens.root();
        settings.findViewById(R.id.rlResetDefault).performClick();
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // After confirming, haptic is back on by default while the three kept settings survive,
        // the hidden app is shown again, the icon file is deleted, and the screen finishes with
        // RESULT_OK.
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__haptic_feedback, true));
        assertTrue(LauncherSettings.getInstance().isSearchContacts());
        assertTrue(LauncherSettings.getInstance().isNotificationsBadgeEnabled());
        assertEquals("de", LauncherSettings.getInstance().language());
        assertFalse(DatabaseManager.get().hideCheck("com.example.notes"));
        assertFalse(icon.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void requestDefaultCardShowsWhileAnotherHomeAppIsDefault() throws Exception {
        SettingsActivity settings = SettingsScreens.root();
        RequestDefault card = settings.findViewById(R.id.requestDefault);
        // With only this launcher as home app, the card has to end up GONE; await blocks until the
        // condition holds.
        SettingsScreens.await(() -> card.getVisibility() == View.GONE);

        // A home filter with priority 1 on another activity gives the device a second home app.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.setPriority(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.notes", "com.example.notes.MainActivity"), home);
        // A fresh root screen is built after the registration, and LauncherHost.settle() runs
        // before the card is expected to be visible.
        SettingsActivity other = SettingsScreens.root();
        RequestDefault shown = other.findViewById(R.id.requestDefault);
        LauncherHost.settle();
        assertEquals(View.VISIBLE, shown.getVisibility());
    }
}
