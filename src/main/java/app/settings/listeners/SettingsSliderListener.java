/*
 * Shared BubbleSeekBar listener for three settings screens: the mode given at construction picks
 * the screen and preference, and the activity is cast to that screen's class, so mode and activity
 * must match. Work is done only when the boolean argument is true. Mode 0 stores the idle opacity
 * and updates its label and the floating touch button's alpha. Mode 1 stores the blur down-sample,
 * resets BlurManager's cache and flags Home. Other modes store the icon size percent, flag Home
 * and redraw the demo home screen.
 */
package app.settings.listeners;

import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsAssTouch;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplay;
import com.bo.ios.launcher.ui.activity.settings.SettingsHomeScreen;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.home.base.view.TextViewExt;

import blur.BlurManager;
import app.settings.LauncherSettings;
import com.xw.repo.BubbleSeekBar;

public final class SettingsSliderListener implements BubbleSeekBar.OnProgressChangedListener {
    public final BaseThemedActivity activity;
    public final int mode;

    public SettingsSliderListener(BaseThemedActivity baseThemedActivity, int i) {
        super();
        this.mode = i;
        this.activity = baseThemedActivity;
    }

    /**
     * Tracking start and stop need no action; only progress changes are handled.
     */
    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onProgressChanged(int i, boolean z) {
        int i2 = mode;
        BaseThemedActivity baseThemedActivity = activity;
        switch (i2) {
            case 0:
                if (z) {
                    LauncherSettings.getInstance().put(R.string.pref_key__ass_touch_button_idle_opacity, Integer.valueOf(i));
                    SettingsAssTouch settingsAssTouch = (SettingsAssTouch) baseThemedActivity;
                    ((TextViewExt) settingsAssTouch.bindings.switchOne).setText(settingsAssTouch.getString(R.string.ass_touch_button_idle_opacity) + " " + LauncherSettings.getInstance().getIdleOpacity() + "%");
                    AccessibilityServiceExt accessibilityServiceExt = AccessibilityServiceExt.instance;
                    if (accessibilityServiceExt != null) {
                        View view = accessibilityServiceExt.touchButton;
                        if (view != null) {
                            // Alpha takes 0 to 1, so the percent is divided by 100: 40 gives 0.4.
                            // This is skipped when the accessibility service or its button is
                            // absent.
                            view.setAlpha(((float) LauncherSettings.getInstance().getIdleOpacity()) / 100.0f);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // An unchanged value is ignored, so sliding back to the stored down-sample does no
                // work.
                if (z && i != LauncherSettings.getInstance().getBlurDownSample()) {
                    Home home = Home.current;
                    if (home != null) {
                        home.needsRecreate = true;
                    }
                    BlurManager blurCache = BlurManager.get();
                    // The cached blur state is reset before the new value is saved, so nothing
                    // built at the old down-sample is reused.
                    blurCache.lastRefresh = 0L;
                    blurCache.wallpaperHash = 0;
                    blurCache.scaledWallpaper = null;
                    blurCache.cachedBlur = null;
                    LauncherSettings.getInstance().put(R.string.pref_key__bm_down_sample_blur, Integer.valueOf(i));
                    SettingsDisplay settingsDisplay = (SettingsDisplay) baseThemedActivity;
                    int i3 = SettingsDisplay.DEFAULT_VALUE;
                    settingsDisplay.updateBlurValue(false);
                    return;
                }
                return;
            default:
                if (z) {
                    Home home2 = Home.current;
                    if (home2 != null) {
                        home2.needsRecreate = true;
                    }
                    LauncherSettings launcherSettings = LauncherSettings.getInstance();
                    // The cached icon size is reset together with storing the new percent.
                    launcherSettings.cachedIconSize = -1;
                    launcherSettings.put(R.string.pref_key__icon_size_percent, Integer.valueOf(i));
                    SettingsHomeScreen settingsHomeScreen = (SettingsHomeScreen) baseThemedActivity;
                    ((DemoHomeScreen) settingsHomeScreen.binding.checkBoxOne).invalidate();
                    settingsHomeScreen.binding.titleText.setText(settingsHomeScreen.getString(R.string.settings_home_screen_icon_size) + " " + LauncherSettings.getInstance().getIconSizePercent() + "%");
                    return;
                }
                return;
        }
    }
}
