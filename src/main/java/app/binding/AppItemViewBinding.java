package app.binding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bo.ios.launcher.R;

/**
 * R8 merged two small holders into this class. As a view binding it holds a root view and the one
 * view it shows: an app row of the app list (appItem, appItemView: an AppItemViewLite that is its
 * own root) or a wallpaper grid cell (ivIcon: the ImageView root of item_wallpaper). As the owner
 * of the clock-city list of EditWgcClockActivity (kind 10) it holds that activity and the
 * ItemTouchHelper that drags the rows (handler). Fields the other use does not fill stay null.
 */
public final class AppItemViewBinding {
    public final Object root;
    public final Object appItem;
    public final Object appItemView;
    public final Object ivIcon;
    public final Object activity;
    public final Object handler;

    /** A view binding; kind tells the callers apart and is not stored. */
    public AppItemViewBinding(View root, int kind, View item) {
        this.root = root;
        this.appItem = item;
        this.appItemView = item;
        this.ivIcon = item;
        this.activity = null;
        this.handler = null;
    }

    /** The owner of a draggable list: the activity that shows it and the helper that drags its rows. */
    public AppItemViewBinding(Activity activity, ItemTouchHelper handler, int kind) {
        this.root = null;
        this.appItem = null;
        this.appItemView = null;
        this.ivIcon = null;
        this.activity = activity;
        this.handler = handler;
    }

    /** Inflates one wallpaper grid cell; the RecyclerView attaches it itself. */
    public static AppItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
        return new AppItemViewBinding(root, 0, root);
    }
}
