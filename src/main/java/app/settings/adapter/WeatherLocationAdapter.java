/*
 * Fills the weather location list in settings. Each row shows a saved location's name, its local
 * time or a my-location label, and its current conditions. Location details and current weather
 * are read from CacheManager by key on every bind. The locations list and the context field must
 * be set before the list is shown, because getItemCount and binding use them directly.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import callbacks.AdapterListener;
import app.ui.binding.WeatherBlockUVBinding;
import app.util.Interpolations;

public final class WeatherLocationAdapter extends RecyclerView.Adapter {
    public ArrayList locations;

    public AdapterListener listener;

    public Context context;

    public WeatherLocationAdapter() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = Interpolations.inflate(parent, R.layout.item_activity_settings_weather_list_location, parent, false);
        // The inflated root is the CardView itself, and it is passed to the binding twice, as both
        // root and card.
        CardView card = (CardView) itemView;

        // Children are looked up one by one, and id tracks the current lookup, so the exception
        // names the first missing view.
        int id = R.id.rlContent;
        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(itemView, id);

        if (rlContent != null) {
            id = R.id.tvMaxMin;
            TextViewExt tvMaxMin = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

            if (tvMaxMin != null) {
                id = R.id.tvName;
                TextViewExt tvName = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                if (tvName != null) {
                    id = R.id.tvTemp;
                    TextViewExt tvTemp = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                    if (tvTemp != null) {
                        id = R.id.tvTime;
                        TextViewExt tvTime = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                        if (tvTime != null) {
                            id = R.id.tvWeatherText;
                            TextViewExt tvWeatherText = (TextViewExt) ViewBindings.findChildViewById(itemView, id);

                            if (tvWeatherText != null) {
                                return new WeatherLocationViewHolder(this, new WeatherBlockUVBinding(card, card, rlContent, tvMaxMin, tvName, tvTemp, tvTime, tvWeatherText));
                            }
                        }
                    }
                }
            }
        }

        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherLocationViewHolder locationViewHolder = (WeatherLocationViewHolder) holder;
        WeatherLocationDB location = (WeatherLocationDB) this.locations.get(position);
        // The row's own record supplies only the key and the id. The rest comes from the cached
        // location, and the current-location row puts that place name in the time slot instead of
        // a clock.
        WeatherManager.WeatherLocation loc = CacheManager.weatherLocation(location.getKey());

        // id -1 marks the current device location
        if (location.getId() == WeatherLocationDB.WEATHER_LOCATION_CURRENT_ID) {
            ((TextViewExt) locationViewHolder.binding.name).setText(R.string.settings_weather_list_my_location);
            ((TextViewExt) locationViewHolder.binding.time).setText(loc.LocalizedName + ", " + loc.Country.LocalizedName);
        } else {
            ((TextViewExt) locationViewHolder.binding.name).setText(loc.LocalizedName + ", " + loc.Country.LocalizedName);

            // Other rows show the clock of the location's own time zone. For example, 9 hours and
            // 5 minutes give 9:05: only the minutes are zero-padded, and Locale.US keeps the
            // digits ASCII.
            Calendar localCal = Calendar.getInstance(TimeZone.getTimeZone(loc.TimeZone.Name));

            ((TextViewExt) locationViewHolder.binding.time).setText(localCal.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", localCal.get(Calendar.MINUTE)));
        }

        // Current conditions are looked up by the cached location's Key; when there is no entry,
        // the else branch runs.
        WeatherManager.WeatherCurrent current = CacheManager.weatherCurrent(loc.Key);

        // The background is chosen from the weather icon and the day flag, and the max/min text
        // fills the xxxxxx and yyyyyy placeholders with the past 24-hour maximum and minimum.
        // Without cached conditions the row gets the accu_bg_1 background and empty texts, which
        // also clears values left over from a recycled row.
        if (current != null) {
            ((RelativeLayout) locationViewHolder.binding.content).setBackgroundResource(WeatherManager.getBackground(current.WeatherIcon, current.IsDayTime));
            ((TextViewExt) locationViewHolder.binding.temp).setText(current.getTemperature() + this.context.getString(R.string.wgc_weather_o_symbol));
            ((TextViewExt) locationViewHolder.binding.weatherText).setText(current.WeatherText);
            ((TextViewExt) locationViewHolder.binding.maxMin).setText(this.context.getString(R.string.wgc_weather_max_min).replace("xxxxxx", current.TemperatureSummary.Past24HourRange.getMaximum() + "").replace("yyyyyy", current.TemperatureSummary.Past24HourRange.getMinimum() + ""));
        } else {
            ((RelativeLayout) locationViewHolder.binding.content).setBackgroundResource(R.drawable.accu_bg_1);
            ((TextViewExt) locationViewHolder.binding.temp).setText("");
            ((TextViewExt) locationViewHolder.binding.weatherText).setText("");
            ((TextViewExt) locationViewHolder.binding.maxMin).setText("");
        }
    }

    @Override
    public final int getItemCount() {
        // Throws if locations was never set; an empty list shows no rows.
        return this.locations.size();
    }
}
