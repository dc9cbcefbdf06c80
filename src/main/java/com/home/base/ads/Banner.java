package com.home.base.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.home.base.manager.BaseConfig;

import app.ads.BannerAdListener;

/**
 * The banner ad slot that screens place in their layouts. Once attached to a window it requests a
 * banner for BaseConfig.getBannerKey() into an AdView child; BannerAdListener empties the slot
 * when the load fails.
 */
public class Banner extends FrameLayout {

    /**
     * Banner requests made by all banners since the program started.
     */
    public static int state;

    private boolean requested;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One request per view, so a slot emptied after a failed load stays empty when the
        // screen comes back.
        if (!requested) {
            requested = true;
            AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(BaseConfig.getBannerKey());
            adView.setAdListener(new BannerAdListener(this));
            addView(adView);
            state++;
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
