/*
 * Shows the cached weather for one saved location, chosen by the "idDB" fragment argument.
 * onCreate reads that id and subscribes to EventBus, and onDestroy unsubscribes. onCreateView
 * inflates and binds the layout once, sets up the hourly and daily lists, then fills everything
 * through refreshWeather. refreshWeather follows a chain from the database row to the cached
 * location, current conditions, hourly forecast and daily forecast, and hides sections whose data
 * is absent. Matching update events run refreshWeather again on the main thread.
 */
package wallpaper.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeatherLayoutBinding;
import app.wallpaper.list.WeatherDailyAdapter;
import app.wallpaper.list.WeatherHourlyAdapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.WeatherLocationDB;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockNormal;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockPressure;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockUV;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockWind;
import com.home.base.view.TextViewExt;

import tasks.WeatherBlockPostTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import tasks.TaskRunner;

import events.WeatherUpdateEvent;

import views.ViewFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields are public and keep their values across view recreation: binding and both adapters are
 * created only on the first onCreateView.
 */
public class WeatherFragment extends Fragment {
    /**
     * Created together with binding; its hours list is replaced wholesale by each successful
     * refresh.
     */
    public WeatherHourlyAdapter hourlyAdapter;
    public WeatherDailyAdapter dailyAdapter;
    /**
     * Null until the first onCreateView finishes binding; refreshWeather returns false while it is
     * null.
     */
    public WeatherLayoutBinding binding;
    /**
     * A new wrapper is made on every onCreateView, because the kept rootView must be moved out of
     * the previous one.
     */
    public FrameLayout container;
    // -2 until a location id is read from the arguments
    public long dbId = -2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; Bundle.getLong returns 0 for a missing "idDB" key,
        // not -2.
        dbId = getArguments().getLong("idDB");
        // The guard stops the fragment from being registered a second time when onCreate runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The old wrapper is emptied so binding.rootView loses its parent; Android rejects adding
        // a view that still has a parent.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        container = new FrameLayout(getActivity());

        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_weather, group, false);
            // id of the view being looked up, reported when it is missing
            int id = R.id.blockCloud;
            // Each lookup moves id to the view being searched and breaks out at the first miss,
            // leaving binding null. For example, if blockUV is absent, id stays R.id.blockUV and
            // the exception below names that resource.
            lookup:
            {
                WeatherBlockNormal blockCloud = (WeatherBlockNormal) ViewFinder.findChildViewById(view, id);
                if (blockCloud == null) break lookup;
                id = R.id.blockFeel;
                WeatherBlockNormal blockFeel = (WeatherBlockNormal) ViewFinder.findChildViewById(view, id);
                if (blockFeel == null) break lookup;
                id = R.id.blockHumidity;
                WeatherBlockNormal blockHumidity = (WeatherBlockNormal) ViewFinder.findChildViewById(view, id);
                if (blockHumidity == null) break lookup;
                id = R.id.blockPrecipitation;
                WeatherBlockNormal blockPrecipitation = (WeatherBlockNormal) ViewFinder.findChildViewById(view, id);
                if (blockPrecipitation == null) break lookup;
                id = R.id.blockPressure;
                WeatherBlockPressure blockPressure = (WeatherBlockPressure) ViewFinder.findChildViewById(view, id);
                if (blockPressure == null) break lookup;
                id = R.id.blockUV;
                WeatherBlockUV blockUV = (WeatherBlockUV) ViewFinder.findChildViewById(view, id);
                if (blockUV == null) break lookup;
                id = R.id.blockVisibility;
                WeatherBlockNormal blockVisibility = (WeatherBlockNormal) ViewFinder.findChildViewById(view, id);
                if (blockVisibility == null) break lookup;
                id = R.id.blockWind;
                WeatherBlockWind blockWind = (WeatherBlockWind) ViewFinder.findChildViewById(view, id);
                if (blockWind == null) break lookup;
                id = R.id.current_tvMaxMin;
                TextViewExt currentTvMaxMin = (TextViewExt) ViewFinder.findChildViewById(view, id);
                if (currentTvMaxMin == null) break lookup;
                id = R.id.current_tvTemp;
                TextViewExt currentTvTemp = (TextViewExt) ViewFinder.findChildViewById(view, id);
                if (currentTvTemp == null) break lookup;
                id = R.id.current_tvWeatherText;
                TextViewExt currentTvWeatherText = (TextViewExt) ViewFinder.findChildViewById(view, id);
                if (currentTvWeatherText == null) break lookup;
                id = R.id.llBlock;
                LinearLayout llBlock = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (llBlock == null) break lookup;
                id = R.id.llCurrent;
                LinearLayout llCurrent = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (llCurrent == null) break lookup;
                id = R.id.llDaily;
                LinearLayout llDaily = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (llDaily == null) break lookup;
                id = R.id.llHourly;
                LinearLayout llHourly = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (llHourly == null) break lookup;
                id = R.id.pb;
                ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, id);
                if (pb == null) break lookup;
                id = R.id.rcDaily;
                RecyclerView rcDaily = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (rcDaily == null) break lookup;
                id = R.id.rcHourly;
                RecyclerView rcHourly = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (rcHourly == null) break lookup;
                id = R.id.tvLocation;
                TextViewExt tvLocation = (TextViewExt) ViewFinder.findChildViewById(view, id);
                if (tvLocation == null) break lookup;

                // The cast requires the root of fragment_weather to be a FrameLayout.
                binding = new WeatherLayoutBinding((FrameLayout) view, blockCloud, blockFeel, blockHumidity,
                        blockPrecipitation, blockPressure, blockUV, blockVisibility, blockWind,
                        currentTvMaxMin, currentTvTemp, currentTvWeatherText, llBlock, llCurrent,
                        llDaily, llHourly, pb, rcDaily, rcHourly, tvLocation);
            }
            // Binding is only still null when the labeled block was left early.
            if (binding == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }

            // The hourly list scrolls horizontally. Its adapter starts with an empty list so that
            // refreshes can clear and refill it.
            binding.rcHourly.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rcHourly.setHasFixedSize(true);
            hourlyAdapter = new WeatherHourlyAdapter();
            hourlyAdapter.hours = new ArrayList<>();
            binding.rcHourly.setAdapter(hourlyAdapter);

            // 1 is LinearLayoutManager.VERTICAL, so the daily list scrolls vertically.
            binding.rcDaily.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
            binding.rcDaily.setHasFixedSize(true);
            dailyAdapter = new WeatherDailyAdapter();
            dailyAdapter.days = new ArrayList<>();
            binding.rcDaily.setAdapter(dailyAdapter);
        }
        // Runs on every onCreateView, including when binding was reused, so a recreated view shows
        // the current cache. The result is handed to BackgroundTask.
        boolean refreshed = refreshWeather();
        // BackgroundTask is started only when PermissionManager.locationWeatherCheck passes.
        if (PermissionManager.locationWeatherCheck(getContext())) {
            TaskRunner.execute(new BackgroundTask(1, this, refreshed));
        }
        container.addView(binding.rootView);
        return container;
    }

    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true only when current conditions were found and every section was filled. An early
     * false leaves the earlier views as they were, and the progress bar stays visible.
     */
    public final boolean refreshWeather() {
        // A dbId of -2 means onCreate has not yet read the argument.
        if (getContext() == null || binding == null || dbId == -2) return false;

        WeatherLocationDB weatherLocationDB = DatabaseManager.get().weatherLocationDB(dbId);
        if (weatherLocationDB == null) return false;

        // The database row supplies only a key. The cached location's own Key is then used for the
        // current, hourly and daily lookups.
        WeatherManager.WeatherLocation weatherLocation = CacheManager.weatherLocation(weatherLocationDB.getKey());
        if (weatherLocation == null) return false;
        binding.tvLocation.setText(weatherLocation.LocalizedName);

        WeatherManager.WeatherCurrent weatherCurrent = CacheManager.weatherCurrent(weatherLocation.Key);
        // Without current conditions both the summary and the detail blocks are hidden, and the
        // forecasts are not loaded.
        if (weatherCurrent == null) {
            binding.llCurrent.setVisibility(View.GONE);
            binding.llBlock.setVisibility(View.GONE);
            return false;
        }
        binding.llCurrent.setVisibility(View.VISIBLE);
        binding.llBlock.setVisibility(View.VISIBLE);

        binding.currentTvTemp.setText(weatherCurrent.getTemperature() + getString(R.string.wgc_weather_o_symbol));
        binding.currentTvWeatherText.setText(weatherCurrent.WeatherText);
        // The resource holds the placeholders "xxxxxx" and "yyyyyy". A 24-hour range of 30 and 21
        // puts 30 in the first and 21 in the second.
        binding.currentTvMaxMin.setText(getString(R.string.wgc_weather_max_min)
                .replace("xxxxxx", "" + weatherCurrent.TemperatureSummary.Past24HourRange.getMaximum())
                .replace("yyyyyy", "" + weatherCurrent.TemperatureSummary.Past24HourRange.getMinimum()));

        WeatherBlockUV blockUV = this.binding.blockUV;
        int uvIndex = weatherCurrent.UVIndex;
        String uvIndexText = weatherCurrent.UVIndexText;
        ((TextViewExt) blockUV.binding.content).setText("" + uvIndex);
        ((TextViewExt) blockUV.binding.status).setText(uvIndexText);
        // The index and 6 go to WeatherBlockPostTask, which is posted to the view's message queue
        // instead of running immediately.
        blockUV.post(new WeatherBlockPostTask(blockUV, uvIndex, 6));

        this.binding.blockPrecipitation.setContent(weatherCurrent.PrecipitationSummary.getPast24Hours());
        this.binding.blockPrecipitation.setStatus(getString(R.string.weather_prec_status));

        this.binding.blockWind.setContent(weatherCurrent.Wind);

        // For a humidity of 55 the content reads "55 %". The dew point replaces "xxxxxx" in the
        // status text.
        this.binding.blockHumidity.setContent(weatherCurrent.IndoorRelativeHumidity+ " %");
        this.binding.blockHumidity.setStatus(getString(R.string.weather_humidity_msg).replace("xxxxxx", weatherCurrent.getDewPoint()+""));

        this.binding.blockFeel.setContent(weatherCurrent.getRealFeelTemperature());
        this.binding.blockFeel.setStatus(weatherCurrent.getRealFeelTemperaturePhrase());

        WeatherBlockPressure blockPressure = this.binding.blockPressure;
        WeatherManager.Value pressure = weatherCurrent.Pressure;
        // PressureTendency is read before the null check on Pressure, so it must be non-null even
        // when Pressure is null.
        String tendencyCode = weatherCurrent.PressureTendency.Code;
        if (pressure != null) {
            // The metric value goes on its own line above the unit; 1013 becomes "1013\nhPa".
            blockPressure.binding.pressureText.setText(pressure.Metric.getValueInt() + "\nhPa");
            blockPressure.binding.pressureCenter.setPressure(pressure);
            // "F" falling, "R" rising, anything else steady
            if (tendencyCode.equals("F")) {
                blockPressure.binding.tendencyIcon
                        .setImageResource(R.drawable.weather_pressure_iv_down);
            } else if (tendencyCode.equals("R")) {
                blockPressure.binding.tendencyIcon
                        .setImageResource(R.drawable.weather_pressure_iv_up);
            } else {
                blockPressure.binding.tendencyIcon
                        .setImageResource(R.drawable.weather_pressure_iv_steady);
            }
        }

        this.binding.blockVisibility.setContent(weatherCurrent.getVisibility());
        this.binding.blockCloud.setContent(weatherCurrent.CloudCover + "%");

        ArrayList<WeatherManager.WeatherHourly> weatherHourlies = CacheManager.weatherHourly(weatherLocation.Key);
        // The list is handed to WeatherManager.processHourly before the null and size check below.
        WeatherManager.processHourly(weatherHourlies);
        if (weatherHourlies != null && weatherHourlies.size() > 0) {
            this.binding.llHourly.setVisibility(View.VISIBLE);
            // Clearing and refilling keeps the adapter's own list instance, so the adapter sees
            // the new rows after notifyDataSetChanged.
            this.hourlyAdapter.hours.clear();
            this.hourlyAdapter.hours.addAll(weatherHourlies);
            this.hourlyAdapter.notifyDataSetChanged();
        } else this.binding.llHourly.setVisibility(View.GONE);

        ArrayList<WeatherManager.WeatherDaily> weatherDailies= CacheManager.weatherDaily(weatherLocation.Key);
        // The same pattern as the hourly list: process, then copy into the adapter or hide the
        // section when the list is null or empty.
        WeatherManager.processDaily(weatherDailies);
        if (weatherDailies != null && weatherDailies.size() > 0) {
            this.binding.llDaily.setVisibility(View.VISIBLE);
            this.dailyAdapter.days.clear();
            this.dailyAdapter.days.addAll(weatherDailies);
            this.dailyAdapter.notifyDataSetChanged();
        } else this.binding.llDaily.setVisibility(View.GONE);

        // The progress bar is hidden only here, after every section has been handled.
        this.binding.pb.setVisibility(View.GONE);
        return true;
    }

    /**
     * MAIN delivery lets refreshWeather touch views directly. Only the "action_update_weather"
     * action for this fragment's own dbId triggers a refresh, and action must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherUpdateEvent weatherUpdateEvent) {
        if (weatherUpdateEvent.action.equals("action_update_weather") && weatherUpdateEvent.id==dbId) {
            refreshWeather();
        }
    }
}
