/*
 * Keeps the views of one weather page in final fields that the constructor sets once, and getRoot
 * hands back the frame that holds the page. After the root, the parameters follow the field order,
 * which is alphabetical by name, so each argument lands in the field of the same name. Adding a
 * new view at its alphabetical place in both lists keeps them matching.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockNormal;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockPressure;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockUV;
import com.bo.ios.launcher.ui.view.widget.weather.WeatherBlockWind;
import com.home.base.view.TextViewExt;

/**
 * Views of fragment_weather, one page of the weather screen: current conditions, the hourly and
 * daily lists and the detail blocks.
 */
public final class WeatherLayoutBinding {
    public final FrameLayout rootView;
    /**
     * Five of the eight detail blocks share the type WeatherBlockNormal (cloud, feel, humidity,
     * precipitation, visibility), so swapping two of them in the call still compiles. Only the
     * pressure, UV and wind blocks have types of their own.
     */
    public final WeatherBlockNormal blockCloud;
    public final WeatherBlockNormal blockFeel;
    public final WeatherBlockNormal blockHumidity;
    public final WeatherBlockNormal blockPrecipitation;
    public final WeatherBlockPressure blockPressure;
    public final WeatherBlockUV blockUV;
    public final WeatherBlockNormal blockVisibility;
    public final WeatherBlockWind blockWind;
    /**
     * The three current-condition texts and tvLocation are all TextViewExt, so only their position
     * in the call keeps them apart.
     */
    public final TextViewExt currentTvMaxMin;
    public final TextViewExt currentTvTemp;
    public final TextViewExt currentTvWeatherText;
    public final LinearLayout llBlock;
    public final LinearLayout llCurrent;
    public final LinearLayout llDaily;
    public final LinearLayout llHourly;
    public final ProgressBar pb;
    /**
     * rcDaily and rcHourly share a type as well, so which list is daily and which is hourly
     * depends on argument order alone.
     */
    public final RecyclerView rcDaily;
    public final RecyclerView rcHourly;
    public final TextViewExt tvLocation;

    public WeatherLayoutBinding(FrameLayout rootView, WeatherBlockNormal blockCloud, WeatherBlockNormal blockFeel,
            WeatherBlockNormal blockHumidity, WeatherBlockNormal blockPrecipitation, WeatherBlockPressure blockPressure,
            WeatherBlockUV blockUV, WeatherBlockNormal blockVisibility, WeatherBlockWind blockWind,
            TextViewExt currentTvMaxMin, TextViewExt currentTvTemp, TextViewExt currentTvWeatherText,
            LinearLayout llBlock, LinearLayout llCurrent, LinearLayout llDaily, LinearLayout llHourly, ProgressBar pb,
            RecyclerView rcDaily, RecyclerView rcHourly, TextViewExt tvLocation) {
        this.rootView = rootView;
        this.blockCloud = blockCloud;
        this.blockFeel = blockFeel;
        this.blockHumidity = blockHumidity;
        this.blockPrecipitation = blockPrecipitation;
        this.blockPressure = blockPressure;
        this.blockUV = blockUV;
        this.blockVisibility = blockVisibility;
        this.blockWind = blockWind;
        this.currentTvMaxMin = currentTvMaxMin;
        this.currentTvTemp = currentTvTemp;
        this.currentTvWeatherText = currentTvWeatherText;
        this.llBlock = llBlock;
        this.llCurrent = llCurrent;
        this.llDaily = llDaily;
        this.llHourly = llHourly;
        this.pb = pb;
        this.rcDaily = rcDaily;
        this.rcHourly = rcHourly;
        this.tvLocation = tvLocation;
    }

    /**
     * Returns the rootView given to the constructor, the same frame on every call.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
