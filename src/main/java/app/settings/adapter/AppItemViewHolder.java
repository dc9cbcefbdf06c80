/*
 * Holds one row of an app list. It sizes the row's icon from the launcher's icon-size setting and
 * sends badge taps as action 0 and whole-row taps as action 1 to AppListActionListener.
 */
package app.settings.adapter;

import app.home.SearchResultAdapter;
import app.settings.LauncherSettings;
import app.ui.binding.AppItemHolder;
import app.recycler.BaseViewHolder;

public final class AppItemViewHolder extends BaseViewHolder {
    public final SearchResultAdapter adapter;

    public final AppItemHolder binding;

    public AppItemViewHolder(SearchResultAdapter adapter, AppItemHolder binding) {
        super(binding.container);

        this.adapter = adapter;
        this.binding = binding;

        int iconSize = LauncherSettings.getInstance().getIconSize();
        this.binding.appItem.setIconSize(iconSize);

        this.binding.badgeView.setOnClickListener(new AppListActionListener(this, 0));
        this.binding.container.setOnClickListener(new AppListActionListener(this, 1));
    }
}
