package callbacks;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.shawnlin.numberpicker.NumberPicker;

import app.settings.LauncherSettings;

/**
 * Kind 20: the row count picker of SettingsHomeScreen. Kind 21: the owner of the icon pack list of
 * SettingsIconPacks; a tap on a pack (ActionClickListener type 13) reads the screen from target.
 */
public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Object target;

    public NumberPickerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Row picker: stores the count; the home screen is rebuilt on return and the preview is redrawn
     * at once.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        SettingsHomeScreen settingsHomeScreen = (SettingsHomeScreen) this.target;
        LauncherSettings.getInstance().put(R.string.pref_key__desktop_row, Integer.valueOf(newVal));
        Home home = Home.current;
        if (home != null) {
            home.needsRecreate = true;
        }
        ((DemoHomeScreen) settingsHomeScreen.binding.checkBoxOne).invalidate();
    }
}
