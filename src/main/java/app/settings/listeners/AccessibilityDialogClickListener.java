/*
 * Handles the two buttons of a dialog shown from the SettingsAssTouch screen, with the action code
 * given at construction choosing the behaviour. Code 0 dismisses the dialog and unchecks the
 * status switch. Any other code dismisses it, shows a toast naming the app and opens a system
 * accessibility settings screen pointed at this app's AccessibilityServiceExt.
 */
package app.settings.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;

public final class AccessibilityDialogClickListener implements View.OnClickListener {
    public final SettingsAssTouch activity;
    public final int action;
    public final AlertDialog dialog;

    public AccessibilityDialogClickListener(SettingsAssTouch settingsAssTouch, AlertDialog popupDialog, int i) {
        this.action = i;
        this.activity = settingsAssTouch;
        this.dialog = popupDialog;
    }

	@Override
    public final void onClick(View view) {
        int i = action;
        SettingsAssTouch settingsAssTouch = activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                ((Switch) settingsAssTouch.bindings.statusView).setChecked(false);
                return;
            default:
                dialog.dismiss();
                // The toast text has its xxxxxx placeholder replaced with the app name.
                Toast.makeText(settingsAssTouch, settingsAssTouch.getString(R.string.accessibility_service_toast).replace("xxxxxx", settingsAssTouch.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                // A device-specific installed-service action is tried first; when no activity
                // resolves it, the standard accessibility settings action is used instead.
                Intent intent = new Intent("com.samsung.accessibility.installed_service");
                if (intent.resolveActivity(settingsAssTouch.getPackageManager()) == null) {
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The component name, package then "/" then the service class, is passed both as a
                // plain extra and inside a bundle under the settings fragment-argument keys.
                String str = settingsAssTouch.getPackageName() + "/" + AccessibilityServiceExt.class.getName();
                bundle.putString(":settings:fragment_args_key", str);
                intent.putExtra(":settings:fragment_args_key", str);
                intent.putExtra(":settings:show_fragment_args", bundle);
                // The intent is started only if some activity resolves it, so a device without
                // either settings screen does nothing instead of throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(settingsAssTouch.getPackageManager()) != null) {
                    settingsAssTouch.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
