/*
 * Builds the wallpaper-list settings screen by inflating its layout, checking that each required
 * child view exists, wrapping the found views in a WallpapersBinding and showing them in a
 * three-column grid fed by a WallpaperAdapter. The binding and adapter fields are assigned only in
 * onCreate. initListeners reads the binding, so it works only once onCreate has set it. If any
 * required view is absent, onCreate throws instead of showing the screen.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.b_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionbarListener;
import base.BaseActivity;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import adapter.WallpaperAdapter;

import tasks.TaskRunner;

import views.ViewBinder;

import bindings.WallpapersBinding;

import util.ViewUtils;

public class SettingsWallpapers extends BaseActivity {
    /**
     * Set once in onCreate after all view lookups succeed, and null before that.
     */
    public WallpapersBinding binding;
    public WallpaperAdapter adapter;

    @Override
    public final void initListeners() {
        // The listener gets this activity and the fixed code 12. ActionbarListener decides what
        // that code selects.
        binding.actionbar.setSettingsChildActionbarListener(new ActionbarListener(this, 12));
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent, so its root view is returned directly and can
        // be cast to RelativeLayout further down.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_settings_wallpapers, null, false);

        // id always holds the view being looked up, so the exception at the end names the first
        // missing one. For example, if the actionbar is found but the banner is not, id is
        // R.id.banner when the chain drops out.
        int id = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewBinder.findChildViewById(inflate, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.banner;
            // The banner and status view must exist or the screen fails, even though neither is
            // passed to the binding.
            Banner banner = (Banner) ViewBinder.findChildViewById(inflate, R.id.banner);
            if (banner != null) {
                id = R.id.pb;
                ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.pb);
                if (progressBar != null) {
                    id = R.id.rcView;
                    RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(inflate, R.id.rcView);
                    if (recyclerView != null) {
                        id = R.id.statusView;
                        StatusView statusView = (StatusView) ViewBinder.findChildViewById(inflate, R.id.statusView);
                        if (statusView != null) {
                            id = R.id.tvNoData;
                            TextViewExt tvNoData = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvNoData);
                            if (tvNoData != null) {
                                // The cast requires the layout's root element to be a
                                // RelativeLayout; any other root throws ClassCastException here.
                                RelativeLayout root = (RelativeLayout) inflate;

                                binding = new WallpapersBinding(
                                        root,

                                        actionbar,
                                        progressBar,
                                        recyclerView,
                                        tvNoData,

                                        1
                                );

                                setContentView(root);

                                adapter = new WallpaperAdapter(SettingsWallpapers.this);

                                // The span count of 3 places three wallpapers in each row.
                                binding.rcView.setLayoutManager(new GridLayoutManager(this, 3));
                                // Tells RecyclerView that changes to the adapter's items do not
                                // change the list's own size, so it can skip a full relayout.
                                binding.rcView.setHasFixedSize(true);
                                binding.rcView.setAdapter(adapter);
                                // Only the bottom padding is set, to the large settings margin,
                                // while left, top and right stay at zero.
                                binding.rcView.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.settings_margin_tb_large));

                                TaskRunner.execute(new b_2(13, this));
                                ViewUtils.setupRecycler(binding.rcView);

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName gives the full
        // package-qualified name of the id.
        String message = "Missing required view with ID: ";
        message = message.concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
