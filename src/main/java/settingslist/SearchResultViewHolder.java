package settingslist;

import androidx.recyclerview.widget.RecyclerView;

import adapters.WeatherSearchAdapter;
import app.click.ActionClickListener;
import app.ui.binding.ItemViewHolder;

/**
 * Holder for one city found by the weather location search; row clicks go through
 * ActionClickListener with code 17, which adds the city.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    // the only view type of the search result list
    public static final int viewType = 0;

    public final WeatherSearchAdapter adapter;
    public final ItemViewHolder binding;

    public SearchResultViewHolder(WeatherSearchAdapter adapter, ItemViewHolder binding) {
        super(binding.container);
        this.adapter = adapter;
        this.binding = binding;
        binding.container.setOnClickListener(new ActionClickListener(17, this));
    }
}
