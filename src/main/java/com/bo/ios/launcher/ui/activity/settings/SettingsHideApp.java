/*
 * An activity that shows hidden apps in a four-column grid and hides more apps when a picker
 * result comes back. onCreate inflates the layout, checks each required view, builds the binding
 * and adapter, then starts a background task through TaskRunner. onActivityResult parses the
 * returned JSON and writes a hide record for each resolved app. It also deletes that app's item
 * and appends the app to the adapter. The appsHidden flag links that result to onBackPressed,
 * which marks the running Home instance for recreation.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.b_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.SearchResultAdapter;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.ui.widget.HelpBinding;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import logging.Logger2;

import folders.FolderListener;

import tasks.TaskRunner;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsHideApp extends BaseThemedActivity {

    public HelpBinding binding;
    public SearchResultAdapter adapter;
    /**
     * Becomes true as soon as one returned entry resolves to an installed app. Nothing resets it,
     * so it stays true for the life of this activity.
     */
    public boolean appsHidden = false;

    public static final int defaultResult = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with request code 2210, RESULT_OK and a non-null intent are processed;
        // anything else returns before parsing.
        if (requestCode != 2210 || intent == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            // The picked apps arrive as a JSON array of package/class name pairs.
            List<App> hiddenApps = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(intent.getStringExtra("data"));
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // Entries whose package/class pair does not resolve give null and are skipped with
                // no database change.
                App app = AppManager.get().findApp(jsonObject.getString("packageName"), jsonObject.getString("className"));
                if (app != null) {
                    this.appsHidden = true;
                    // The hide record is written before the item is deleted, and both happen
                    // before the app reaches the local list.
                    DatabaseManager.get().addHideApp(app.getPackageName(), app.getClassName());
                    DatabaseManager.get().deleteItem(app);
                    hiddenApps.add(app);
                }
            }
            // The adapter is touched only if something resolved. For example, with three entries
            // of which one is unknown, two apps are appended and one notify follows.
            if (hiddenApps.size() > 0) {
                this.adapter.items.addAll(hiddenApps);
                this.adapter.notifyDataChanged();
            }
        } catch (Exception e) {
            // A malformed or missing data extra, or a missing key, lands here and is logged. Apps
            // handled earlier in the loop keep their database changes but are not added to the
            // adapter, because addAll runs after the loop.
            Logger2.error(e);
        }
    }

    @Override
    public final void onBackPressed() {
        // Home.current is static and may be null when no home instance exists; in that case the
        // flag is simply not set.
        if (this.appsHidden && Home.current != null) {
            Home.current.needsRecreate = true;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // i holds the id being looked up so a missing view can be named in the error.
        int i = R.id.actionbar;
        // The view is inflated without a parent, and setContentView later attaches its root.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_hide_app, null, false);
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(view, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.banner;
            Banner banner = (Banner) ViewFinder.find(view, R.id.banner);
            if (banner != null) {
                i = R.id.pb;
                ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, R.id.pb);
                if (progressBar != null) {
                    i = R.id.rcView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, R.id.rcView);
                    if (recyclerView != null) {
                        i = R.id.statusView;
                        StatusView statusView = (StatusView) ViewFinder.find(view, R.id.statusView);
                        if (statusView != null) {
                            i = R.id.tvMsg;
                            TextViewExt tvMsg = (TextViewExt) ViewFinder.find(view, R.id.tvMsg);
                            if (tvMsg != null) {
                                // The root is cast to RelativeLayout, so the layout's top element
                                // must be one, or a ClassCastException is thrown.
                                this.binding = new HelpBinding((RelativeLayout) view, actionbar, banner, progressBar, recyclerView, statusView, tvMsg, 2);
                                setContentView(this.binding.getRoot());
                                this.adapter = new SearchResultAdapter(this, 3);
                                this.adapter.host = new FolderListener(26, this);
                                // Four columns per grid row.
                                this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                                this.binding.recyclerView.setHasFixedSize(true);
                                this.binding.recyclerView.setAdapter(this.adapter);
                                // The task is handed this activity only after the adapter is
                                // created and attached to the list.
                                TaskRunner.execute(new b_2(15, this));
                                RecyclerViewHelper.setupRecyclerView(this.binding.recyclerView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. i then holds that view's id, so the message names
        // the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void initListeners() {
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 8));
    }
}
