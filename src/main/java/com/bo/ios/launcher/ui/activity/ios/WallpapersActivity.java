/*
 * Builds the wallpapers screen from a layout that must contain a splash frame, a tab bar and a
 * pager, wraps them in an AppItemBinding and drives the pager with a WeatherPagerAdapter whose
 * tabs stay in step with swipes. The last selected tab is restored from LauncherSettings, a
 * tab-select listener is attached and the splash gets a click handler. Only after the screen is
 * fully set up is an interstitial loaded and an app-open ad shown. A missing view makes onCreate
 * throw rather than show a partial screen.
 */
package com.bo.ios.launcher.ui.activity.ios;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;

import base.BaseActivity;

import binding.AppItemBinding;

import app.eltafen.HomeClickListener;

import com.bo.ios.launcher.R;
import com.google.android.material.tabs.TabLayout;

import weatherpager.WeatherPagerAdapter;

import app.settings.LauncherSettings;

import task.AdCallback;

import views.ViewFinder;

public class WallpapersActivity extends BaseActivity {
    /**
     * Tab index used when nothing is saved under pref_key__wallpapers_tab_position.
     */
    public static final int initialTab = 0;

    public AppItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init ui
        View view = getLayoutInflater().inflate(R.layout.activity_wallpapers, null, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // one missing; a layout without the tab bar, for example, reports tabLayout.
        int id = R.id.flSplash;
        FrameLayout flSplash = (FrameLayout) ViewFinder.findChildViewById(view, R.id.flSplash);
        if (flSplash != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, R.id.tabLayout);
            if (tabLayout != null) {
                id = R.id.vp;
                ViewPager vp = (ViewPager) ViewFinder.findChildViewById(view, R.id.vp);
                if (vp != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new AppItemBinding(root, flSplash, tabLayout, vp, 13);
                    setContentView(root);
                    // setup pager
                    FragmentManager fm = getSupportFragmentManager();
                    WeatherPagerAdapter adapter = new WeatherPagerAdapter(this, fm);
                    binding.viewPager.setAdapter(adapter);
                    // Keeps up to three pages on each side of the current one alive instead of
                    // rebuilding them on every swipe.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                    binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
                    // register the tab listener only once
                    wallpaper.TabSelectListener tabSelectListener = new wallpaper.TabSelectListener(this, 0);
                    // TabLayout keeps the same entry from being added twice.
                    binding.tabLayout.addOnTabSelectedListener(tabSelectListener);
                    // Restores the saved tab; on a first run the default 0 selects the first page.
                    binding.viewPager.setCurrentItem(
                            LauncherSettings.getInstance().get(R.string.pref_key__wallpapers_tab_position, initialTab));

                    binding.splash.setOnClickListener(new HomeClickListener(1));

                    InterstitialAdManager.getInstance().loadAd();
                    AppOpenAdManager.getInstance().showAd(this, new AdCallback(16, this));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null, so the screen cannot be built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void setListeners() {
    }
}
