/*
 * Bundles the container layout, app item view and badge image of one app item so callers reach all
 * three through one object; each final field is set once, in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

public final class AppItemHolder {
    public final RelativeLayout container;
    public final AppItemViewLite appItem;
    public final ImageView badgeView;

    // The int argument is not used.
    public AppItemHolder(
            final RelativeLayout container,
            final AppItemViewLite appItem,
            final ImageView badgeView,
            int nof
    ) {
        this.container = container;
        this.appItem = appItem;
        this.badgeView = badgeView;
    }
}
