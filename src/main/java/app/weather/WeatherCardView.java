/*
 * Builds a launcher weather card widget. The card's child views are found and bound once in
 * initView, and later updates only write into those bound views. Without location permission the
 * card shows a no-service message and a click listener. With permission, refreshWeather fills the
 * current conditions, six hourly slots and five daily slots from CacheManager, keyed by the
 * location record fetched with -1L. The widget refreshes again when a WeatherUpdateEvent arrives
 * on the main thread for WEATHER_LOCATION_CURRENT_ID, and a loading event for that id hides the
 * title text.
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

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.click.ActionClickListener;
import events.WeatherUpdateEvent;
import items.AppItemBinding;
import app.settings.LauncherSettings;
import app.ui.binding.DailyItemBinding;
import app.ui.binding.SettingsViews;
import logging.Logger2;
import views.ViewFinder;

/**
 * The inherited WidgetView constructor stores the Item, and initView builds the card;
 * refreshWeather and the event handler depend on the binding field that initView sets.
 */
public final class WeatherCardView extends WidgetView {

    /**
     * Set to 0 in the static initializer below rather than in this declaration; nothing else in
     * this class reads it.
     */
    public static final int DEFAULT_STYLE;

    /**
     * Holds the inflated card and every child view that initView found; it stays null until
     * initView completes, so refreshWeather and onMessageEvent must not run before then.
     */
    public SettingsViews binding;

    static {
        // As a compile-time constant initializer this would be inlined into callers; assigning it
        // in a static block keeps it an ordinary static field read at run time.
        DEFAULT_STYLE = 0;
    }

    /**
     * Only passes the context and item up; no views exist until initView runs.
     */
    public WeatherCardView(Context context, Item item) {
        super(context, item);
    }

