/*
 * Shows weather for each saved location as pages of a ViewPager. The pager's adapter holds the
 * location IDs read from DatabaseManager, alongside a pager indicator, a full-screen background
 * image and a progress bar. The ID list is rebuilt from the database in onCreate, after a result
 * with request code 1237, and on an update event when the list is still empty; each later rebuild
 * is followed by adapter.refresh() and a task posted to the indicator. The background follows the
 * visible page through updateBackground, which reads the cached current weather for that page's
 * location key. Location permission is requested in onCreate with code 12350 and checked again
 * after the permission result or a 1236 result. WeatherUpdateEvent is received on the main thread
 * between the EventBus registration in onCreate and the unregistration in onDestroy.
 */
package com.bo.ios.launcher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.b_2;
import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorWeather;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import androidx.appcompat.app.AlertDialog;

import app.eltafen.DialogClickListener;
import app.eltafen.PagerListener;
import app.eltafen.WeatherClickListener;
import app.ads.AppOpenAdManager;

import base.BaseActivity;

import folders.FolderListener;

import app.ui.binding.SessionBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.WeatherUpdateEvent;

import logging.Logger2;

import org.greenrobot.eventbus.ThreadMode;

import tasks.WeatherBlockPostTask;

import views.ViewFinder;

import weatherpager.WeatherPagerAdapter;


import java.util.ArrayList;

