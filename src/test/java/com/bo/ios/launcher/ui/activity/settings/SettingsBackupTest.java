/*
 * One Robolectric test of the backup screen, built directly with Robolectric.buildActivity. It
 * plants a backup file with a known modification time and a changed haptic setting. It then checks
 * the last-backup label, the failure toast from restore, and that confirming reset restores the
 * default and finishes with RESULT_OK.
 */
package com.bo.ios.launcher.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.settings.LauncherSettings;

/**
 * S16 backup screen. No screen of the app starts it (map/jobs.md S16), so the test starts it as the system
 * would; its restore button only reports failure and its reset button is the full reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest {
    @Before
    public void setUp() {
        SettingsScreens.freshApp();
    }

    @Test
    public void showsTheLastBackupAndResetRestoresTheDefaults() throws Exception {
        // The file's modification time becomes the last-backup text on screen, formatted as
        // year-month-day and 24-hour time with seconds.
        File backup = new File(Environment.getExternalStorageDirectory(), "backups/ios_launcher.bk");
        backup.getParentFile().mkdirs();
        assertTrue(backup.createNewFile());
        assertTrue(backup.setLastModified(new GregorianCalendar(2024, Calendar.MAY, 3, 15, 4, 5).getTimeInMillis()));
        LauncherSettings.getInstance().put(R.string.pref_key__haptic_feedback, false);

        // setup() runs the activity through create, start and resume, so the label is filled in
        // before it is read.
        SettingsBackup screen = Robolectric.buildActivity(SettingsBackup.class).setup().get();
        TextViewExt last = screen.findViewById(R.id.tvLastBackup);
        assertEquals(View.VISIBLE, last.getVisibility());
        assertEquals(screen.getString(R.string.settings_backup_last) + " 2024-05-03 15:04:05", last.getText().toString());

        screen.findViewById(R.id.flRestore).performClick();
        assertEquals(screen.getString(R.string.settings_restore_fail), ShadowToast.getTextOfLatestToast());

        // Reset changes nothing until the dialog's positive button is clicked.
        screen.findViewById(R.id.flResetDefault).performClick();
        SettingsScreens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(LauncherSettings.getInstance().get(R.string.pref_key__haptic_feedback, true));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
