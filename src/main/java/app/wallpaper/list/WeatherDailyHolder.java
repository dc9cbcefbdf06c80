/*
 * Holds one daily weather row, with its binding assigned by WeatherDailyAdapter after
 * construction.
 */
package app.wallpaper.list;

import android.view.View;

import app.recycler.BaseViewHolder;
import app.ui.binding.DailyItemBinding;

public final class WeatherDailyHolder extends BaseViewHolder {
    public DailyItemBinding binding;

    public WeatherDailyHolder(View view) {
        super(view);
    }
}
