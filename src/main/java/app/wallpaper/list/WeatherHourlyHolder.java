/*
 * Holds one hourly weather row; WeatherHourlyAdapter sets binding right after construction.
 */
package app.wallpaper.list;

import android.view.View;

import app.recycler.BaseViewHolder;
import app.ui.items.AppItemBinding;

public final class WeatherHourlyHolder extends BaseViewHolder {
    public AppItemBinding binding;

    public WeatherHourlyHolder(View v) {
        super(v);
    }
}