public class WeatherActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public SessionBuilder binding;
    /**
     * Its locationIds list holds one Long per saved location, in database order, and page
     * positions index straight into it, so it must be refilled before refresh() whenever the
     * stored locations change.
     */
    public WeatherPagerAdapter adapter;
    /**
     * Glide shows this as the placeholder while a new background loads, and updateBackground falls
     * back to the same drawable when no cached weather exists.
     */
    public int defaultBackground = R.drawable.accu_bg_1;

    static {
        DEFAULT_VALUE = 0;
    }

    // --------------------------------------- LIFECYCLE -------------------------------------------

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1236 result re-runs the permission check, which either requests current weather or
        // shows the permission dialog again.
        if (requestCode == 1236) {
            checkLocationPermission();

        } else if (requestCode == 1237) {

            // The page to show comes from the "position" extra, defaulting to 0. With no data
            // Intent it becomes -1, so the list is reloaded but the current page is left as it
            // was.
            int position = data != null ? data.getIntExtra("position", 0) : -1;

            ((ArrayList) adapter.locationIds).clear();
            // The list is cleared and refilled rather than appended to, so removed or reordered
            // locations leave no stale IDs behind.
            for (WeatherLocationDB i : DatabaseManager.get().weatherLocationsDB()) {
                ((ArrayList) adapter.locationIds).add(Long.valueOf(i.getId()));
            }
            adapter.refresh();
            PagerIndicatorWeather indicator = (PagerIndicatorWeather) binding.session;
            // The task is posted to the indicator's message queue, so it runs after this method
            // returns rather than during it.
            indicator.post(new b_2(28, indicator));

            if (position >= 0) {
                ((ViewPager) binding.generatorType).setCurrentItem(position);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up each required view; the id of the first missing one is reported.
        View view = getLayoutInflater().inflate(R.layout.activity_weather, null, false);
        // missingId is advanced before each lookup, so when the chain stops it names the first
        // view that was not found; for example, if ivList is absent the exception reports ivList.
        int missingId = R.id.flSplash;
        FrameLayout flSplash = (FrameLayout) ViewFinder.findChildViewById(view, R.id.flSplash);
        if (flSplash != null) {
            missingId = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewFinder.findChildViewById(view, R.id.ivBg);
            if (ivBg != null) {
                missingId = R.id.ivList;
                ImageView ivList = (ImageView) ViewFinder.findChildViewById(view, R.id.ivList);
                if (ivList != null) {
                    missingId = R.id.ivNavigation;
                    ImageView ivNavigation = (ImageView) ViewFinder.findChildViewById(view, R.id.ivNavigation);
                    if (ivNavigation != null) {
                        missingId = R.id.ivSettings;
                        ImageView ivSettings = (ImageView) ViewFinder.findChildViewById(view, R.id.ivSettings);
                        if (ivSettings != null) {
                            missingId = R.id.llFooter;
                            LinearLayout llFooter = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llFooter);
                            if (llFooter != null) {
                                missingId = R.id.navigationView;
                                NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(view,
                                        R.id.navigationView);
                                if (navigationView != null) {
                                    missingId = R.id.pagerIndicator;
                                    PagerIndicatorWeather pagerIndicator = (PagerIndicatorWeather) ViewFinder
                                            .findChildViewById(view, R.id.pagerIndicator);
                                    if (pagerIndicator != null) {
                                        missingId = R.id.pb;
                                        ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
                                        if (pb != null) {
                                            // The inflated root is itself the RelativeLayout, and
                                            // it is stored in the binding as both generator and
                                            // rootLayout.
                                            RelativeLayout root = (RelativeLayout) view;
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view,
                                                    R.id.viewPager);
                                            if (viewPager != null) {
                                                SessionBuilder sessionBuilder = new SessionBuilder();
                                                sessionBuilder.generator = root;
                                                sessionBuilder.extraInfo = flSplash;
                                                sessionBuilder.startedAt = ivBg;
                                                sessionBuilder.endedAt = ivList;
                                                sessionBuilder.navigationIcon = ivNavigation;
                                                sessionBuilder.app = ivSettings;
                                                sessionBuilder.footer = llFooter;
                                                sessionBuilder.navigationView = navigationView;
                                                sessionBuilder.session = pagerIndicator;
                                                sessionBuilder.user = pb;
                                                sessionBuilder.rootLayout = root;
                                                sessionBuilder.generatorType = viewPager;
                                                binding = sessionBuilder;
                                                setContentView((RelativeLayout) binding.generator);

                                                // These flags let the content draw under the status
                                                // and navigation bars while keeping the layout
                                                // stable when the bars change.
                                                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                                getWindow().getDecorView().setSystemUiVisibility(flags);

                                                // Locations are added before setAdapter, so the
                                                // pager starts with one page per saved location
                                                // before the indicator is attached to it.
                                                adapter = new WeatherPagerAdapter(getSupportFragmentManager());
                                                for (WeatherLocationDB i : DatabaseManager.get().weatherLocationsDB()) {
                                                    ((ArrayList) adapter.locationIds).add(Long.valueOf(i.getId()));
                                                }
                                                ((ViewPager) binding.generatorType).setAdapter(adapter);
                                                ((PagerIndicatorWeather) binding.session)
                                                        .setViewPager((ViewPager) binding.generatorType);
                                                // Page 0 is the first page shown. If no locations
                                                // are stored, updateBackground returns early and
                                                // leaves the image view untouched.
                                                updateBackground(0);

                                                // EventBus throws if the same subscriber registers
                                                // twice, and this check avoids that.
                                                if (!EventBus.getDefault().isRegistered(this)) {
                                                    EventBus.getDefault().register(this);
                                                }

                                                // When locationWeatherRequest returns true, current
                                                // weather is requested and an app-open ad is shown;
                                                // the flag passed is true only when no locations are
                                                // stored yet. Otherwise the splash frame is hidden.
                                                // Code 12350 is matched in
                                                // onRequestPermissionsResult.
                                                if (PermissionManager.locationWeatherRequest(this, 12350)) {
                                                    WeatherManager.requestNewCurrent(this,
                                                            ((ArrayList) adapter.locationIds).size() == 0);
                                                    AppOpenAdManager.getInstance().showAd(this,
                                                            new FolderListener(21, this));
                                                } else {
                                                    ((FrameLayout) binding.extraInfo).setVisibility(View.GONE);
                                                }
                                                return;
                                            }
                                            missingId = R.id.viewPager;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed, and the resource name puts the failing
        // view in the crash message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Unregistering stops EventBus from holding this destroyed activity and from delivering
        // later events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherUpdateEvent event) {
        // On an update, the ID list is filled only if it is still empty, which covers an activity
        // that started with no saved locations; a non-empty list is kept as it is.
        if (event.action.equals("action_update_weather")) {
            if (adapter != null && ((ArrayList) adapter.locationIds).size() == 0) {
                for (WeatherLocationDB i : DatabaseManager.get().weatherLocationsDB()) {
                    ((ArrayList) adapter.locationIds).add(Long.valueOf(i.getId()));
                }
                adapter.refresh();
                PagerIndicatorWeather indicator = (PagerIndicatorWeather) binding.session;
                indicator.post(new b_2(28, indicator));
            }

            // The background is refreshed for whichever page is showing, and the progress bar is
            // hidden whichever location was updated.
            updateBackground(((ViewPager) binding.generatorType).getCurrentItem());
            ((ProgressBar) binding.user).setVisibility(View.GONE);

        }

        // The progress bar is shown only while the current-location entry loads, not while other
        // locations load.
        if (event.action.equals("action_loading_weather") && event.id == WeatherLocationDB.WEATHER_LOCATION_CURRENT_ID) {
            ((ProgressBar) binding.user).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the code used in onCreate is handled. The outcome is read afresh by
        // checkLocationPermission rather than from grantResults.
        if (requestCode == 12350) {
            checkLocationPermission();
        }
    }

    /**
     * This method reads binding, so it can run only after onCreate has assigned it.
     */
    @Override
    public final void bindListeners() {
        ((ImageView) binding.app).setOnClickListener(new WeatherClickListener(this, 0));
        ((ImageView) binding.endedAt).setOnClickListener(new WeatherClickListener(this, 1));
        ((ViewPager) binding.generatorType).addOnPageChangeListener(new PagerListener(this, 1));
    }

    public final void checkLocationPermission() {
        boolean isGranted = PermissionManager.locationWeatherCheck(this);


        if (isGranted) {
            // With permission, current weather is requested with true every time, unlike onCreate,
            // which passes true only when the list is empty.
            WeatherManager.requestNewCurrent(this, true);
        } else {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.dialog_location_permission, null);
            alertDialog.setView(root);

            AlertDialog dialog = alertDialog.create();
            // A transparent window background lets the inflated layout supply the dialog's own
            // look in place of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Listeners are attached to the inflated view after show(). Both handlers receive the
            // dialog, with mode 0 for the cancel view and 1 for the settings view.
            root.findViewById(R.id.tvCancel).setOnClickListener(new DialogClickListener(this, dialog, 0));

            root.findViewById(R.id.tvSettings).setOnClickListener(new DialogClickListener(this, dialog, 1));


        }
    }

    public final void updateBackground(int position) {
        // Invalid calls are ignored without error: a negative position, one beyond the ID list, or
        // a call after the activity is destroyed, where Glide.with would throw.
        if (position < 0) return;
        try {
            if (position >= ((ArrayList) adapter.locationIds).size()) return;
            if (isDestroyed()) return;
            // The page's location ID maps to a stored location whose key reads the cached current
            // weather. Any exception along the way, such as a missing record, is logged by the
            // catch below and the background is left unchanged.
            String key = DatabaseManager.get()
                    .weatherLocationDB(((Long) ((ArrayList) adapter.locationIds).get(position)).longValue()).getKey();
            WeatherManager.WeatherCurrent data = CacheManager.weatherCurrent(key);
            int background = R.drawable.accu_bg_1;

            // Without cached weather the default drawable stays; with it, the weather icon and the
            // day flag choose the drawable.
            if (data != null) {
                background = WeatherManager.getBackground(data.WeatherIcon, data.IsDayTime);
            }
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            Integer resource = background;
            // The new image cross-fades in over the previous one, with defaultBackground shown
            // until the drawable is ready.
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
            ((com.bumptech.glide.RequestBuilder<Drawable>) requestBuilder.load(resource)
                    .transition(DrawableTransitionOptions.withCrossFade()).placeholder(defaultBackground))
                    .into((ImageView) binding.startedAt);
            ((ImageView) binding.startedAt).post(new WeatherBlockPostTask(this, background, 3));
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

}
