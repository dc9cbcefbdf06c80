package layoutbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.home.base.view.TextViewExt;

/**
 * Views of activity_settings_backup: the backup, restore and reset buttons and the label with the
 * time of the last backup.
 */
public final class SettingsBackupBinding {
    private final LinearLayout rootView;
    public final SettingsActionbar actionbar;
    public final FrameLayout backupButton;
    public final FrameLayout resetButton;
    public final FrameLayout restoreButton;
    public final ScrollView scrollView;
    public final TextViewExt lastBackupText;

    /** The reset card and the content column are looked up by the caller but not kept. */
    public SettingsBackupBinding(LinearLayout rootView, SettingsActionbar actionbar, CardView cvResetDefault,
            FrameLayout flBackup, FrameLayout flResetDefault, FrameLayout flRestore, LinearLayout llContent,
            ScrollView scrollView, TextViewExt tvLastBackup) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.backupButton = flBackup;
        this.resetButton = flResetDefault;
        this.restoreButton = flRestore;
        this.scrollView = scrollView;
        this.lastBackupText = tvLastBackup;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
