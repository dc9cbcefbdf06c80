/*
 * Builds a compact weather card that shows only the cached current conditions for the weather
 * location DatabaseManager returns for -1. initView inflates the layout, binds its required views
 * into the binding field and attaches it. It then draws the weather through refreshWeather or
 * shows a no-service message, depending on the location-weather permission check. refreshWeather
 * reads location and current data from CacheManager and falls back to a no-data message.
 * onMessageEvent reruns refreshWeather on the main thread for update events with id -1, so binding
 * must be set before any event arrives.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.Item;
import com.home.base.view.TextViewExt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.click.ActionClickListener;
import app.ui.binding.WgcWeather22Binding;
import events.WeatherUpdateEvent;
import app.settings.LauncherSettings;
import logging.Logger2;

/**
 * Card variant with no hourly row; its binding field stays null until initView completes without
 * throwing.
 */
public final class SmallWeatherCard extends WidgetView {
    /**
     * Passed unchanged to WidgetClickListener when location weather is unavailable.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned once by initView and then read by refreshWeather and onMessageEvent.
     */
    public WgcWeather22Binding binding;

    //=============================================================================================
    //  1. CONSTRUCTOR
    //=============================================================================================
    public SmallWeatherCard(Context context, Item item) {
        super(context, item);
    }

    //=============================================================================================
    //  2. EVENT ANDROID
    //=============================================================================================
    @Override
    public final void onPause() {

    }

    //=============================================================================================
    //  INIT
    //=============================================================================================
    @Override
    public final void initView() {
        // A null parent with attachToRoot false means the root's size comes from the FrameLayout
        // params given to addView below.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.wgc_weather22, null, false);
        // Binds the layout's views; a missing one is reported by its resource name
        int missingId = R.id.bgDark;
        // Each step stores its id in missingId before searching, so a null result falls through to
        // the throw with the id of the first missing view.
        View bgDark = ViewBindings.findChildViewById(view, R.id.bgDark);
        if (bgDark != null) {
            missingId = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clContent);
            if (clContent != null) {
                missingId = R.id.flAll;
                FrameLayout flAll = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flAll);
                if (flAll != null) {
                    missingId = R.id.ivWeatherIcon;
                    ImageView ivWeatherIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWeatherIcon);
                    if (ivWeatherIcon != null) {
                        missingId = R.id.tvCenter;
                        TextViewExt tvCenter = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvCenter);
                        if (tvCenter != null) {
                            missingId = R.id.tvLocation;
                            TextViewExt tvLocation = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvLocation);
                            if (tvLocation != null) {
                                missingId = R.id.tvMaxMin;
                                TextViewExt tvMaxMin = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvMaxMin);
                                if (tvMaxMin != null) {
                                    missingId = R.id.tvTemp;
                                    TextViewExt tvTemp = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvTemp);
                                    if (tvTemp != null) {
                                        missingId = R.id.tvWeatherText;
                                        TextViewExt tvWeatherText = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvWeatherText);
                                        if (tvWeatherText != null) {
                                            // The root is cast to CardView, so the layout's
                                            // top-level element must be a CardView or this line
                                            // throws ClassCastException.
                                            binding = new WgcWeather22Binding((CardView) view, bgDark, clContent, flAll, ivWeatherIcon,
                                                    tvCenter, tvLocation, tvMaxMin, tvTemp, tvWeatherText);
                                            addView(binding.rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                                            // Dark mode can only reveal the overlay here; nothing
                                            // hides it.
                                            if (LauncherSettings.getInstance().isDarkMode()) binding.bgDark.setVisibility(VISIBLE);

                                            // Without location weather, the content block is
                                            // hidden and the no-service text is shown instead of
                                            // drawing data.
                                            if (PermissionManager.locationWeatherCheck(getContext())) {
                                                binding.tvCenter.setVisibility(GONE);
                                                refreshWeather();
                                            } else {
                                                binding.clContent.setVisibility(GONE);
                                                binding.tvCenter.setText(R.string.wgc_weather_no_service);
                                                binding.tvCenter.setVisibility(VISIBLE);
                                                // This branch installs WidgetClickListener, which
                                                // refreshWeather later replaces with
                                                // ActionClickListener.
                                                setOnClickListener(new WidgetClickListener(INITIAL_STATE));
                                            }
                                            // Skips the throw below, which is reached only when a
                                            // lookup returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its package:type/entry name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //=============================================================================================
    // Handle functions
    //=============================================================================================
    public final void refreshWeather() {
        // Reset on every refresh, so it overrides the WidgetClickListener from initView's
        // no-permission branch.
        setOnClickListener(new ActionClickListener(25, this));

        // Uses the same -1 location id that onMessageEvent filters on; a missing cache entry leads
        // to the no-data state.
        WeatherManager.WeatherLocation weatherLocation = CacheManager.weatherLocation(DatabaseManager.get().weatherLocationDB(-1L).getKey());
        if (weatherLocation != null) {
            WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(weatherLocation.Key);
            // Unlike the larger card, this card has no hourly fallback, so only current conditions
            // decide between content and no-data.
            if (current != null) {
                binding.tvCenter.setVisibility(GONE);
                binding.clContent.setVisibility(VISIBLE);

                binding.tvLocation.setText(weatherLocation.LocalizedName);
                binding.tvTemp.setText(current.getTemperature() + getContext().getString(R.string.wgc_weather_o_symbol));
                binding.ivWeatherIcon.setImageResource(WeatherManager.getIcon(current.WeatherIcon));
                binding.tvWeatherText.setText(current.WeatherText);

                // The placeholders xxxxxx and yyyyyy become the past-24-hour maximum and minimum;
                // for example, "xxxxxx / yyyyyy" with 31 and 24 gives "31 / 24".
                binding.tvMaxMin.setText(getContext().getString(R.string.wgc_weather_max_min).replace("xxxxxx", current.TemperatureSummary.Past24HourRange.getMaximum() + "").replace("yyyyyy", current.TemperatureSummary.Past24HourRange.getMinimum() + ""));
                binding.flAll.setBackgroundResource(WeatherManager.getBackground(current.WeatherIcon, current.IsDayTime));
                // Returning skips the no-data fallback below.
                return;
            }
        }
        // Reached when either the location or its current conditions are missing from the cache.
        binding.tvCenter.setText(R.string.no_data);
        binding.tvCenter.setVisibility(VISIBLE);
        binding.clContent.setVisibility(GONE);
    }

    //=============================================================================================
    // Event EventBus
    //=============================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherUpdateEvent event) {
        // EventBus calls this on the main thread; only update events for id -1 trigger a redraw,
        // and others are only logged.
        if (event.action.equals("action_update_weather")) {
            if (event.id == -1) {
                refreshWeather();
            } else Logger2.log("không update wgc weather do # current");
        }

        // A loading event for id -1 hides the centre message without changing the content block's
        // visibility.
        if (event.action.equals("action_loading_weather")) {
            if (event.id == -1) {
                binding.tvCenter.setVisibility(GONE);
            }
        }
    }
}
