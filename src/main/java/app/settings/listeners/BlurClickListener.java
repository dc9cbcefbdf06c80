/*
 * Handles the two choices on the blur background screen. Option 0 stores the device wallpaper as
 * the blur source and refreshes the layout; any other option works with a custom image.
 */
package app.settings.listeners;

import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.home.base.manager.BaseSettings;

import java.io.File;

import app.settings.LauncherSettings;

public final class BlurClickListener implements View.OnClickListener{
    public final int option;
    public final SettingsDisplayBlur settingsBlur;

    public BlurClickListener(SettingsDisplayBlur settingsBlur, int option) {
        this.option = option;
        this.settingsBlur = settingsBlur;
    }

    @Override
    public final void onClick(View view) {
        if (option == 0) {
            {
                BaseSettings settings = LauncherSettings.getInstance();
                settings.put(R.string.pref_key__blur_background_type, "DEVICE");
            }
            settingsBlur.updateLayout();
        } else {
            {
                // The custom source is selected only if a custom.jpg saved earlier exists. Either
                // way the static image picker opens, so a new picture can be chosen.
                File custom = new File(settingsBlur.getFilesDir()+ "/wallpaper/custom.jpg");
                if (custom.exists()) {
                    BaseSettings settings = LauncherSettings.getInstance();
                    settings.put(R.string.pref_key__blur_background_type, "CUSTOM");
                    settingsBlur.updateLayout();
                }
                SettingsDisplayBlur.pickerLauncher.launch("image/*");
            }
        }
    }
}
