/*
 * Holds one image item for WallpaperExtAdapter: it attaches a click listener to the root view and
 * sizes the icon to the adapter's item dimensions when created.
 */
package app.wallpaper.list;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.binding.AppItemViewBinding;
import app.click.ActionClickListener;
import app.recycler.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperExtHolder extends BaseViewHolder {

    public static final int NO_TYPE = 0;
    public final WallpaperExtAdapter adapter;
    public final AppItemViewBinding binding;

    public WallpaperExtHolder(WallpaperExtAdapter adapter, AppItemViewBinding binding) {
        super((ImageView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ImageView) binding.root).setOnClickListener(new ActionClickListener(10, this));
        // The cast requires the icon's layout params to be RecyclerView.LayoutParams. Changing
        // width and height in place takes effect at the next layout pass, and here that comes when
        // the view is attached.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) ((ImageView) binding.ivIcon).getLayoutParams();
        params.width = adapter.itemWidth;
        params.height = adapter.itemHeight;
    }
}
