/*
 * Click handler for the display settings screen, with one instance per option index. Indices 0 to
 * 4 store a dark mode value and refresh the switches; index 5 and any higher index open the blur
 * settings screen.
 */
package app.settings.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import app.settings.LauncherSettings;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplay;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;

public final class DisplayClickListener implements View.OnClickListener{
    public final int option;
    public final SettingsDisplay settingsDisplay;

    public DisplayClickListener(SettingsDisplay settingsDisplay, int option) {
        this.option = option;
        this.settingsDisplay = settingsDisplay;
    }

    @Override
    public final void onClick(View view) {
        // Options 0 and 1 both store 0, and options 2 and 3 both store 1.
        switch (option) {
            case 0:
                LauncherSettings.getInstance().setDarkModeValue(0);
                settingsDisplay.updateSwitches();
                break;
            case 1:
                LauncherSettings.getInstance().setDarkModeValue(0);
                settingsDisplay.updateSwitches();
                break;
            case 2:
                LauncherSettings.getInstance().setDarkModeValue(1);
                settingsDisplay.updateSwitches();
                break;
            case 3:
                LauncherSettings.getInstance().setDarkModeValue(1);
                settingsDisplay.updateSwitches();
                break;
            case 4:
                int darkModeValue;
                // The switch wins: when toggleSwitchTwo is on, the value is 2 whatever the
                // checkbox shows. Otherwise a checked checkbox gives 1 and an unchecked one gives
                // 0.
                if (settingsDisplay.binding.toggleSwitchTwo.isChecked()) darkModeValue = 2;
                else darkModeValue = ((CheckBox) settingsDisplay.binding.checkBoxOne).isChecked() ? 1 : 0;
                LauncherSettings.getInstance().setDarkModeValue(darkModeValue);
                settingsDisplay.updateSwitches();
                break;
            case 5:
                // The blur screen opens only on API 33 and above; on older releases the click does
                // nothing. The default branch repeats this for every index above 5.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(settingsDisplay, SettingsDisplayBlur.class);
                    settingsDisplay.startActivity(intent);
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(settingsDisplay, SettingsDisplayBlur.class);
                    settingsDisplay.startActivity(intent);
                }
        }
    }
}
