/*
 * Settings screen for a single category, named by the "nameDefault" intent extra, showing its apps
 * in a four-column grid. onCreate checks the required views and closes the screen if the name is
 * missing or empty. Otherwise it sets up the grid adapter, starts a background task and titles the
 * action bar with the name. A result for request 2210 carries a JSON array of
 * packageName/className pairs. Each pair that resolves to a known App is stored against this
 * category and appended to the grid. On back, a deferred action is queued only if at least one app
 * was added.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.SearchResultAdapter;

import childbindings.CategoryItemBinding;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.DeferredAction;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;

import hosts.HostListener;

import logging.Logger2;

import helpers.RecyclerViewHelper;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;

import tasks.TaskRunner;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsALChild extends BaseThemedActivity {
    public static final int defaultFlag = 0;

    public CategoryItemBinding binding;
    public SearchResultAdapter appAdapter;

    /**
     * Set only in onActivityResult, once an app has been resolved and saved; it decides whether
     * onBackPressed queues DeferredAction(3).
     */
    public boolean appsChanged = false;
    /**
     * Starts as an empty string, so if reading the extra throws, the title stays empty and the
     * emptiness check closes the screen.
     */
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_settings_al_child, null, false);
        // Every view of the layout is required; the id of the first missing one is reported below.
        int id = R.id.actionbar;
        // As in the sibling screen, id tracks the view being looked up so the exception below can
        // name the first one missing.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.banner;
            Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
            if (banner != null) {
                id = R.id.pb;
                ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
                if (pb != null) {
                    id = R.id.rcView;
                    RecyclerView rcView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                    if (rcView != null) {
                        id = R.id.statusView;
                        StatusView statusView = (StatusView) ViewFinder.findChildViewById(view, R.id.statusView);
                        if (statusView != null) {
                            binding = new CategoryItemBinding((RelativeLayout) view, actionbar, banner, pb, rcView,
                                    statusView, 3);
                            setContentView(binding.getRootView());

                            try {
                                title = getIntent().getStringExtra("nameDefault");
                            } catch (Exception ignored) {
                            }
                            // TextUtils.isEmpty is true for both null and "", so a missing extra
                            // and an empty one both end the activity before any adapter or task is
                            // set up.
                            if (TextUtils.isEmpty(title)) {
                                finish();
                                return;
                            }

                            appAdapter = new SearchResultAdapter(this, 2);
                            appAdapter.host = new HostListener(19, this);
                            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                            binding.recyclerView.setHasFixedSize(true);
                            binding.recyclerView.setAdapter(appAdapter);
                            // Only the bottom padding is set; left, top and right become zero,
                            // replacing any padding from the layout.
                            binding.recyclerView.setPadding(
                                    0, 0, 0,
                                    getResources().getDimensionPixelSize(R.dimen.settings_margin_tb_large)
                            );
                            // The task is started before the title is set, but both happen in this
                            // same onCreate call once the adapter is attached.
                            TaskRunner.execute(new androidx.activity.b_2(12, this));
                            binding.actionbar.setTitle(title);
                            RecyclerViewHelper.attach(binding.recyclerView);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        if (appsChanged) {
            TaskRunner.execute(new DeferredAction(3));
        }
        super.onBackPressed();
    }

    @Override
    public final void setListeners() {
        binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled result or one without data is ignored and changes
        // nothing.
        if (requestCode == 2210 && resultCode == -1 && data != null) {
            try {
                List<App> appList = new ArrayList<>();
                // Example: a "data" extra of [{"packageName":"a","className":"b"}] gives one
                // entry; if findApp returns null for a/b, it is skipped and nothing is saved.
                JSONArray jo = new JSONArray(data.getStringExtra("data"));
                for (int i = 0; i < jo.length(); i++) {
                    JSONObject jo2 = jo.getJSONObject(i);
                    App app = AppManager.get().findApp(jo2.getString("packageName"), jo2.getString("className"));
                    if (app != null) {
                        appsChanged = true;
                        // Saved per app as soon as it resolves, keyed by package name and this
                        // category's title, before the adapter is touched.
                        DatabaseManager.get().alSaveApp(app.getPackageName(), title);
                        appList.add(app);
                    }
                }
                // The adapter is updated once after the loop rather than per app, and not at all
                // when nothing resolved.
                if (appList.size() > 0) {
                    appAdapter.items.addAll(appList);
                    appAdapter.notifyDataChanged();
                }
            } catch (Exception e) {
                Logger2.log(e);
            }
        }
    }
}
