/*
 * Handles clicks on the rows of the main SettingsActivity screen, with the item code given at
 * construction picking the action. Most codes show an interstitial through InterstitialAdManager,
 * passing a SettingsNavigationCallback that opens a sub-screen. The others send a support email,
 * open the privacy page, reset the default home, or show a confirm dialog for one of the two
 * SettingsResetRunnable resets.
 */
package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.settings.SettingsActivity;
import com.home.base.manager.BaseSettings;

import app.ads.InterstitialAdManager;
import app.compat.DialogUtils;
import app.launcher.util.LauncherUtils;

public final class SettingsMenuClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int item;

    public SettingsMenuClickListener(SettingsActivity settingsActivity, int i) {
        this.item = i;
        this.activity = settingsActivity;
    }

	@Override
    public final void onClick(View view) {
        int i = item;
        SettingsActivity settingsActivity = activity;
        // Item codes and callback targets are separate numberings; the screen opened is fixed by
        // the target. For example item 6 passes target 9, which SettingsNavigationCallback has no
        // case for, so it opens SettingsHomeScreen.
        switch (i) {
            case 0:
                int i2 = SettingsActivity.DEFAULT_VALUE;
                // Target 0 opens SettingsGeneral.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 0));
                return;
            case 1:
                int i3 = SettingsActivity.DEFAULT_VALUE;
                // A SENDTO intent with a mailto: URI matches only email apps; the support address,
                // the app name as subject and the install ID from BaseSettings in the body are
                // filled in.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getString(R.string.app_name));
                BaseSettings baseSettings = BaseSettings.get();
                intent.putExtra("android.intent.extra.TEXT", "Install ID:\n" + baseSettings.UUID() + "\n\n");
                // The intent is checked with resolveActivity first, so without an email app the
                // click does nothing; the chooser lets the user pick when several apps match.
                if (intent.resolveActivity(settingsActivity.getPackageManager()) != null) {
                    settingsActivity.startActivity(Intent.createChooser(intent, settingsActivity.getString(R.string.settings_support_email_select)));
                    return;
                }
                return;
            case 2:
                int i4 = SettingsActivity.DEFAULT_VALUE;
                // Any failure to open the privacy page, such as no app handling VIEW for the URL,
                // is caught and ignored.
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://privacy.example/"));
                    settingsActivity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                int i5 = SettingsActivity.DEFAULT_VALUE;
                // Resetting the default home app is delegated to LauncherUtils.
                LauncherUtils.resetDefaultHome(settingsActivity, false);
                return;
            case 4:
                int i6 = SettingsActivity.DEFAULT_VALUE;
                // Confirm dialog for SettingsResetRunnable code 0, which flags Home for recreation
                // and closes settings.
                DialogUtils.showConfirmDialog(settingsActivity, settingsActivity.getString(R.string.settings_reset_title), settingsActivity.getString(R.string.settings_reset_msg), new SettingsResetRunnable(settingsActivity, 0), false);
                return;
            case 5:
                int i7 = SettingsActivity.DEFAULT_VALUE;
                // Confirm dialog for SettingsResetRunnable's other code, the full reset that keeps
                // only a few preferences.
                DialogUtils.showConfirmDialog(settingsActivity, settingsActivity.getString(R.string.settings_reset_default_title), settingsActivity.getString(R.string.settings_reset_default_msg), new SettingsResetRunnable(settingsActivity, 1), false);
                return;
            case 6:
                int i8 = SettingsActivity.DEFAULT_VALUE;
                // Target 9 has no case of its own and falls to SettingsHomeScreen.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 9));
                return;
            case 7:
                int i9 = SettingsActivity.DEFAULT_VALUE;
                // Target 1 opens SettingsSearch.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 1));
                return;
            case 8:
                int i10 = SettingsActivity.DEFAULT_VALUE;
                // Target 3 opens SettingsAL.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 3));
                return;
            case 9:
                int i11 = SettingsActivity.DEFAULT_VALUE;
                // Target 7 opens SettingsIconStyle.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 7));
                return;
            case 10:
                int i12 = SettingsActivity.DEFAULT_VALUE;
                // Target 6 opens SettingsDisplay.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 6));
                return;
            case 11:
                int i13 = SettingsActivity.DEFAULT_VALUE;
                // Target 4 opens SettingsTransformers.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 4));
                return;
            case 12:
                int i14 = SettingsActivity.DEFAULT_VALUE;
                // Target 8 opens SettingsAssTouch.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 8));
                return;
            case 13:
                int i15 = SettingsActivity.DEFAULT_VALUE;
                // Target 5 opens SettingsHideApp.
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 5));
                return;
            // Any code above 13, or a negative one, passes target 2 and opens SettingsLanguage.
            default:
                int i16 = SettingsActivity.DEFAULT_VALUE;
                InterstitialAdManager.getInstance().showAd(settingsActivity, new SettingsNavigationCallback(settingsActivity, 2));
                return;
        }
    }
}
