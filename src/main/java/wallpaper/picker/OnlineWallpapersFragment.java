/*
 * Shows a paged three-column grid of online wallpapers of one list type. loadWallpapers refuses to
 * start while a load is pending, then queues BackgroundTask mode 0. That task advances the type's
 * paging cursor or offset, fetches a page and posts WallpaperListUpdater. The updater fills the
 * adapter and clears loading, which lets the next load start. The binding, adapter and layout
 * manager are created once and kept across view recreation.
 */
package wallpaper.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;

import app.concurrent.EnumUtils;

import app.click.ActionClickListener;

import app.drawable.HighlightDrawable;

import app.wallpaper.list.WallpaperExtAdapter;

import bindings.AppItemBinding;

import core.AppContext;

import logging.Logger2;

import tasks.TaskRunner;

import listeners.PagingScrollListener;

import views.ViewFinder;

public class OnlineWallpapersFragment extends Fragment {

    public static final int DEFAULT_ID = 0;

    public AppItemBinding binding;
    public FrameLayout rootLayout;
    public WallpaperExtAdapter adapter;
    /**
     * Kept in a field so WallpaperListUpdater can scroll back to the top after replacing the list.
     */
    public GridLayoutManager layoutManager;

    /**
     * 1 is the newest list and 2 the popular list; BackgroundTask builds no URL for any other
     * value.
     */
    public int listType = 1;
    /**
     * Set here and cleared only by WallpaperListUpdater.
     */
    public boolean loading = false;

    // Paging cursor of the newest list
    public long lastPublishedId = 0;

    // Paging offset of the popular list
    public int offset = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // Arguments carrying a "type" string must be set before onCreate, because getArguments()
        // is dereferenced without a check.
        super.onCreate(bundle);
        // listType comes from the "type" string of the arguments.
        listType = EnumUtils.parseWallpaperExtType(getArguments().getString("type"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frees binding.root from its old wrapper so it can be added to the new one.
        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }
        rootLayout = new FrameLayout(getActivity());
        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_wallpaper_ext, container, false);
            FrameLayout layout = (FrameLayout) view;
            // id tracks the view being looked up, so the exception names the first missing one.
            int id = R.id.pb;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
            if (progressBar != null) {
                id = R.id.rcView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                if (recyclerView != null) {
                    id = R.id.tvNoData;
                    TextViewExt noData = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvNoData);
                    if (noData != null) {
                        // panel is the progress bar, content the grid and label the no-data text,
                        // as the casts below rely on.
                        this.binding = new AppItemBinding(layout, layout, progressBar, recyclerView, noData, 5);
                        Context context = getContext();

                        adapter = new WallpaperExtAdapter();
                        adapter.wallpapers = new ArrayList<>();
                        adapter.context = context;
                        // Same tile sizing as the iOS grid: a 1080 px screen with 72 px of margin
                        // gives 336 px wide tiles.
                        adapter.itemWidth = (AppContext.instance.getScreenWidth() - Logger2.dpToPx(context, 24)) / 3;
                        adapter.itemHeight = (AppContext.instance.getScreenHeight() * adapter.itemWidth) / AppContext.instance.getScreenWidth();
                        adapter.requestOptions = new HighlightDrawable();
                        adapter.requestOptions.setBounds(0, 0, adapter.itemWidth, adapter.itemHeight);

                        layoutManager = new GridLayoutManager(getContext(), 3);
                        ((RecyclerView) binding.content).setLayoutManager(layoutManager);
                        ((RecyclerView) binding.content).setHasFixedSize(true);
                        ((RecyclerView) binding.content).setAdapter(adapter);
                        ((RecyclerView) binding.content).addOnScrollListener(new PagingScrollListener(2, this));
                        ((TextViewExt) binding.label).setOnClickListener(new ActionClickListener(18, this));
                        // The first load replaces the list; for the popular list this also resets
                        // the offset to 0.
                        loadWallpapers(false);
                        this.rootLayout.addView((FrameLayout) binding.root);
                        return this.rootLayout;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // On recreation only the kept binding is wrapped again; no fetch is queued.
        this.rootLayout.addView((FrameLayout) binding.root);
        return this.rootLayout;
    }

    /**
     * append true adds the next page; false reloads from the start and replaces the list.
     */
    public final void loadWallpapers(boolean append) {
        // Calls made while a fetch is pending are dropped, so repeated scroll events cannot stack
        // requests.
        if (loading) {
            return;
        }
        loading = true;
        ((ProgressBar) binding.panel).setVisibility(View.VISIBLE);
        ((TextViewExt) binding.label).setVisibility(View.GONE);
        TaskRunner.execute(new BackgroundTask(0, this, append));
    }

}
