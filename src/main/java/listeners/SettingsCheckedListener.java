package listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;

import app.settings.LauncherSettings;
import app.settings.listeners.AccessibilityDialogClickListener;

/**
 * Switches of three settings screens, told apart by kind: 3 the App Library switch of SettingsAL,
 * 4 the AssistiveTouch switch of SettingsAssTouch, 5 the blur background switch of
 * SettingsDisplay. Each change is stored at once.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object activity;

    public SettingsCheckedListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.kind) {
            case 3:
                // The desktop reads this each time it is swiped past its last page.
                LauncherSettings.getInstance().put(R.string.pref_key__app_library, Boolean.valueOf(checked));
                return;
            case 4: {
                SettingsAssTouch settingsAssTouch = (SettingsAssTouch) this.activity;
                LauncherSettings.getInstance().put(R.string.pref_key__ass_touch_enable, Boolean.valueOf(checked));
                AccessibilityServiceExt service = AccessibilityServiceExt.instance;
                if (checked) {
                    if (service != null) {
                        service.initTouchButton();
                    } else {
                        // The button lives in the accessibility service, which only the user can turn
                        // on: the dialog explains that and leads to the accessibility settings.
                        showServiceDialog(settingsAssTouch);
                    }
                } else if (service != null && service.touchButton != null) {
                    service.touchButton.destroy();
                    service.touchButton = null;
                }
                ((LinearLayout) settingsAssTouch.bindings.footerLayout).setVisibility(checked && service != null ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                LauncherSettings.getInstance().put(R.string.pref_key__use_blur_background, Boolean.valueOf(checked));
                // The home screen draws its blur when it is built.
                Home home = Home.current;
                if (home != null) {
                    home.needsRecreate = true;
                }
                return;
            }
        }
    }

    /**
     * Cancel (0) unchecks the switch again; the other button (1) opens the accessibility settings.
     */
    private static void showServiceDialog(SettingsAssTouch settingsAssTouch) {
        AlertDialog dialog = new AlertDialog.Builder(settingsAssTouch)
                .setTitle(R.string.ass_touch_dialog_title)
                .setMessage(settingsAssTouch.getString(R.string.ass_touch_dialog_msg).replace("xxxxxx", settingsAssTouch.getString(R.string.app_name)))
                .setNegativeButton(R.string.ass_touch_dialog_cancel, null)
                .setPositiveButton(R.string.settings, null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new AccessibilityDialogClickListener(settingsAssTouch, dialog, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AccessibilityDialogClickListener(settingsAssTouch, dialog, 1));
    }
}
