/*
 * Wraps one city row, keeping its adapter and binding, and sends taps anywhere on the row to
 * ActionClickListener with mode 9.
 */
package ui.list.adapters;

import app.click.ActionClickListener;
import app.ui.binding.ItemViewHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class PickCityViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final PickCityAdapter adapter;

    public final ItemViewHolder binding;

    public PickCityViewHolder(PickCityAdapter pickCityAdapter, ItemViewHolder itemViewHolder) {
        super(itemViewHolder.container);
        this.adapter = pickCityAdapter;
        this.binding = itemViewHolder;
        itemViewHolder.container.setOnClickListener(new ActionClickListener(9, this));
    }
}
