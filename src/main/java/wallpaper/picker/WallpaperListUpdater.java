/*
 * Applies one fetched page to OnlineWallpapersFragment on the UI thread. It hides the progress
 * bar, then replaces or appends the adapter data. It scrolls to the top only after a replace and
 * shows the no-data label when the list is empty. Finally it clears loading so another fetch can
 * start.
 */
package wallpaper.picker;

import android.view.View;
import android.widget.ProgressBar;

import com.home.base.view.TextViewExt;

import java.util.ArrayList;

public final class WallpaperListUpdater implements Runnable {

    public final ArrayList wallpapers;
    public final boolean append;
    public final OnlineWallpapersFragment fragment;

    public WallpaperListUpdater(OnlineWallpapersFragment fragment, boolean append, ArrayList list) {
        this.fragment = fragment;
        this.append = append;
        this.wallpapers = list;
    }

    @Override
    public final void run() {
        OnlineWallpapersFragment fragment = this.fragment;
        ((ProgressBar) fragment.binding.panel).setVisibility(View.GONE);
        boolean append = this.append;
        // A replace clears the old items before the new page is added.
        if (!append) {
            fragment.adapter.wallpapers.clear();
        }
        fragment.adapter.wallpapers.addAll(this.wallpapers);
        fragment.adapter.notifyDataSetChanged();
        // Appended pages keep the current scroll position.
        if (!append) {
            fragment.layoutManager.scrollToPosition(0);
        }
        // The no-data label shows only while the whole list is empty.
        if (fragment.adapter.wallpapers.size() == 0) {
            ((TextViewExt) fragment.binding.label).setVisibility(View.VISIBLE);
        } else {
            ((TextViewExt) fragment.binding.label).setVisibility(View.GONE);
        }
        // Done last; this reopens the loadWallpapers guard.
        fragment.loading = false;
    }
}
