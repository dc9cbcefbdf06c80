/*
 * Check-change handler for the search settings screen. The option index chooses which search
 * preference receives the new checked state.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.ui.activity.settings.SettingsSearch;

import app.settings.LauncherSettings;

public final class SearchCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int option;
    public final SettingsSearch settingsSearch;

    public SearchCheckListener(SettingsSearch settingsSearch, int option) {
        this.option = option;
        this.settingsSearch = settingsSearch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Option 0 writes the home key, 1 the app key, 2 the contact key and 3 the web key. Every
        // other index writes the dictionary key.
        switch (option) {
            case 0:
                {
                    LauncherSettings.getInstance().put(R.string.pref_key__search_home, checked);
                    break;
                }
            case 1:
                {
                    LauncherSettings.getInstance().put(R.string.pref_key__search_app, checked);
                    break;
                }
            case 2:
                {
                    LauncherSettings.getInstance().put(R.string.pref_key__search_contact, checked);
                    // Turning contacts on stores true first, then requests the contacts permission
                    // with request code 1241. Turning it off only stores false.
                    if (checked) {
                        PermissionManager.contactsRequest(settingsSearch, 1241);
                    }
                    break;
                }
            case 3:
                {
                    LauncherSettings.getInstance().put(R.string.pref_key__search_web, checked);
                    break;
                }
            default:
                {
                    LauncherSettings.getInstance().put(R.string.pref_key__search_dictionary, checked);
                }
        }
    }
}
