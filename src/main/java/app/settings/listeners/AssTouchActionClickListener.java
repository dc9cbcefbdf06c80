/*
 * Opens the SettingsAssTouchActions screen for one gesture, chosen by the action code given at
 * construction: code 0 puts SINGLE_TAP in the "name" extra, code 1 puts DOUBLE_TAP and any other
 * code puts LONG_PRESS. The three branches differ only in that string.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouchActions;

public final class AssTouchActionClickListener implements View.OnClickListener {
    public final SettingsAssTouch activity;
    public final int action;

    public AssTouchActionClickListener(SettingsAssTouch settingsAssTouch, int i) {
        this.action = i;
        this.activity = settingsAssTouch;
    }

	@Override
    public final void onClick(View view) {
        int i = action;
        SettingsAssTouch settingsAssTouch = activity;
        // Any code other than 0 or 1, including a negative one, falls to LONG_PRESS, so an
        // unexpected code still opens the screen.
        switch (i) {
            case 0:
                int i2 = SettingsAssTouch.defaultValue;
                Intent intent = new Intent(settingsAssTouch, SettingsAssTouchActions.class);
                intent.putExtra("name", "SINGLE_TAP");
                settingsAssTouch.startActivity(intent);
                return;
            case 1:
                int i3 = SettingsAssTouch.defaultValue;
                Intent intent2 = new Intent(settingsAssTouch, SettingsAssTouchActions.class);
                intent2.putExtra("name", "DOUBLE_TAP");
                settingsAssTouch.startActivity(intent2);
                return;
            default:
                int i4 = SettingsAssTouch.defaultValue;
                Intent intent3 = new Intent(settingsAssTouch, SettingsAssTouchActions.class);
                intent3.putExtra("name", "LONG_PRESS");
                settingsAssTouch.startActivity(intent3);
                return;
        }
    }
}
