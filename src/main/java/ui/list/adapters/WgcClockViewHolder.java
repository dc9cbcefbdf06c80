/*
 * Wraps one clock city row. Taps on the row go to ActionClickListener mode 8, and touches on the
 * drag handle go to ActionTouchListener type 0, which starts the drag on press.
 */
package ui.list.adapters;

import app.click.ActionClickListener;
import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class WgcClockViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final MultiTypeAdapter adapter;

    public final ItemBinding binding;

    public WgcClockViewHolder(MultiTypeAdapter multiTypeAdapter, ItemBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = itemBinding;
        itemBinding.root.setOnClickListener(new ActionClickListener(8, this));
        itemBinding.dragHandle.setOnTouchListener(new ActionTouchListener(0, this));
    }
}
