/*
 * Runs the compass screen's base setup, then asks the shared AppOpenAdManager to show an ad with a
 * FolderListener bound to this activity.
 */
package com.bo.ios.launcher.ui.activity.ios;

import android.os.Bundle;

import app.ads.AppOpenAdManager;

import app.compass.ui.BaseCompassActivity;

import folders.FolderListener;

public class CompassActivityExt extends BaseCompassActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppOpenAdManager.getInstance().showAd(this, new FolderListener(22, this));
    }
}
