package app.home;

import app.click.ActionClickListener;
import bindings.AppItemBinding;
import app.recycler.BaseViewHolder;

/**
 * A row for PopupItemAdapter. Clicks anywhere on its root go to ActionClickListener with this
 * holder.
 */
public final class WidgetPreviewHolder extends BaseViewHolder {
    public final PopupItemAdapter adapter;
    public final AppItemBinding binding;

    public WidgetPreviewHolder(PopupItemAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        binding.getRoot().setOnClickListener(new ActionClickListener(7, this));
    }
}
