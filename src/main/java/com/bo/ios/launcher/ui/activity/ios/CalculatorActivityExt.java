/*
 * Runs the calculator screen's base setup, then hides its menu header and asks the shared
 * AppOpenAdManager to show an ad with an AdapterListener bound to this activity.
 */
package com.bo.ios.launcher.ui.activity.ios;

import android.os.Bundle;
import android.view.View;

import callbacks.AdapterListener;

import app.ads.AppOpenAdManager;

import calculator.AppLocalesTracker;

public class CalculatorActivityExt extends AppLocalesTracker {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.calculator_menu_header.setVisibility(View.GONE);

        AppOpenAdManager.getInstance().showAd(this, new AdapterListener(18, this));
    }
}
