/*
 * Builds the header row of the widget picker. It pads the row and two of its groups by the
 * page-gap setting and gives each of the four shortcut views a PickWidgetClickListener: the
 * ImageView extra picks group 0, the RoundedImageView image group 1, trailing group 2 and leading
 * group 3.
 */
package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.LauncherSettings;
import com.makeramen.roundedimageview.RoundedImageView;
import app.layout.LayoutBinding;
import app.recycler.BaseViewHolder;

public final class PickWidgetHeaderHolder extends BaseViewHolder {
    public final PickWidgetAdapter adapter;

    public PickWidgetHeaderHolder(PickWidgetAdapter adapter, LayoutBinding binding) {
        super((LinearLayout) binding.root);

        this.adapter = adapter;

        ((LinearLayout) binding.root).setPadding(LauncherSettings.getInstance().getPageGap() * 2, 0, LauncherSettings.getInstance().getPageGap() * 2, 0);
        ((LinearLayout) binding.leading).setPadding(0, 0, LauncherSettings.getInstance().getPageGap(), 0);
        ((LinearLayout) binding.trailing).setPadding(LauncherSettings.getInstance().getPageGap(), 0, 0, 0);

        ((ImageView) binding.extra).setOnClickListener(new PickWidgetClickListener(this, 0));
        ((RoundedImageView) binding.image).setOnClickListener(new PickWidgetClickListener(this, 1));
        ((LinearLayout) binding.trailing).setOnClickListener(new PickWidgetClickListener(this, 2));
        ((LinearLayout) binding.leading).setOnClickListener(new PickWidgetClickListener(this, 3));
    }
}
