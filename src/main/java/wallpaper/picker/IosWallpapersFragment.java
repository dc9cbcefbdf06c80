/*
 * Shows wallpapers in a three-column grid. The first onCreateView inflates the layout, checks its
 * three required views, and builds the binding and a WallpaperAdapter whose tile size comes from
 * the screen size. It then starts loadWallpapers, which shows the progress bar, hides the empty
 * text and queues a task with TaskRunner. Later onCreateView calls reuse the binding inside a new
 * FrameLayout without reloading.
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

import layouts.ListScreenBinding;

import app.click.ActionClickListener;

import app.drawable.HighlightDrawable;

import app.wallpaper.list.WallpaperAdapter;

import core.AppContext;

import logging.Logger2;

import tasks.TaskRunner;

import views.ViewFinder;

public class IosWallpapersFragment extends Fragment {

    public static final int DEFAULT_ID = 0;

    /**
     * Created once and kept for the fragment's life, so recreated views reuse the same grid and
     * adapter.
     */
    public ListScreenBinding binding;
    public FrameLayout rootLayout;
    public WallpaperAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log("onCreate FragmentWallpapersIOS " + this);
        // Emptying the old wrapper frees binding.root from its parent. Without this, adding it to
        // the new wrapper would throw, because a view can have only one parent.
        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }
        rootLayout = new FrameLayout(getActivity());

        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_wallpaper_ios, container, false);
            // id tracks the view currently looked up, so the exception names the first missing
            // one.
            int id = R.id.pb;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
            if (progressBar != null) {
                id = R.id.rcView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                if (recyclerView != null) {
                    id = R.id.tvNoData;
                    TextViewExt noData = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvNoData);
                    if (noData != null) {
                        FrameLayout layout = (FrameLayout) view;
                        this.binding = new ListScreenBinding(layout, progressBar, recyclerView, noData, 14);

                        Context context = getContext();

                        adapter = new WallpaperAdapter();
                        adapter.wallpapers = new ArrayList<>();
                        adapter.context = context;
                        // The width is a third of the screen width minus dpToPx(context, 24). For
                        // example, 1080 and 72 give 336.
                        adapter.itemWidth = (AppContext.instance.getScreenWidth() - Logger2.dpToPx(context, 24)) / 3;
                        // The height keeps the screen's aspect ratio. For example, 2340 * 336 /
                        // 1080 = 728, using integer division.
                        adapter.itemHeight = (AppContext.instance.getScreenHeight() * adapter.itemWidth) / AppContext.instance.getScreenWidth();
                        adapter.requestOptions = new HighlightDrawable();
                        // The placeholder drawable is sized to exactly one tile.
                        adapter.requestOptions.setBounds(0, 0, adapter.itemWidth, adapter.itemHeight);

                        RecyclerView list = binding.list;
                        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        binding.list.setHasFixedSize(true);
                        binding.list.setAdapter(adapter);
                        binding.emptyText.setOnClickListener(new ActionClickListener(19, this));
                        loadWallpapers();
                        this.rootLayout.addView(binding.root);
                        return this.rootLayout;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // On recreation the existing binding is only wrapped again; no new load starts.
        this.rootLayout.addView(binding.root);
        return this.rootLayout;
    }

    /**
     * There is no in-progress guard, so each call queues another task.
     */
    public final void loadWallpapers() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        TaskRunner.execute(new androidx.activity.b_2(19, this));
    }

}
