/*
 * Holds one row of PickWidgetAdapter in its Home-based mode and sends taps on the row container to
 * app.click.ActionClickListener with kind 6 and this holder.
 */
package app.home;

import app.click.ActionClickListener;
import app.ui.binding.ItemViewHolder;
import app.recycler.BaseViewHolder;

public final class ContactViewHolder extends BaseViewHolder {
    public final PickWidgetAdapter adapter;
    public final ItemViewHolder binding;

    public ContactViewHolder(PickWidgetAdapter adapter, ItemViewHolder binding) {
        super(binding.container);

        this.adapter = adapter;
        this.binding = binding;

        binding.container.setOnClickListener(new ActionClickListener(6, this));
    }
}
