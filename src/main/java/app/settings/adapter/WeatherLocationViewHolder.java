/*
 * Holds one card of the weather location list. The card is both the row root and the tap target,
 * sending taps to ActionClickListener with action code 16, and VIEW_TYPE is 0.
 */
package app.settings.adapter;

import androidx.cardview.widget.CardView;

import app.click.ActionClickListener;
import app.ui.binding.WeatherBlockUVBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class WeatherLocationViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    public final WeatherLocationAdapter adapter;

    public final WeatherBlockUVBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public WeatherLocationViewHolder(WeatherLocationAdapter adapter, WeatherBlockUVBinding binding) {
        super((CardView) binding.card);

        this.adapter = adapter;
        this.binding = binding;

        ((CardView) this.binding.card).setOnClickListener(new ActionClickListener(16, this));
    }
}