    /**
     * Inflates the card layout, checks that each required child exists in a fixed order, wraps
     * them in a SettingsViews, adds the card to this widget and picks the permitted or
     * no-permission state. The variable id always holds the resource id of the view being looked
     * up, so when a lookup returns null the nesting falls through to the throw at the end, which
     * names exactly that view.
     */
    @Override
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int id;
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // container; explicit MATCH_PARENT params are supplied when it is added below.
        View root = inflater.inflate(R.layout.wgc_weather44, null, false);
        // Look up every required child; the id of the first missing one is reported below
        id = R.id.bgDark;
        // bgDark is kept as a plain View because it needs no type-specific calls, while the other
        // lookups are cast to the concrete widget types the binding constructor expects.
        View bgDark = ViewFinder.find(root, R.id.bgDark);
        if (bgDark != null) {
            id = R.id.clContent;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewFinder.find(root, R.id.clContent);
            if (contentLayout != null) {
               id = R.id.flAll;
               FrameLayout allLayout = (FrameLayout)ViewFinder.find(root, R.id.flAll);
               if (allLayout != null) {
                  id = R.id.ivWeatherIcon;
                  ImageView weatherIcon = (ImageView)ViewFinder.find(root, R.id.ivWeatherIcon);
                  if (weatherIcon != null) {
                     id = R.id.line0;
                     ViewLine line0 = (ViewLine)ViewFinder.find(root, R.id.line0);
                     if (line0 != null) {
                        id = R.id.line1;
                        ViewLine line1 = (ViewLine)ViewFinder.find(root, R.id.line1);
                        if (line1 != null) {
                           id = R.id.llDaily;
                           LinearLayout dailyLayout = (LinearLayout)ViewFinder.find(root, R.id.llDaily);
                           if (dailyLayout != null) {
                              id = R.id.llDaily0;
                              View child = ViewFinder.find(root, R.id.llDaily0);
                              if (child != null) {
                                 // Each daily row is a sub-layout; DailyItemBinding.bind wraps it
                                 // so refreshWeather can reach its day, icon, phrase and
                                 // temperature views.
                                 DailyItemBinding daily0 = DailyItemBinding.bind(child);
                                 id = R.id.llDaily1;
                                 child = ViewFinder.find(root, R.id.llDaily1);
                                 if (child != null) {
                                    DailyItemBinding daily1 = DailyItemBinding.bind(child);
                                    id = R.id.llDaily2;
                                    child = ViewFinder.find(root, R.id.llDaily2);
                                    if (child != null) {
                                       DailyItemBinding daily2 = DailyItemBinding.bind(child);
                                       id = R.id.llDaily3;
                                       child = ViewFinder.find(root, R.id.llDaily3);
                                       if (child != null) {
                                          DailyItemBinding daily3 = DailyItemBinding.bind(child);
                                          id = R.id.llDaily4;
                                          child = ViewFinder.find(root, R.id.llDaily4);
                                          if (child != null) {
                                             DailyItemBinding daily4 = DailyItemBinding.bind(child);
                                             id = R.id.llHourly;
                                             LinearLayout hourlyLayout = (LinearLayout)ViewFinder.find(root, R.id.llHourly);
                                             if (hourlyLayout != null) {
                                                id = R.id.llHourly0;
                                                child = ViewFinder.find(root, R.id.llHourly0);
                                                if (child != null) {
                                                   // The six hourly rows use AppItemBinding, whose
                                                   // label, icon and value views are filled with hour,
                                                   // icon and temperature in refreshWeather.
                                                   AppItemBinding hourly0 = AppItemBinding.bind(child);
                                                   id = R.id.llHourly1;
                                                   child = ViewFinder.find(root, R.id.llHourly1);
                                                   if (child != null) {
                                                      AppItemBinding hourly1 = AppItemBinding.bind(child);
                                                      id = R.id.llHourly2;
                                                      child = ViewFinder.find(root, R.id.llHourly2);
                                                      if (child != null) {
                                                         AppItemBinding hourly2 = AppItemBinding.bind(child);
                                                         id = R.id.llHourly3;
                                                         child = ViewFinder.find(root, R.id.llHourly3);
                                                         if (child != null) {
                                                            AppItemBinding hourly3 = AppItemBinding.bind(child);
                                                            id = R.id.llHourly4;
                                                            child = ViewFinder.find(root, R.id.llHourly4);
                                                            if (child != null) {
                                                               AppItemBinding hourly4 = AppItemBinding.bind(child);
                                                               id = R.id.llHourly5;
                                                               child = ViewFinder.find(root, R.id.llHourly5);
                                                               if (child != null) {
                                                                  AppItemBinding hourly5 = AppItemBinding.bind(child);
                                                                  id = R.id.tvCenter;
                                                                  TextViewExt centerText = (TextViewExt)ViewFinder.find(root, R.id.tvCenter);
                                                                  if (centerText != null) {
                                                                     id = R.id.tvLocation;
                                                                     TextViewExt locationText = (TextViewExt)ViewFinder.find(root, R.id.tvLocation);
                                                                     if (locationText != null) {
                                                                        id = R.id.tvMaxMin;
                                                                        TextViewExt maxMinText = (TextViewExt)ViewFinder.find(root, R.id.tvMaxMin);
                                                                        if (maxMinText != null) {
                                                                           id = R.id.tvTemp;
                                                                           TextViewExt tempText = (TextViewExt)ViewFinder.find(root, R.id.tvTemp);
                                                                           if (tempText != null) {
                                                                              id = R.id.tvWeatherText;
                                                                              TextViewExt weatherText = (TextViewExt)ViewFinder.find(root, R.id.tvWeatherText);
                                                                              if (weatherText != null) {
                                                                                 // Arguments are passed in the same order the views
                                                                                 // were looked up; the root is cast to CardView, so
                                                                                 // the layout's root element must be a CardView or
                                                                                 // this cast throws ClassCastException.
                                                                                 this.binding = new SettingsViews((CardView)root, bgDark, contentLayout, allLayout, weatherIcon, line0, line1, daily0, daily1, daily2, daily3, daily4, hourlyLayout, hourly0, hourly1, hourly2, hourly3, hourly4, hourly5, centerText, locationText, maxMinText, tempText, weatherText);
                                                                                 // The card fills this widget.
                                                                                 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                                                                 // rootView is cast back to CardView because it is
                                                                                 // added as that type; the params make the card
                                                                                 // stretch to this widget's full size.
                                                                                 this.addView((CardView)this.binding.rootView, params);
                                                                                 // The view is only made visible here, never hidden,
                                                                                 // so its layout default decides what light mode
                                                                                 // shows.
                                                                                 if (LauncherSettings.getInstance().isDarkMode()) {
                                                                                    this.binding.headerView.setVisibility(View.VISIBLE);
                                                                                 }

                                                                                 // With permission, the title message is hidden and
                                                                                 // cached data is drawn at once; refreshWeather later
                                                                                 // installs its own click listener.
                                                                                 if (PermissionManager.locationWeatherCheck(this.getContext())) {
                                                                                    this.binding.titleText.setVisibility(View.GONE);
                                                                                    this.refreshWeather();
                                                                                 } else {
                                                                                    ((ConstraintLayout) this.binding.contentLayout).setVisibility(View.GONE);
                                                                                    // In the denied branch the content area was just
                                                                                    // hidden, so this message is the only thing the card
                                                                                    // shows.
                                                                                    this.binding.titleText.setText(R.string.wgc_weather_no_service);
                                                                                    this.binding.titleText.setVisibility(View.VISIBLE);
                                                                                    // Makes the whole card clickable while permission is
                                                                                    // missing; a later refreshWeather replaces this
                                                                                    // listener with an ActionClickListener.
                                                                                    this.setOnClickListener(new WidgetClickListener(2));
                                                                                 }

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
                              }
                           }
                        }
                     }
                  }
               }
            }
        }

        // Reached only when some lookup above returned null; getResourceName turns the saved id
        // into its resource name, which makes the failure point at the missing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Shows whatever is cached for the location stored under key -1L. Current conditions, hourly
     * and daily data are each optional, and isDataOk becomes true if any one of them is present.
     * If the location is absent, or none of the three exists, the card falls back to the no-data
     * message. It reads this.binding without a null check, so it needs initView to have finished
     * first.
     */
    public final void refreshWeather() {
        // Installed on every refresh, so once permission is granted this listener replaces the one
        // set in the no-permission branch of initView.
        this.setOnClickListener(new ActionClickListener(27, this));
        boolean isDataOk = false;
        // Fetches the stored location record for -1L, takes its key and uses that key for the
        // cached location; CacheManager returns null when nothing is cached, which leads to the
        // no-data branch at the end.
        WeatherManager.WeatherLocation locationWeather = CacheManager.weatherLocation(DatabaseManager.get().weatherLocationDB(-1L).getKey());
        if (locationWeather != null) {
            // Current conditions are read with the location's own Key, the same key used for the
            // hourly and daily lists below.
            WeatherManager.WeatherCurrent currentWeather = CacheManager.weatherCurrent(locationWeather.Key);
            if (currentWeather != null) {
                // Content is shown here as soon as current data exists; the block after the daily
                // list does the same for the hourly-only and daily-only cases.
                this.binding.titleText.setVisibility(View.GONE);
                ((ConstraintLayout) this.binding.contentLayout).setVisibility(View.VISIBLE);

                this.binding.subtitleText.setText(locationWeather.LocalizedName);
                // Appends the degree symbol string to the temperature value, for example 24 and
                // the symbol resource gives 24 followed by that symbol.
                this.binding.valueText.setText(currentWeather.getTemperature() + this.getContext().getString(R.string.wgc_weather_o_symbol));
                this.binding.iconView.setImageResource(WeatherManager.getIcon(currentWeather.WeatherIcon));
                this.binding.footerText.setText(currentWeather.WeatherText);
                // The max/min template string holds the placeholders xxxxxx and yyyyyy; for a
                // past-24-hour range of 31 and 24 they become 31 and 24. Concatenating with an
                // empty string converts the numbers to text.
                this.binding.detailText.setText(this.getContext().getString(R.string.wgc_weather_max_min)
                        .replace("xxxxxx", currentWeather.TemperatureSummary.Past24HourRange.getMaximum() + "")
                        .replace("yyyyyy", currentWeather.TemperatureSummary.Past24HourRange.getMinimum() + ""));
                ((FrameLayout) this.binding.cardContainer).setBackgroundResource(WeatherManager.getBackground(currentWeather.WeatherIcon, currentWeather.IsDayTime));
                // Current conditions alone are enough to keep the content visible at the end.
                isDataOk = true;
            }

            // The hourly list is passed to WeatherManager.processHourly before its null check, and
            // then drives the six hourly slots.
            ArrayList hourlyData = CacheManager.weatherHourly(locationWeather.Key);
            WeatherManager.processHourly(hourlyData);
            if (hourlyData != null) {
                // Three parallel lists hold one view per slot: the hour label, the icon and the
                // temperature. Index k in each list refers to the same hourly row, so the add
                // order must match across all three.
                ArrayList textViews = new ArrayList();
                ArrayList imageViews = new ArrayList();
                ArrayList textViews2 = new ArrayList();
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.rowOne).labelView);
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.rowTwo).labelView);
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.rowThree).labelView);
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.itemIconOne).labelView);
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.itemIconTwo).labelView);
                textViews.add((TextViewExt) ((AppItemBinding) this.binding.itemIconThree).labelView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.rowOne).iconView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.rowTwo).iconView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.rowThree).iconView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.itemIconOne).iconView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.itemIconTwo).iconView);
                imageViews.add((ImageView) ((AppItemBinding) this.binding.itemIconThree).iconView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.rowOne).valueView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.rowTwo).valueView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.rowThree).valueView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.itemIconOne).valueView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.itemIconTwo).valueView);
                textViews2.add((TextViewExt) ((AppItemBinding) this.binding.itemIconThree).valueView);
                // Runs over all six slots. If the data is shorter, the remaining slots are
                // cleared, so values from an earlier refresh do not stay on screen; for example, 4
                // entries fill slots 0 to 3 and blank slots 4 and 5.
                for (int k = 0; k < textViews2.size(); k++) {
                    // EpochDateTime is multiplied by 1000 to turn seconds into milliseconds, so
                    // 3600 becomes 3600000, before it is formatted with the kk pattern.
                    if (k < hourlyData.size()) {
                        WeatherManager.WeatherHourly data = (WeatherManager.WeatherHourly) hourlyData.get(k);
                        ((TextViewExt) textViews.get(k)).setText(Logger2.formatDate("kk", data.EpochDateTime * 1000L));
                        ((ImageView) imageViews.get(k)).setImageResource(WeatherManager.getIcon(data.WeatherIcon));
                        ((TextViewExt) textViews2.get(k)).setText(data.getTemperature() + "°");
                    } else {
                        ((TextViewExt) textViews.get(k)).setText("");
                        ((ImageView) imageViews.get(k)).setImageDrawable(null);
                        ((TextViewExt) textViews2.get(k)).setText("");
                    }
                }

                // Any non-null hourly list counts as data, even one that left every slot blank.
                isDataOk = true;
            }

            // Works like the hourly block, with five daily slots and four views per slot.
            ArrayList dailyData = CacheManager.weatherDaily(locationWeather.Key);
            WeatherManager.processDaily(dailyData);
            // Like the hourly list, dailyData goes through processDaily before this null check.
            if (dailyData != null) {
                ArrayList textViews = new ArrayList();
                ArrayList imageViews = new ArrayList();
                ArrayList textViews2 = new ArrayList();
                ArrayList textViews3 = new ArrayList();
                // Each of the four lists is filled in the same order of the five DailyItemBinding
                // fields, so index i in every list refers to one daily row.
                textViews.add(((DailyItemBinding) this.binding.bannerAd).dayText);
                textViews.add(((DailyItemBinding) this.binding.scrollView).dayText);
                textViews.add(((DailyItemBinding) this.binding.statusView).dayText);
                textViews.add(((DailyItemBinding) this.binding.hintText).dayText);
                textViews.add(((DailyItemBinding) this.binding.summaryText).dayText);
                imageViews.add(((DailyItemBinding) this.binding.bannerAd).iconView);
                imageViews.add(((DailyItemBinding) this.binding.scrollView).iconView);
                imageViews.add(((DailyItemBinding) this.binding.statusView).iconView);
                imageViews.add(((DailyItemBinding) this.binding.hintText).iconView);
                imageViews.add(((DailyItemBinding) this.binding.summaryText).iconView);
                textViews2.add(((DailyItemBinding) this.binding.bannerAd).phraseText);
                textViews2.add(((DailyItemBinding) this.binding.scrollView).phraseText);
                textViews2.add(((DailyItemBinding) this.binding.statusView).phraseText);
                textViews2.add(((DailyItemBinding) this.binding.hintText).phraseText);
                textViews2.add(((DailyItemBinding) this.binding.summaryText).phraseText);
                textViews3.add(((DailyItemBinding) this.binding.bannerAd).temperatureText);
                textViews3.add(((DailyItemBinding) this.binding.scrollView).temperatureText);
                textViews3.add(((DailyItemBinding) this.binding.statusView).temperatureText);
                textViews3.add(((DailyItemBinding) this.binding.hintText).temperatureText);
                textViews3.add(((DailyItemBinding) this.binding.summaryText).temperatureText);
                // Runs over the five day labels. Slots past the end of dailyData are blanked, so 3
                // daily entries fill slots 0 to 2 and clear slots 3 and 4.
                for (int i = 0; i < textViews.size(); i++) {
                    if (i < dailyData.size()) {
                        WeatherManager.WeatherDaily data = (WeatherManager.WeatherDaily) dailyData.get(i);
                        // A fresh Calendar in the default time zone is used for each day;
                        // EpochDate is in seconds and is scaled to milliseconds before being set.
                        Calendar calendar = Calendar.getInstance();
                        // getDisplayName with style 1 (Calendar.SHORT) gives the short weekday
                        // name in the default locale. The temperature text is written as minimum
                        // then maximum, so 18 and 27 show as 18° - 27°.
                        calendar.setTimeInMillis(data.EpochDate * 1000L);
                        ((TextViewExt) textViews.get(i)).setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, 1, Locale.getDefault()));
                        ((ImageView) imageViews.get(i)).setImageResource(WeatherManager.getIcon(data.Day.Icon));
                        ((TextViewExt) textViews2.get(i)).setText(data.Day.IconPhrase);
                        ((TextViewExt) textViews3.get(i)).setText(data.Temperature.getMinimum() + "° - " + data.Temperature.getMaximum() + "°");
                    } else {
                        ((TextViewExt) textViews.get(i)).setText("");
                        ((ImageView) imageViews.get(i)).setImageDrawable(null);
                        ((TextViewExt) textViews2.get(i)).setText("");
                        ((TextViewExt) textViews3.get(i)).setText("");
                    }
                }

                // Daily data counts like the other two sections; any one of the three keeps the
                // content area visible.
                isDataOk = true;
            }
            // Shows the content area when any section produced data. When none did, control falls
            // through to the no-data state, the same as when no location is cached.
            if (isDataOk) {
                this.binding.titleText.setVisibility(View.GONE);
                ((ConstraintLayout) this.binding.contentLayout).setVisibility(View.VISIBLE);
                return;
            }
        }
        // No cached weather for the current location
        this.binding.titleText.setText(R.string.no_data);
        // The content area is hidden so only the no-data title shows.
        this.binding.titleText.setVisibility(View.VISIBLE);
        ((ConstraintLayout) this.binding.contentLayout).setVisibility(View.GONE);
    }

    /**
     * EventBus delivers this on the main thread, so it can touch views directly; the subscriber
     * must be registered on the bus for it to run at all.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(WeatherUpdateEvent event) {
        // An update for another location id only logs a message, so this card only redraws for
        // WEATHER_LOCATION_CURRENT_ID.
        if (event.action.equals("action_update_weather")) {
            if (event.id == WeatherLocationDB.WEATHER_LOCATION_CURRENT_ID) {
                this.refreshWeather();
            } else {
                // Log message for an update event from another location, where no refresh happens.
                Logger2.log("không update wgc weather do # current");
            }
        }

        // Checked separately from the update case above; a loading event for the current location
        // only hides the title text and leaves the content area as it is.
        if (event.action.equals("action_loading_weather") && event.id == WeatherLocationDB.WEATHER_LOCATION_CURRENT_ID) {
            this.binding.titleText.setVisibility(View.GONE);
        }

    }

    /**
     * Empty override, so pausing the widget stops nothing and releases nothing here.
     */
    @Override
    public final void onPause() {
    }
}
