/*
 * Bundles a container layout with its icon image and label text so callers reach the three views
 * of one item together; the final fields are fixed at construction and never reassigned.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.home.base.view.TextViewExt;

public final class ItemViewHolder {
    public final RelativeLayout container;
    public final ImageView iconView;
    public final TextViewExt labelView;

    // The int argument is not used.
    public ItemViewHolder(final RelativeLayout container,
                          final ImageView iconView,
                          final TextViewExt labelView,
                          int noc
    ) {
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
