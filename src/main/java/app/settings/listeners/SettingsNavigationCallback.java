/*
 * Opens one settings sub-screen through InterstitialClosedListener.onClosed, with the screen
 * chosen by the target code given at construction. SettingsMenuClickListener builds these with its
 * own item-to-target mapping and hands them to InterstitialAdManager.showAd. Codes 0 to 8 each
 * name one screen, and any other value opens SettingsHomeScreen.
 */
package app.settings.listeners;

import android.content.Intent;

import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplay;
import com.bo.ios.launcher.ui.activity.settings.SettingsGeneral;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.bo.ios.launcher.ui.activity.settings.SettingsLanguage;
import com.bo.ios.launcher.ui.activity.settings.SettingsSearch;
import com.bo.ios.launcher.ui.activity.settings.SettingsTransformers;

import app.ads.InterstitialClosedListener;

public final class SettingsNavigationCallback implements InterstitialClosedListener {
    public final SettingsActivity activity;
    public final int target;

    public SettingsNavigationCallback(SettingsActivity settingsActivity, int i) {
        this.target = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClosed() {
        int i = target;
        SettingsActivity settingsActivity = activity;
        // Target codes are their own numbering, not the menu item codes; target 9, sent for menu
        // item 6, has no case and lands in default.
        switch (i) {
            // Reached from menu item 0.
            case 0:
                int i2 = SettingsActivity.DEFAULT_VALUE;
                // Started from the settings activity itself, so the sub-screen opens in the same
                // task above SettingsActivity.
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsGeneral.class));
                return;
            // Reached from menu item 7.
            case 1:
                int i3 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsSearch.class));
                return;
            // Reached from the menu's default item code.
            case 2:
                int i4 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsLanguage.class));
                return;
            // Reached from menu item 8.
            case 3:
                int i5 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsAL.class));
                return;
            // Reached from menu item 11.
            case 4:
                int i6 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsTransformers.class));
                return;
            // Reached from menu item 13.
            case 5:
                int i7 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsHideApp.class));
                return;
            // Reached from menu item 10.
            case 6:
                int i8 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsDisplay.class));
                return;
            // Reached from menu item 9.
            case 7:
                int i9 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsIconStyle.class));
                return;
            // Reached from menu item 12.
            case 8:
                int i10 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsAssTouch.class));
                return;
            // Reached from menu item 6, which passes target 9, and from any other unmatched
            // target.
            default:
                int i11 = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsHomeScreen.class));
                return;
        }
    }
}
