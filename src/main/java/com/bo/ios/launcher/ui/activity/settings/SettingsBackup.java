/*
 * Builds the backup settings screen, with backup, restore and reset actions and a label showing
 * when the backup file was last written. onCreate looks up each required view, packs them into a
 * SettingsBackupBinding, sets backupDir to a backups folder under external storage and refreshes
 * the label. setListeners wires the actionbar and the three buttons. refreshLastBackup reads both
 * backupDir and bindings, so both must be set before its result is meaningful.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeClickListener;

import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.BackupRestoreClickListener;
import app.settings.listeners.BaseThemedActivity;

import java.io.File;

import app.concurrent.EnumUtils;

import logging.Logger2;

import views.ViewFinder;

import layoutbinding.SettingsBackupBinding;

public class SettingsBackup extends BaseThemedActivity {

    public static final int defaultValue = 0;
    public SettingsBackupBinding bindings;
    /**
     * Empty until onCreate assigns it. It ends in a slash so the backup file name can be appended
     * directly.
     */
    public String backupDir = "";

    /**
     * BackupRestoreClickListener index 0 serves the restore button and index 1 the reset button.
     */
    @Override
    public final void setListeners() {
        bindings.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 4));


        // The backup button gets a HomeClickListener built from code 4 alone, without this
        // activity, unlike restore and reset.
        bindings.backupButton.setOnClickListener(new HomeClickListener(4));
        bindings.restoreButton.setOnClickListener(new BackupRestoreClickListener(this, 0));
        bindings.resetButton.setOnClickListener(new BackupRestoreClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams")
        View root = getLayoutInflater().inflate(R.layout.activity_settings_backup, null, false);

        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildView(root, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.cvResetDefault;
            CardView cvResetDefault = (CardView) ViewFinder.findChildView(root, R.id.cvResetDefault);
            if (cvResetDefault != null) {
                id = R.id.flBackup;
                FrameLayout flBackup = (FrameLayout) ViewFinder.findChildView(root, R.id.flBackup);
                if (flBackup != null) {
                    id = R.id.flResetDefault;
                    FrameLayout flResetDefault = (FrameLayout) ViewFinder.findChildView(root, R.id.flResetDefault);
                    if (flResetDefault != null) {
                        id = R.id.flRestore;
                        FrameLayout flRestore = (FrameLayout) ViewFinder.findChildView(root, R.id.flRestore);
                        if (flRestore != null) {
                            id = R.id.llContent;
                            LinearLayout llContent = (LinearLayout) ViewFinder.findChildView(root, R.id.llContent);
                            if (llContent != null) {
                                id = R.id.scrollView;
                                ScrollView scrollView = (ScrollView) ViewFinder.findChildView(root, R.id.scrollView);
                                if (scrollView != null) {
                                    id = R.id.tvLastBackup;
                                    TextViewExt tvLastBackup = (TextViewExt) ViewFinder.findChildView(root, R.id.tvLastBackup);
                                    if (tvLastBackup != null) {
                                        // The root is cast to LinearLayout, so the layout's top
                                        // element must be one.
                                        bindings = new SettingsBackupBinding((LinearLayout) root, actionbar, cvResetDefault, flBackup, flResetDefault, flRestore, llContent, scrollView, tvLastBackup);

                                        setContentView(root);

                                        // backupDir is still empty here, so this check looks for
                                        // ios_launcher.bk as a bare relative path.
                                        refreshLastBackup();

                                        RecyclerViewHelper.setUpScrollView(bindings.scrollView);


                                        // With a storage path of /sdcard, this gives
                                        // /sdcard/backups/, and the checked file becomes
                                        // /sdcard/backups/ios_launcher.bk.
                                        backupDir = Environment.getExternalStorageDirectory()
                                            .getPath() + "/backups/";

                                        // This call uses the assigned backupDir, so its result
                                        // decides the label's final visibility.
                                        refreshLastBackup();


                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; id names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Shows the label only when backupDir + "ios_launcher.bk" exists, and hides it otherwise. The
     * time comes from the file's lastModified, formatted as yyyy-MM-dd HH:mm:ss.
     */
    public final void refreshLastBackup() {
        // The same path is built again below for lastModified; both File objects name one file.
        File test = new File(EnumUtils.appendStrings(new StringBuilder(), backupDir, "ios_launcher.bk"));
        if (test.exists()) {
            bindings.lastBackupText.setVisibility(View.VISIBLE);
            bindings.lastBackupText.setText(getString(R.string.settings_backup_last)
                + " "
                + Logger2.formatDate("yyyy-MM-dd HH:mm:ss",
                new File(EnumUtils.appendStrings(new StringBuilder(), backupDir, "ios_launcher.bk")).lastModified()));
        } else {
            bindings.lastBackupText.setVisibility(View.GONE);
        }
    }
}
