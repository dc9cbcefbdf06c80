/*
 * An activity that lists installed icon packs in a vertical list. onCreate checks the three
 * required views, builds the holder and attaches a MultiTypeAdapter whose owner is a
 * NumberPickerListener for this activity. onPostCreate then starts a background task through
 * TaskRunner. collectIconPacks appends one IconPackItem for each activity matching a given intent.
 * It skips this app's own package, activities AppManager does not know, and items already in the
 * list.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import callbacks.NumberPickerListener;
import app.ui.binding.ActionbarListHolder;
import ui.list.adapters.MultiTypeAdapter;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.settings.IconPackItem;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;

import tasks.TaskRunner;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;

public class SettingsIconPacks extends BaseThemedActivity {

    public static final int defaultResult = 0;
    public ActionbarListHolder binding;
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // i holds the id being looked up so a missing view can be named in the error.
        int i = R.id.actionbar;
        View view = getLayoutInflater().inflate(R.layout.activity_settings_icon_packs, null, false);
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(view, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.rcView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, R.id.rcView);
            if (recyclerView != null) {
                i = R.id.statusView;
                StatusView statusView = (StatusView) ViewFinder.find(view, R.id.statusView);
                if (statusView != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    // The holder takes the root, actionbar and list plus a trailing 1. The status
                    // view is checked for presence but not passed in.
                    this.binding = new ActionbarListHolder(layout, actionbar, recyclerView, 1);
                    setContentView(layout);
                    this.adapter = new MultiTypeAdapter(2);
                    this.adapter.owner = new NumberPickerListener(21, this);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in
                    // normal, not reversed, order.
                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    this.binding.recyclerView.setHasFixedSize(true);
                    this.binding.recyclerView.setAdapter(this.adapter);
                    // Only bottom padding is added, using the large settings margin, so the last
                    // row clears the screen edge.
                    this.binding.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.settings_margin_tb_large));
                    RecyclerViewHelper.setupRecyclerView(this.binding.recyclerView);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The task starts in onPostCreate, after onCreate has built the binding and adapter it may
        // reach through this activity.
        TaskRunner.execute(new b_2(16, this));
    }

    @Override
    public final void initListeners() {
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 10));
    }

    /**
     * Appends to the caller's list rather than building a new one. Calls with different intents
     * therefore add to one list, and entries found twice are merged by the contains check.
     */
    public final void collectIconPacks(ArrayList<IconPackItem> iconPacks, Intent intent) {
        // Flags are 0, so every activity that resolves the intent is considered, with no filtering
        // by flag.
        Iterator<ResolveInfo> iterator = getPackageManager().queryIntentActivities(intent, 0).iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = iterator.next();
            // Activities from this launcher's own package are never offered as icon packs.
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                ActivityInfo activityInfo = info.activityInfo;
                // The lookup uses the activity name as the class name; activities without a
                // matching App are dropped.
                App app = AppManager.get().findApp(activityInfo.packageName, activityInfo.name);
                if (app != null) {
                    // The item is built from the App's package, label and default icon, with false
                    // passed to getIconAppDefault.
                    IconPackItem iconPackItem = new IconPackItem(app.getPackageName(), app.getLabel(), app.getIconAppDefault(false));
                    // Duplicate detection relies on IconPackItem.equals and scans the whole list,
                    // so a pack matched by two intents is added once when the items compare equal.
                    if (!iconPacks.contains(iconPackItem)) {
                        iconPacks.add(iconPackItem);
                    }
                }
            }
        }
    }
}
