/*
 * Fixed ad settings: the minimum gap between interstitial ads, in seconds, and the ad identifiers,
 * each returned as a constant string.
 */
package com.home.base.manager;

public class BaseConfig {
    /**
     * 180 seconds, compared against the seconds-since-epoch timestamps that BaseSettings stores
     * and checks.
     */
    public final static int OFFSET_INTERSTITIAL_ADS = 3 * 60;

    public static String getAppid() {
        return "YOUR_ADMOB_APP_ID";
    }

    public static String getBannerKey() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    public static String getInterstitialKey() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    public static String getAppOpenKey() {
        return "YOUR_APP_OPEN_AD_UNIT_ID";
    }
}
