package listeners;

import androidx.recyclerview.widget.RecyclerView;

import wallpaper.picker.OnlineWallpapersFragment;

/**
 * Endless lists: kind 2 is the online wallpaper grid, which asks for its next page once it is
 * scrolled down to its end. The fragment ignores the request while a page is loading.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public PagingScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 2:
            default: {
                OnlineWallpapersFragment fragment = (OnlineWallpapersFragment) target;
                // Only a scroll down that cannot go any further loads more.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    fragment.loadWallpapers(true);
                }
            }
        }
    }
}
