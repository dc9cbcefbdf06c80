/*
 * Holds one lite app row for a MultiTypeAdapter. VIEW_TYPE is 0, assigned in the static block, and
 * taps on the whole row go to ActionClickListener with action code 14.
 */
package app.settings.adapter;

import app.click.ActionClickListener;
import app.ui.items.AppItemBinding;
import ui.list.adapters.MultiTypeAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class LiteAppItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    public final MultiTypeAdapter adapter;

    public final AppItemBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public LiteAppItemViewHolder(MultiTypeAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        this.binding.getRoot().setOnClickListener(new ActionClickListener(14, this));
    }
}
