/*
 * Builds a home-screen weather card that shows cached current conditions and up to six hourly
 * forecast slots for the weather location DatabaseManager returns for -1. initView inflates the
 * layout, binds every required child view into the binding field and attaches it. It then calls
 * refreshWeather or shows a no-service message, depending on the location-weather permission
 * check. refreshWeather reads location, current and hourly data from CacheManager and writes them
 * through the shared binding, falling back to a no-data message. onMessageEvent reruns
 * refreshWeather on the main thread for update events with id -1, so initView must have set
 * binding before any event is delivered.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.SettingsDisplayBlurBinding;
import app.click.ActionClickListener;
import events.WeatherUpdateEvent;
import items.AppItemBinding;
import app.settings.LauncherSettings;
import logging.Logger2;

/**
 * Card variant that pairs the current-conditions block with a row of hourly slots; its binding
 * field stays null until initView completes without throwing.
 */
public final class LargeWeatherCard extends WidgetView {
    /**
     * Base value for the WidgetClickListener argument; this card passes INITIAL_STATE + 1, which
     * is 1, when location weather is unavailable.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned once by initView and then read by refreshWeather and onMessageEvent; every view
     * those methods change is reached through it.
     */
    public SettingsDisplayBlurBinding binding;

    //=============================================================================================
    //  1. CONSTRUCTOR
    //=============================================================================================
    public LargeWeatherCard(Context context, Item item) {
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
        // Inflated with a null parent and attachToRoot false, so the root's size comes from the
        // explicit FrameLayout params passed to addView below rather than from the XML.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.wgc_weather42, null, false);
        // Binds the layout's views; a missing one is reported by its resource name
        int missingId = R.id.bgDark;
        // Each step stores its id in missingId before searching, so a null result falls through to
        // the throw carrying the id of the first missing view; for example, if tvLocation is
        // absent, missingId holds R.id.tvLocation.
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
                        missingId = R.id.llHourly;
                        LinearLayout llHourly = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHourly);
                        if (llHourly != null) {
                            missingId = R.id.llHourly0;
                            View hourlyView0 = ViewBindings.findChildViewById(view, R.id.llHourly0);
                            if (hourlyView0 != null) {
                                // Each hourly slot is an included layout wrapped in its own
                                // AppItemBinding, which gives refreshWeather direct access to the
                                // slot's time, icon and temperature views.
                                AppItemBinding hourly0 = AppItemBinding.bind(hourlyView0);
                                missingId = R.id.llHourly1;
                                View hourlyView1 = ViewBindings.findChildViewById(view, R.id.llHourly1);
                                if (hourlyView1 != null) {
                                    AppItemBinding hourly1 = AppItemBinding.bind(hourlyView1);
                                    missingId = R.id.llHourly2;
                                    View hourlyView2 = ViewBindings.findChildViewById(view, R.id.llHourly2);
                                    if (hourlyView2 != null) {
                                        AppItemBinding hourly2 = AppItemBinding.bind(hourlyView2);
                                        missingId = R.id.llHourly3;
                                        View hourlyView3 = ViewBindings.findChildViewById(view, R.id.llHourly3);
                                        if (hourlyView3 != null) {
                                            AppItemBinding hourly3 = AppItemBinding.bind(hourlyView3);
                                            missingId = R.id.llHourly4;
                                            View hourlyView4 = ViewBindings.findChildViewById(view, R.id.llHourly4);
                                            if (hourlyView4 != null) {
                                                AppItemBinding hourly4 = AppItemBinding.bind(hourlyView4);
                                                missingId = R.id.llHourly5;
                                                View hourlyView5 = ViewBindings.findChildViewById(view, R.id.llHourly5);
                                                if (hourlyView5 != null) {
                                                    AppItemBinding hourly5 = AppItemBinding.bind(hourlyView5);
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
                                                                        // The root view is cast to CardView, so the layout's
                                                                        // top-level element must be a CardView or this line
                                                                        // throws ClassCastException.
                                                                        binding = new SettingsDisplayBlurBinding((CardView) view, bgDark, clContent,
                                                                                flAll, ivWeatherIcon, llHourly, hourly0, hourly1, hourly2,
                                                                                hourly3, hourly4, hourly5, tvCenter, tvLocation, tvMaxMin, tvTemp,
                                                                                tvWeatherText);
                                                                        // The card fills the whole widget frame in both
                                                                        // directions.
                                                                        addView(binding.root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                                                                        // Dark mode can only reveal the overlay here;
                                                                        // nothing hides it, so in light mode its visibility
                                                                        // is whatever the layout declares.
                                                                        if (LauncherSettings.getInstance().isDarkMode()) binding.bgDark.setVisibility(VISIBLE);

                                                                        // With location weather available, the centre
                                                                        // message is hidden and refreshWeather decides what
                                                                        // to show; otherwise the content block is hidden and
                                                                        // the no-service text takes its place.
                                                                        if (PermissionManager.locationWeatherCheck(getContext())) {
                                                                            binding.tvCenter.setVisibility(GONE);
                                                                            refreshWeather();
                                                                        } else {
                                                                            binding.clContent.setVisibility(GONE);
                                                                            binding.tvCenter.setText(R.string.wgc_weather_no_service);
                                                                            binding.tvCenter.setVisibility(VISIBLE);
                                                                            // This path installs WidgetClickListener, whereas
                                                                            // refreshWeather installs ActionClickListener, so
                                                                            // the active click behaviour follows whichever path
                                                                            // ran last.
                                                                            setOnClickListener(new WidgetClickListener(INITIAL_STATE + 1));
                                                                        }
                                                                        // Returning here skips the throw below, which is
                                                                        // reached only when one of the lookups returned
                                                                        // null.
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form so the exception
        // message names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refreshWeather() {
        // Reset on every refresh, replacing any WidgetClickListener installed by initView's
        // no-permission branch.
        setOnClickListener(new ActionClickListener(26, this));

        // The location is looked up under -1, the same id onMessageEvent filters on; if the cache
        // has no entry for its key, control goes straight to the no-data state.
        WeatherManager.WeatherLocation weatherLocation = CacheManager.weatherLocation(DatabaseManager.get().weatherLocationDB(-1L).getKey());
        // Records whether current conditions were drawn, so a later missing hourly list does not
        // overwrite them with the no-data message.
        boolean check = false;
        if (weatherLocation != null) {
            WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(weatherLocation.Key);

            // Current conditions and hourly forecasts are handled independently, so the content
            // block appears if either one is cached.
            if (current != null) {
                binding.tvCenter.setVisibility(GONE);
                binding.clContent.setVisibility(VISIBLE);

                binding.tvLocation.setText(weatherLocation.LocalizedName);
                // The current temperature is followed by the wgc_weather_o_symbol string, unlike
                // the hourly slots, which append a literal degree sign.
                binding.tvTemp.setText(current.getTemperature() + getContext().getString(R.string.wgc_weather_o_symbol));
                binding.ivWeatherIcon.setImageResource(WeatherManager.getIcon(current.WeatherIcon));
                binding.tvWeatherText.setText(current.WeatherText);

                // The template's placeholders xxxxxx and yyyyyy are replaced with the past-24-hour
                // maximum and minimum; for example, a template "xxxxxx / yyyyyy" with 31 and 24
                // becomes "31 / 24".
                binding.tvMaxMin.setText(getContext().getString(R.string.wgc_weather_max_min).replace("xxxxxx", current.TemperatureSummary.Past24HourRange.getMaximum() + "").replace("yyyyyy", current.TemperatureSummary.Past24HourRange.getMinimum() + ""));
                // The background resource is picked from both the icon code and the day/night
                // flag, so the same condition can show different backgrounds by day and by night.
                binding.flAll.setBackgroundResource(WeatherManager.getBackground(current.WeatherIcon, current.IsDayTime));

                check = true;
            }

            // Hourly data is read even when current conditions are missing, and processHourly is
            // applied to the list before the slots are filled from it.
            ArrayList<WeatherManager.WeatherHourly> hourlyForecasts = CacheManager.weatherHourly(weatherLocation.Key);
            WeatherManager.processHourly(hourlyForecasts);
            if (hourlyForecasts != null) {
                // The six slots' views are gathered into three parallel lists indexed 0 to 5, so a
                // single loop can fill them; the lists must keep the same length and order.
                ArrayList<TextViewExt> arrLl = new ArrayList<>();
                arrLl.add(binding.llHourly0.time);
                arrLl.add(binding.llHourly1.time);
                arrLl.add(binding.llHourly2.time);
                arrLl.add(binding.llHourly3.time);
                arrLl.add(binding.llHourly4.time);
                arrLl.add(binding.llHourly5.time);

                ArrayList<ImageView> arrIcon = new ArrayList<>();
                arrIcon.add(binding.llHourly0.icon);
                arrIcon.add(binding.llHourly1.icon);
                arrIcon.add(binding.llHourly2.icon);
                arrIcon.add(binding.llHourly3.icon);
                arrIcon.add(binding.llHourly4.icon);
                arrIcon.add(binding.llHourly5.icon);

                ArrayList<TextViewExt> arrTemp = new ArrayList<>();
                arrTemp.add(binding.llHourly0.temperature);
                arrTemp.add(binding.llHourly1.temperature);
                arrTemp.add(binding.llHourly2.temperature);
                arrTemp.add(binding.llHourly3.temperature);
                arrTemp.add(binding.llHourly4.temperature);
                arrTemp.add(binding.llHourly5.temperature);

                // Fills the hourly slots in order; slots without a forecast are cleared
                for (int i = 0; i < arrTemp.size(); i++) {
                    // Example: with four forecasts, slots 0 to 3 are filled and slots 4 and 5 are
                    // blanked, clearing values left by an earlier refresh; forecasts beyond the
                    // sixth are ignored.
                    if (i < hourlyForecasts.size()) {
                        WeatherManager.WeatherHourly hourly = hourlyForecasts.get(i);
                        // EpochDateTime is multiplied by 1000 to turn seconds into milliseconds
                        // before it is formatted with the "kk" hour pattern.
                        arrLl.get(i).setText(Logger2.formatDate("kk", hourly.EpochDateTime * 1000L));
                        arrIcon.get(i).setImageResource(WeatherManager.getIcon(hourly.WeatherIcon));
                        arrTemp.get(i).setText(hourly.getTemperature() + "°");
                    } else {
                        arrLl.get(i).setText("");
                        arrIcon.get(i).setImageDrawable(null);
                        arrTemp.get(i).setText("");
                    }
                }
                // Hourly data alone is enough to show the content block, even when current
                // conditions were absent and those views still hold earlier values.
                binding.tvCenter.setVisibility(GONE);
                binding.clContent.setVisibility(VISIBLE);
                return;
            } else if (check) return;
        }
        // Reached when there is no cached location, or when neither current conditions nor an
        // hourly list is cached.
        binding.tvCenter.setText(R.string.no_data);
        binding.tvCenter.setVisibility(VISIBLE);
        binding.clContent.setVisibility(GONE);
    }

    //=============================================================================================
    // Event EventBus
    //=============================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherUpdateEvent event) {
        // EventBus delivers this on the main thread, so the view changes below run on the UI
        // thread; update events for any id other than -1 are only logged.
        if (event.action.equals("action_update_weather")) {
            if (event.id == -1) {
                refreshWeather();
            } else Logger2.log("không update wgc weather do # current");
        }

        // A loading event for id -1 hides only the centre message and leaves the content block's
        // visibility unchanged.
        if (event.action.equals("action_loading_weather")) {
            if (event.id == -1) {
                binding.tvCenter.setVisibility(GONE);
            }
        }
    }
}
