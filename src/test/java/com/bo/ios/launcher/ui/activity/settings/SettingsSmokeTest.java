package com.bo.ios.launcher.ui.activity.settings;

import com.bo.ios.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSmokeTest {
    @Test public void general() { SettingsScreens.open(R.id.rlGeneral, SettingsGeneral.class); }
    @Test public void home() { SettingsScreens.open(R.id.rlHomeScreen, SettingsHomeScreen.class); }
    @Test public void search() { SettingsScreens.open(R.id.rlSearch, SettingsSearch.class); }
    @Test public void al() { SettingsScreens.open(R.id.rlAL, SettingsAL.class); }
    @Test public void icon() { SettingsScreens.open(R.id.rlIconStyle, SettingsIconStyle.class); }
    @Test public void display() { SettingsScreens.open(R.id.rlDisplay, SettingsDisplay.class); }
    @Test public void trans() { SettingsScreens.open(R.id.rlTransformers, SettingsTransformers.class); }
    @Test public void ass() { SettingsScreens.open(R.id.rlAssTouch, SettingsAssTouch.class); }
    @Test public void hide() { SettingsScreens.open(R.id.rlHideApp, SettingsHideApp.class); }
    @Test public void lang() { SettingsScreens.open(R.id.rlLanguage, SettingsLanguage.class); }
}
