/*
 * Check-change handler that stores one desktop or auto-arrange preference chosen by the option
 * index.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;

import app.settings.LauncherSettings;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int option;

    public SwitchCheckListener(int option) {
        this.option = option;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (option) {
            case 0:
                {
                    // Only the label option flags Home for recreation; the three arrange options
                    // just store the value.
                    LauncherSettings.getInstance().put(R.string.pref_key__desktop_show_label, isChecked);
                    {
                        Home home = Home.current;
                        if (home != null) {
                            home.needsRecreate = true;
                        }
                    }
                    break;
                }
            case 1:
                LauncherSettings.getInstance().put(R.string.pref_key__auto_arrange_restart, isChecked);
                break;
            case 2:
                LauncherSettings.getInstance().put(R.string.pref_key__auto_arrange_remove, isChecked);
                break;
            // Index 3 and every higher index land here.
            default:
                LauncherSettings.getInstance().put(R.string.pref_key__auto_arrange_drop, isChecked);
        }
    }
}
