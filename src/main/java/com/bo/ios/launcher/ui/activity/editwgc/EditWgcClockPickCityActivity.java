/*
 * Hosts a city list with a search field for one clock widget item. The intent supplies the item's
 * itemId and an optional slot position. The current setting is read from LauncherSettings into
 * value: the single clock city when position is -1, or the city in that slot otherwise. onCreate
 * builds the binding and an empty PickCityAdapter wired to an x0 callback, and onPostCreate then
 * starts a CityPickTask through TaskRunner. Text changes in the search field go to a
 * SearchTextWatcher, and the image view in binding.thumbnail gets an ActionClickListener.
 */
package com.bo.ios.launcher.ui.activity.editwgc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import ui.list.adapters.PickCityAdapter;

import base.BaseActivity;

import app.click.ActionClickListener;

import clockedit.CityPickTask;

import app.ui.binding.RequestQueue;

import app.task.x0;

import app.ui.widget.SearchTextWatcher;

import logging.Logger2;

import app.settings.LauncherSettings;

import tasks.TaskRunner;

import views.ViewFinder;

import java.util.ArrayList;

public class EditWgcClockPickCityActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;
    public RequestQueue binding;
    public int itemId;
    /**
     * -1 means no slot was given; onCreate overwrites this field from the "position" extra.
     */
    public int position = -1;
    /**
     * The item's setting as read once in onCreate; this class does not refresh it afterwards.
     */
    public String value;
    public PickCityAdapter adapter;
    public final ArrayList cities = new ArrayList<>();

    static {
        DEFAULT_VALUE = 0;
    }

    // --------------------------------------- LIFECYCLE -------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the content view exists. The flags let content draw under the system bars
        // while keeping the layout stable.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // Looks up each required view; the id of the first missing one is reported.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_wgc_clock_pick_city, null, false);
        // missingId moves ahead of each lookup, so the thrown message names the first view not
        // found; for example, it names ivSearch if that lookup returns null.
        int missingId = R.id.etSearch;
        EditTextExt etSearch = (EditTextExt) ViewFinder.findChildViewById(view, R.id.etSearch);
        if (etSearch != null) {
            missingId = R.id.ivDelete;
            ImageView ivDelete = (ImageView) ViewFinder.findChildViewById(view, R.id.ivDelete);
            if (ivDelete != null) {
                missingId = R.id.ivSearch;
                ImageView ivSearch = (ImageView) ViewFinder.findChildViewById(view, R.id.ivSearch);
                if (ivSearch != null) {
                    missingId = R.id.pb;
                    ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
                    if (pb != null) {
                        missingId = R.id.rcView;
                        RecyclerView rcView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rcView);
                        if (rcView != null) {
                            missingId = R.id.rlHeader;
                            RelativeLayout rlHeader = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlHeader);
                            if (rlHeader != null) {
                                missingId = R.id.rlSearch;
                                RelativeLayout rlSearch = (RelativeLayout) ViewFinder.findChildViewById(view,
                                        R.id.rlSearch);
                                if (rlSearch != null) {
                                    missingId = R.id.statusView;
                                    StatusView statusView = (StatusView) ViewFinder.findChildViewById(view,
                                            R.id.statusView);
                                    if (statusView != null) {
                                        missingId = R.id.tvCancel;
                                        TextViewExt tvCancel = (TextViewExt) ViewFinder.findChildViewById(view,
                                                R.id.tvCancel);
                                        if (tvCancel != null) {
                                            missingId = R.id.tvTitle;
                                            TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(view,
                                                    R.id.tvTitle);
                                            if (tvTitle != null) {
                                                // The inflated root is the RelativeLayout passed
                                                // first to the RequestQueue binding, and
                                                // setContentView takes the binding's root view.
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new RequestQueue(root, etSearch, ivDelete, ivSearch, pb,
                                                        rcView, rlHeader, rlSearch, statusView, tvCancel, tvTitle);
                                                setContentView(binding.getRootView());

                                                // Both extras default to -1, and an itemId of -1 is
                                                // passed on to LauncherSettings unchanged.
                                                itemId = getIntent().getIntExtra("itemId", -1);
                                                position = getIntent().getIntExtra("position", -1);
                                                // Position -1 selects the item's single clock city.
                                                // Any other value selects the city stored in that
                                                // slot, the same slots 0 to 3 that
                                                // EditWgcClockActivity lists.
                                                if (position == -1) {
                                                    value = LauncherSettings.getInstance().getClockCity(itemId);
                                                } else {
                                                    value = LauncherSettings.getInstance().getClockCityAt(itemId,
                                                            position);
                                                }

                                                Logger2.info("value " + value + "  position " + position);

                                                x0 callback = new x0(15, this);
                                                // The adapter starts with an empty item list and no
                                                // selected row (selectedIndex -1). Its listener is
                                                // an x0 built with mode 15 and this activity.
                                                PickCityAdapter pickCityAdapter = new PickCityAdapter();
                                                pickCityAdapter.items = new ArrayList<>();
                                                pickCityAdapter.selectedIndex = -1;
                                                pickCityAdapter.listener = callback;
                                                // binding.responseDelivery holds the RecyclerView,
                                                // which gets a vertical linear layout manager and
                                                // this adapter before any data arrives.
                                                adapter = pickCityAdapter;
                                                ((RecyclerView) binding.responseDelivery).setLayoutManager(
                                                        new LinearLayoutManager(EditWgcClockPickCityActivity.this));
                                                ((RecyclerView) binding.responseDelivery).setHasFixedSize(true);
                                                ((RecyclerView) binding.responseDelivery).setAdapter(adapter);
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate and onStart, so the task starts only once binding and
        // adapter exist; the task is built with this activity and mode 0.
        super.onPostCreate(savedInstanceState);

        TaskRunner.execute(new CityPickTask(this, 0));
    }

    /**
     * This method casts the EditTextExt in binding.secondaryView and the ImageView in
     * binding.thumbnail, so it depends on onCreate having set binding.
     */
    @Override
    public final void bindListeners() {
        ((EditTextExt) binding.secondaryView).addTextChangedListener(new SearchTextWatcher(this, 2));
        ((ImageView) binding.thumbnail).setOnClickListener(new ActionClickListener(3, this));
    }

}
