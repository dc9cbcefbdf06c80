/*
 * Sends the user on to the home screen each time this activity resumes.
 */
package com.bo.ios.launcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.launcher.util.LauncherUtils;

import base.BaseActivity;

import logging.Logger2;

public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.info("onResume Splash " + this);
        // Runs on every resume, not only the first, so returning here always leads to home.
        LauncherUtils.goToHomeScreen(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the onResume that follows does the redirect.
        Logger2.info("onNewIntent Splash " + this);
    }
}
