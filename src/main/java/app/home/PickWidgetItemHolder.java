/*
 * Holds one widget-group row of PickWidgetAdapter: taps on the root go to
 * app.click.ActionClickListener with kind 5 and this holder, and the root is padded horizontally
 * by twice the page-gap setting.
 */
package app.home;

import app.click.ActionClickListener;
import app.settings.LauncherSettings;
import app.layout.LayoutBinding;
import app.recycler.BaseViewHolder;

public final class PickWidgetItemHolder extends BaseViewHolder {
    public final PickWidgetAdapter adapter;
    public final LayoutBinding binding;

    public PickWidgetItemHolder(PickWidgetAdapter adapter, LayoutBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        binding.getRoot().setOnClickListener(new ActionClickListener(5, this));
        binding.getRoot().setPadding(LauncherSettings.getInstance().getPageGap() * 2, 0, LauncherSettings.getInstance().getPageGap() * 2, 0);
    }
}
