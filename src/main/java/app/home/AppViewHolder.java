/*
 * Holds one search-result row for AppSearchAdapter: it sizes the icon to the launcher's icon-size
 * setting and attaches kind 0 click and long-click listeners to the row container.
 */
package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.LauncherSettings;
import app.binding.AppItemBinding;
import app.recycler.BaseViewHolder;

public final class AppViewHolder extends BaseViewHolder {
    public final AppSearchAdapter adapter;
    public final AppItemBinding binding;

    public AppViewHolder(AppSearchAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        // The cast requires LinearLayout params on the icon; width and height both take the icon
        // size, so the icon is square, e.g. 144 by 144.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) ((ImageView) binding.icon).getLayoutParams());
        params.width = LauncherSettings.getInstance().getIconSize();
        params.height = LauncherSettings.getInstance().getIconSize();
        ((ImageView) binding.icon).setLayoutParams(params);

        ((LinearLayout) binding.container).setOnClickListener(new ActionClickListener(this, 0, binding));
        ((LinearLayout) binding.container).setOnLongClickListener(new ActionLongClickListener(this, 0, binding));
    }
}
