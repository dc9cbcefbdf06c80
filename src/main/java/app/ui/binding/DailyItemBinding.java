/*
 * Holds the four child views of one forecast-day row, found by id in bind. Each view is exposed
 * under two field names that point at the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import views.ViewFinder;

/**
 * Views of one forecast day (item_activity_weather_daily, also included five times in
 * wgc_weather44): weekday, icon, phrase and temperature range. The large weather card reads them
 * as dayText, iconView, phraseText and temperatureText.
 */
public final class DailyItemBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextViewExt tvDate;
    public final TextViewExt tvTemp;
    public final TextViewExt tvWeatherText;
    public final ImageView iconView;
    public final TextViewExt dayText;
    public final TextViewExt temperatureText;
    public final TextViewExt phraseText;

    /**
     * Each alias field receives the same object as its original, so a change made through one
     * shows through the other.
     */
    public DailyItemBinding(LinearLayout rootView, ImageView ivIcon, TextViewExt tvDate, TextViewExt tvTemp,
            TextViewExt tvWeatherText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvTemp = tvTemp;
        this.tvWeatherText = tvWeatherText;
        this.iconView = ivIcon;
        this.dayText = tvDate;
        this.temperatureText = tvTemp;
        this.phraseText = tvWeatherText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DailyItemBinding bind(View rootView) {
        // The ids are looked up one after another and id always holds the one being looked up, so
        // when a lookup returns null the exception names the first missing view.
        int id = R.id.ivIcon;
        ImageView ivIcon = ViewFinder.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tvDate;
            TextViewExt tvDate = ViewFinder.findChildViewById(rootView, id);
            if (tvDate != null) {
                id = R.id.tvTemp;
                TextViewExt tvTemp = ViewFinder.findChildViewById(rootView, id);
                if (tvTemp != null) {
                    id = R.id.tvWeatherText;
                    TextViewExt tvWeatherText = ViewFinder.findChildViewById(rootView, id);
                    if (tvWeatherText != null) {
                        // The root must be a LinearLayout; any other view type fails here with a
                        // ClassCastException.
                        return new DailyItemBinding((LinearLayout) rootView, ivIcon, tvDate, tvTemp, tvWeatherText);
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so a partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
