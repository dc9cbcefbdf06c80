/*
 * Holds one lite app row for a MultiTypeAdapter and sends taps on the whole row to
 * ActionClickListener with action code 13.
 */
package app.settings.adapter;

import app.click.ActionClickListener;
import app.ui.items.AppItemBinding;
import ui.list.adapters.MultiTypeAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class LiteAppViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;

    public final AppItemBinding binding;

    public LiteAppViewHolder(MultiTypeAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        this.binding.getRoot().setOnClickListener(new ActionClickListener(13, this));
    }
}
