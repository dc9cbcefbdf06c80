/*
 * Holds one row of the touch-action list in SettingsOptionAdapter mode 0 and keeps the adapter and
 * binding. Taps on the row go to ActionClickListener with action code 12.
 */
package app.settings.adapter;

import app.click.ActionClickListener;
import app.ui.binding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class TouchActionViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    public final SettingsOptionAdapter adapter;

    public final ItemBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public TouchActionViewHolder(SettingsOptionAdapter adapter, ItemBinding binding) {
        super(binding.root);

        this.adapter = adapter;
        this.binding = binding;

        this.binding.root.setOnClickListener(
                new ActionClickListener(12, this));
    }
}
