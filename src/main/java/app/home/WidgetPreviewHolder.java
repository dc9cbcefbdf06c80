package app.home;

import app.click.HolderClickListener;
import app.layout.LayoutBinding;
import app.recycler.BaseViewHolder;

/**
 * A row for PopupItemAdapter. Clicks anywhere on its root go to HolderClickListener with this
 * holder.
 */
public final class WidgetPreviewHolder extends BaseViewHolder {
    public final PopupItemAdapter adapter;
    public final LayoutBinding binding;

    public WidgetPreviewHolder(PopupItemAdapter adapter, LayoutBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        binding.getRoot().setOnClickListener(new HolderClickListener(7, this));
    }
}
