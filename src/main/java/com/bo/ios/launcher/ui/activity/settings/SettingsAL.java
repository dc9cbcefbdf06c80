/*
 * Settings screen that toggles the app-library preference and lets the user reorder a vertical
 * list of entries by dragging. onCreate checks that every required view of the layout exists and
 * wraps them in a binding. It sets the switch from the stored preference, attaches the adapter and
 * drag support to the list, and starts a background task. setListeners, called from elsewhere in
 * the activity lifecycle, wires the action bar, the reset image and the switch. Leaving via back
 * writes the adapter's items through DatabaseManager only when categoriesChanged has been set.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RequestQueue;

import listeners.SettingsCheckedListener;

import app.click.ActionClickListener;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.DeferredAction;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.google.android.gms.internal.measurement.l3_2;
import com.home.base.ads.Banner;

import ui.list.adapters.DragCallback;
import ui.list.adapters.MultiTypeAdapter;

import app.settings.LauncherSettings;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SettingsAlTask;

import tasks.TaskRunner;

import androidx.recyclerview.widget.ItemTouchHelper;

import views.ViewFinder;

public class SettingsAL extends BaseThemedActivity {
    public static final int defaultFlag = 0;

    public RequestQueue binding;
    public MultiTypeAdapter adapter;

    /**
     * Read only in onBackPressed; while false, going back saves nothing and schedules no deferred
     * action.
     */
    public boolean categoriesChanged = false;

    @Override
    public final void onBackPressed() {
        // The items are saved in the adapter's current order, so a drag-reordered list is stored
        // as shown; DeferredAction(2) is queued only after the save call has been made.
        if (categoriesChanged) {
            DatabaseManager.get().alSaveCategories(adapter.getItems());
            TaskRunner.execute(new DeferredAction(2));
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the layout's own root is returned; it
        // is later cast to RelativeLayout and handed to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_al, null, false);
        // Every view of the layout is required; the id of the first missing one is reported below.
        int id = R.id.actionbar;
        // Each lookup first records its id in id, so when a lookup returns null the nesting falls
        // through with id naming that view.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.banner;
            Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
            if (banner != null) {
                id = R.id.cvFolder;
                CardView cvFolder = (CardView) ViewFinder.findChildViewById(view, R.id.cvFolder);
                if (cvFolder != null) {
                    id = R.id.ivReset;
                    ImageView ivReset = (ImageView) ViewFinder.findChildViewById(view, R.id.ivReset);
                    if (ivReset != null) {
                        id = R.id.llContent;
                        LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContent);
                        if (llContent != null) {
                            id = R.id.nestedScrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(view,
                                    R.id.nestedScrollView);
                            if (nestedScrollView != null) {
                                id = R.id.pb;
                                ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
                                if (pb != null) {
                                    id = R.id.rcView;
                                    RecyclerView rcView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                                    if (rcView != null) {
                                        id = R.id.statusView;
                                        StatusView statusView = (StatusView) ViewFinder.findChildViewById(view,
                                                R.id.statusView);
                                        if (statusView != null) {
                                            id = R.id.swAL;
                                            Switch swAL = (Switch) ViewFinder.findChildViewById(view, R.id.swAL);
                                            if (swAL != null) {
                                                // The binding is built only once all eleven views
                                                // have been found, which is why no null check is
                                                // needed on its fields afterwards.
                                                binding = new RequestQueue((RelativeLayout) view, actionbar, banner,
                                                        cvFolder, ivReset, llContent, nestedScrollView, pb, rcView,
                                                        statusView, swAL);
                                                // Content is set from the binding's root, the same
                                                // view that was inflated, so the views found above
                                                // are the ones displayed.
                                                setContentView(binding.getRootView());

                                                ((Switch) binding.delivery).setChecked(LauncherSettings.getInstance()
                                                        .get(R.string.pref_key__app_library, Boolean.TRUE));
                                                // The adapter must exist before the touch helper
                                                // below, because DragCallback is given this same
                                                // instance to reorder.
                                                adapter = new MultiTypeAdapter(1);
                                                ((RecyclerView) binding.waitingList).setLayoutManager(
                                                        new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                ((RecyclerView) binding.waitingList).setHasFixedSize(true);
                                                ((RecyclerView) binding.waitingList).setAdapter(adapter);

                                                // Drag support comes from DragCallback driving an
                                                // ItemTouchHelper; the helper only works after
                                                // attachToRecyclerView binds it to the list.
                                                ItemTouchHelper ith = new ItemTouchHelper(new DragCallback(adapter, 1));
                                                ith.attachToRecyclerView((RecyclerView) binding.waitingList);
                                                // The adapter's owner keeps this activity and the
                                                // attached touch helper, so the adapter can reach
                                                // both after onCreate returns.
                                                adapter.owner = new l3_2(this, ith, 11);
                                                // The task starts last, once the adapter and list
                                                // are fully set up, so anything it passes to the
                                                // adapter has a configured list to show in.
                                                TaskRunner.execute(new SettingsAlTask(this, 0));
                                                // Returning here skips the exception below, which is
                                                // reached only when a lookup failed.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if actionbar, banner and cvFolder are found but ivReset is not, id was last set
        // to R.id.ivReset, so the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void refreshCardColors() {
        super.refreshCardColors();
        // Only dark mode replaces the list background; in light mode the list keeps the background
        // it already has.
        if (LauncherSettings.getInstance().isDarkMode()) {
            ((RecyclerView) binding.waitingList).setBackgroundResource(R.drawable.settings_bg_block_dark);
        }
    }

    @Override
    public final void setListeners() {
        ((SettingsActionbar) binding.secondaryView).setSettingsChildActionbarListener(new IndexedOwnerRef(this, 0));
        ((ImageView) binding.thumbnail).setOnClickListener(new ActionClickListener(4, this));
        ((Switch) binding.delivery).setOnCheckedChangeListener(new SettingsCheckedListener(3, this));
    }
}
