/*
 * Builds the weather settings screen: it inflates the layout, looks up each required child view,
 * throws if one is absent, and wraps the found views in a SettingsViews binding that every other
 * method reads. Three background methods each read one boolean from LauncherSettings and mark one
 * view of a pair as selected. updateIconVisibility shows at most one check mark, chosen by the
 * stored update interval. Clicks are wired in setupListeners, and leaving by back or by finish
 * plays the same slide animation.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import app.ui.binding.SettingsViews;
import helpers.RecyclerViewHelper;
import app.settings.LauncherSettings;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.WeatherUnitClickListener;

public class SettingsWeather extends BaseThemedActivity {
    public static final int defaultValue = 0;

    /**
     * Assigned once in onCreate; the update and listener methods all dereference it, so none of
     * them may run before onCreate has set it.
     */
    public SettingsViews binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_settings_weather, null, false);
        // Id of the view being looked up, reported when the layout lacks it
        int id = R.id.actionbar;
        // Each lookup stores its id before searching, so a break out of this labelled block leaves
        // id naming the first view the layout lacks, and control skips straight to the throw
        // below.
        missingView:
        {
            SettingsActionbar actionbar = ViewBindings.findChildViewById(view, id);
            if (actionbar == null) break missingView;
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) break missingView;
            id = R.id.llContent;
            LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) break missingView;
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) break missingView;
            id = R.id.statusView;
            StatusView statusView = ViewBindings.findChildViewById(view, id);
            if (statusView == null) break missingView;
            id = R.id.unit_tvC;
            TextViewExt unitTvC = ViewBindings.findChildViewById(view, id);
            if (unitTvC == null) break missingView;
            id = R.id.unit_tvF;
            TextViewExt unitTvF = ViewBindings.findChildViewById(view, id);
            if (unitTvF == null) break missingView;
            id = R.id.unit_tvIn;
            TextViewExt unitTvIn = ViewBindings.findChildViewById(view, id);
            if (unitTvIn == null) break missingView;
            id = R.id.unit_tvInHg;
            TextViewExt unitTvInHg = ViewBindings.findChildViewById(view, id);
            if (unitTvInHg == null) break missingView;
            id = R.id.unit_tvKm;
            TextViewExt unitTvKm = ViewBindings.findChildViewById(view, id);
            if (unitTvKm == null) break missingView;
            id = R.id.unit_tvMb;
            TextViewExt unitTvMb = ViewBindings.findChildViewById(view, id);
            if (unitTvMb == null) break missingView;
            id = R.id.unit_tvMile;
            TextViewExt unitTvMile = ViewBindings.findChildViewById(view, id);
            if (unitTvMile == null) break missingView;
            id = R.id.unit_tvMm;
            TextViewExt unitTvMm = ViewBindings.findChildViewById(view, id);
            if (unitTvMm == null) break missingView;
            id = R.id.updateIvCheck1;
            ImageView updateIvCheck1 = ViewBindings.findChildViewById(view, id);
            if (updateIvCheck1 == null) break missingView;
            id = R.id.updateIvCheck2;
            ImageView updateIvCheck2 = ViewBindings.findChildViewById(view, id);
            if (updateIvCheck2 == null) break missingView;
            id = R.id.updateIvCheck3;
            ImageView updateIvCheck3 = ViewBindings.findChildViewById(view, id);
            if (updateIvCheck3 == null) break missingView;
            id = R.id.updateIvCheck4;
            ImageView updateIvCheck4 = ViewBindings.findChildViewById(view, id);
            if (updateIvCheck4 == null) break missingView;
            id = R.id.updateRl1;
            RelativeLayout updateRl1 = ViewBindings.findChildViewById(view, id);
            if (updateRl1 == null) break missingView;
            id = R.id.updateRl2;
            RelativeLayout updateRl2 = ViewBindings.findChildViewById(view, id);
            if (updateRl2 == null) break missingView;
            id = R.id.updateRl3;
            RelativeLayout updateRl3 = ViewBindings.findChildViewById(view, id);
            if (updateRl3 == null) break missingView;
            id = R.id.updateRl4;
            RelativeLayout updateRl4 = ViewBindings.findChildViewById(view, id);
            if (updateRl4 == null) break missingView;
            id = R.id.updateTv1;
            TextViewExt updateTv1 = ViewBindings.findChildViewById(view, id);
            if (updateTv1 == null) break missingView;
            id = R.id.updateTv2;
            TextViewExt updateTv2 = ViewBindings.findChildViewById(view, id);
            if (updateTv2 == null) break missingView;
            id = R.id.updateTv3;
            TextViewExt updateTv3 = ViewBindings.findChildViewById(view, id);
            if (updateTv3 == null) break missingView;

            // The layout root must be a RelativeLayout; any other root makes this cast throw
            // ClassCastException before anything is shown.
            RelativeLayout root = (RelativeLayout) view;
            binding = new SettingsViews(root, actionbar, banner, scrollView, statusView, unitTvC, unitTvF,
                    unitTvIn, unitTvInHg, unitTvKm, unitTvMb, unitTvMile, unitTvMm, updateIvCheck1,
                    updateIvCheck2, updateIvCheck3, updateIvCheck4, updateRl1, updateRl2, updateRl3, updateRl4,
                    updateTv1, updateTv2, updateTv3);
            // The content view is set only after the binding exists, and the four update calls
            // follow so the screen starts with selections that match the current settings.
            setContentView(root);
            updateTempBackground();
            updateDistanceBackground();
            updateSpeedBackground();
            updateIconVisibility();
            RecyclerViewHelper.setUpScrollView((ScrollView) binding.scrollView);
            return;
        }
        // Reached only through a break: if updateTv2 were absent, id would still hold
        // R.id.updateTv2, and getResourceName would put its full resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Each tappable view gets its own WeatherUnitClickListener built from this activity and a
     * distinct index from 0 to 9; the index is the only thing that differs between them.
     */
    @Override
    public final void setupListeners() {

        ((SettingsActionbar) binding.actionBar).setSettingsChildActionbarListener(new IndexedOwnerRef(this, 15));
        binding.subtitleText.setOnClickListener(new WeatherUnitClickListener(this, 0));
        binding.titleText.setOnClickListener(new WeatherUnitClickListener(this, 1));
        ((TextViewExt) binding.summaryText).setOnClickListener(new WeatherUnitClickListener(this, 2));
        binding.footerText.setOnClickListener(new WeatherUnitClickListener(this, 3));
        binding.detailText.setOnClickListener(new WeatherUnitClickListener(this, 4));
        binding.dividerView.setOnClickListener(new WeatherUnitClickListener(this, 5));
        binding.headerView.setOnClickListener(new WeatherUnitClickListener(this, 6));
        binding.contentLayout.setOnClickListener(new WeatherUnitClickListener(this, 7));
        binding.cardContainer.setOnClickListener(new WeatherUnitClickListener(this, 8));
        binding.separatorView.setOnClickListener(new WeatherUnitClickListener(this, 9));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The override comes after the super call so that it applies to the exit just started;
        // finish uses the same pair of animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final void finish() {
        super.finish();
        // Same transition as onBackPressed, so every way of closing the screen slides the same
        // way.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * When isCelsius is true, titleText gets the selected drawable and subtitleText the plain one;
     * when false, the roles swap. The plain block is recolored with cardBackgroundColor() right
     * after it is set, because the cast reads the background just assigned and needs it to be a
     * GradientDrawable.
     */
    public final void updateTempBackground() {
        if (LauncherSettings.getInstance().isCelsius()) {
            binding.subtitleText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_left);
            ((GradientDrawable) binding.subtitleText.getBackground()).setColor(cardBackgroundColor());
            binding.titleText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right_select);
        } else {
            binding.subtitleText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_left_select);
            binding.titleText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right);
            ((GradientDrawable) binding.titleText.getBackground()).setColor(cardBackgroundColor());
        }
    }

    /**
     * Same pattern driven by isDistanceMetric: true selects footerText and recolors summaryText,
     * false selects summaryText and recolors footerText.
     */
    public final void updateDistanceBackground() {
        if (LauncherSettings.getInstance().isDistanceMetric()) {
            ((TextViewExt) binding.summaryText).setBackgroundResource(R.drawable.settings_weather_bg_block_child_left);
            ((GradientDrawable) ((TextViewExt) binding.summaryText).getBackground()).setColor(cardBackgroundColor());
            binding.footerText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right_select);
        } else {
            ((TextViewExt) binding.summaryText).setBackgroundResource(R.drawable.settings_weather_bg_block_child_left_select);
            binding.footerText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right);
            ((GradientDrawable) binding.footerText.getBackground()).setColor(cardBackgroundColor());
        }
    }

    /**
     * Driven by isAltitudeMetric: true selects dividerView and recolors detailText, false selects
     * detailText and recolors dividerView.
     */
    public final void updateSpeedBackground() {
        if (LauncherSettings.getInstance().isAltitudeMetric()) {
            binding.detailText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_left);
            ((GradientDrawable) binding.detailText.getBackground()).setColor(cardBackgroundColor());
            binding.dividerView.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right_select);
        } else {
            binding.detailText.setBackgroundResource(R.drawable.settings_weather_bg_block_child_left_select);
            binding.dividerView.setBackgroundResource(R.drawable.settings_weather_bg_block_child_right);
            ((GradientDrawable) binding.dividerView.getBackground()).setColor(cardBackgroundColor());
        }
    }

    // Shows only the check mark of the selected update interval
    public final void updateIconVisibility() {
        // All four marks are hidden first, so a mark shown for an earlier interval disappears when
        // the setting changes.
        binding.iconView.setVisibility(View.INVISIBLE);
        ((ImageView) binding.itemIconOne).setVisibility(View.INVISIBLE);
        ((ImageView) binding.itemIconTwo).setVisibility(View.INVISIBLE);
        ((ImageView) binding.itemIconThree).setVisibility(View.INVISIBLE);
        // Only 1, 2, 4 and 12 map to a mark: iconView, itemIconOne, itemIconTwo and itemIconThree
        // in that order. Any other stored value, including 0, leaves all four hidden.
        int weatherUpdateInterval = LauncherSettings.getInstance().getWeatherUpdateInterval();
        if (weatherUpdateInterval == 1) {
            binding.iconView.setVisibility(View.VISIBLE);
        } else if (weatherUpdateInterval == 2) {
            ((ImageView) binding.itemIconOne).setVisibility(View.VISIBLE);
        } else if (weatherUpdateInterval == 4) {
            ((ImageView) binding.itemIconTwo).setVisibility(View.VISIBLE);
        } else if (weatherUpdateInterval == 12) {
            ((ImageView) binding.itemIconThree).setVisibility(View.VISIBLE);
        }
    }
}
