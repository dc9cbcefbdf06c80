package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Binds the two rows of the widget picker list. Header row (kind 10): image is the photos preview,
 * extra the weather preview, leading the battery column and trailing the clock column. Widget row
 * (kind 6): image is the app icon, extra the divider, trailing the label, and the root also fills
 * the fourth place. The int argument is not used.
 */
public final class LayoutBinding {
    public final ViewGroup root;
    public final ImageView image;
    public final View extra;
    public final ViewGroup leading;
    public final View trailing;

    public LayoutBinding(ViewGroup root, ImageView image, View extra, ViewGroup leading, View trailing, int kind) {
        this.root = root;
        this.image = image;
        this.extra = extra;
        this.leading = leading;
        this.trailing = trailing;
    }

    public View getRoot() {
        return root;
    }
}
