/*
 * Holds one app tile for AppListAdapter, keeping the adapter and view binding so its tap and
 * long-press listeners, both built with code 1, can reach the row.
 */
package app.home;

import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import app.binding.AppItemViewBinding;

import app.recycler.BaseViewHolder;

public final class AppItemHolder extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    public final AppListAdapter adapter;

    public final AppItemViewBinding binding;

    public AppItemHolder(AppListAdapter appListAdapter, AppItemViewBinding appItemViewBinding) {
        // The binding root is the tile itself, so it serves as the holder's item view.
        super((AppItemViewLite) appItemViewBinding.root);
        this.adapter = appListAdapter;
        this.binding = appItemViewBinding;
        ((AppItemViewLite) appItemViewBinding.root).setOnClickListener(new ActionClickListener(this, 1, appItemViewBinding));
        ((AppItemViewLite) appItemViewBinding.root).setOnLongClickListener(new ActionLongClickListener(this, 1, appItemViewBinding));
    }
}
