/*
 * Shows the saved weather locations in a RecyclerView and holds a search field whose results go to
 * a second adapter. onCreate binds the views, builds both adapters and an ItemTouchHelper over the
 * location adapter, then calls refreshList. refreshList reloads the locations from DatabaseManager
 * and empties the search results. An EventBus subscriber redraws the location list when a weather
 * update arrives, and applyTheme picks white or black icons.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.home.base.ads.Banner;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import app.settings.adapter.WeatherLocationAdapter;
import adapters.WeatherSearchAdapter;
import callbacks.AdapterListener;
import databinding.WeatherListViews;
import events.WeatherUpdateEvent;
import app.ui.widget.FocusChangeDispatcher;
import app.ui.widget.SearchTextWatcher;
import app.settings.LauncherSettings;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.WeatherListCallback;
import app.settings.listeners.WeatherSearchClickListener;
import ui.list.adapters.DragCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class SettingsWeatherList extends BaseThemedActivity {
    public static final int initialCode = 0;
    /**
     * Built in onCreate but attached to the RecyclerView only inside refreshList; ItemTouchHelper
     * ignores a repeat attach to the same RecyclerView, so calling refreshList again does not
     * stack helpers.
     */
    public ItemTouchHelper itemTouchHelper;

    public WeatherListViews binding;
    public WeatherLocationAdapter locationAdapter;
    public WeatherSearchAdapter searchAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_settings_weather_list, null, false);
        // Id of the view being looked up, reported when the layout lacks it
        int id = R.id.banner;
        missingView:
        {
            Banner banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) break missingView;
            id = R.id.cvSearch;
            CardView cvSearch = ViewBindings.findChildViewById(view, id);
            if (cvSearch == null) break missingView;
            id = R.id.etSearch;
            EditTextExt etSearch = ViewBindings.findChildViewById(view, id);
            if (etSearch == null) break missingView;
            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(view, id);
            if (ivSearch == null) break missingView;
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, id);
            if (nestedScrollView == null) break missingView;
            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingView;
            id = R.id.rcView;
            RecyclerView rcView = ViewBindings.findChildViewById(view, id);
            if (rcView == null) break missingView;
            id = R.id.search_ivClear;
            ImageView searchIvClear = ViewBindings.findChildViewById(view, id);
            if (searchIvClear == null) break missingView;
            id = R.id.search_tvCancel;
            TextViewExt searchTvCancel = ViewBindings.findChildViewById(view, id);
            if (searchTvCancel == null) break missingView;
            id = R.id.tvNoData;
            TextViewExt tvNoData = ViewBindings.findChildViewById(view, id);
            if (tvNoData == null) break missingView;

            binding = new WeatherListViews((RelativeLayout) view, banner, cvSearch, etSearch, ivSearch,
                    nestedScrollView, progressBar, rcView, searchIvClear, searchTvCancel, tvNoData);
            setContentView(binding.getRoot());

            // The list is created here because refreshList clears and refills this same list
            // rather than replacing it.
            locationAdapter = new WeatherLocationAdapter();
            locationAdapter.locations = new ArrayList<>();
            locationAdapter.context = this;
            locationAdapter.listener = new AdapterListener(25, this);

            // Touch gestures handled by the helper reach locationAdapter through this callback.
            DragCallback callback = new DragCallback(locationAdapter, 2);
            itemTouchHelper = new ItemTouchHelper(callback);

            searchAdapter = new WeatherSearchAdapter();
            searchAdapter.items = new ArrayList<>();
            searchAdapter.listener = new WeatherListCallback(this);

            // A vertical, non-reversed layout manager is set before refreshList attaches the
            // helper and the adapter.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            refreshList();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs on the main thread, where adapter notifications belong. Events with any other action
     * are ignored, and the null check covers an event that arrives before onCreate assigns
     * locationAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherUpdateEvent event) {
        if (event.action.equals("action_update_weather")) {
            RecyclerView.Adapter<?> adapter = locationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Dark mode takes the white icon variants and light mode the black ones; super runs first
        // so the base theming is applied before the icons change.
        if (LauncherSettings.getInstance().isDarkMode()) {
            binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24_white);
            binding.clearButton.setImageResource(R.drawable.ic_baseline_close_24_white);
            return;
        }
        binding.searchIcon.setImageResource(R.drawable.ic_baseline_search_24_black);
        binding.clearButton.setImageResource(R.drawable.ic_baseline_close_24_black);
    }

    @Override
    public final void setupListeners() {
        // Each listener gets this activity and an index: 0 and 1 for the two click targets, 1 for
        // focus changes, and 3 for text changes.
        binding.clearButton.setOnClickListener(new WeatherSearchClickListener(this, 0));
        binding.cancelText.setOnClickListener(new WeatherSearchClickListener(this, 1));
        binding.searchField.setOnFocusChangeListener(new FocusChangeDispatcher(this, 1));
        binding.searchField.addTextChangedListener(new SearchTextWatcher(this, 3));
    }

    public final void refreshList() {
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        // setAdapter is called only when a different adapter is showing, so repeated refreshes
        // leave an attached location adapter in place.
        if (!(binding.recyclerView.getAdapter() instanceof WeatherLocationAdapter)) {
            binding.recyclerView.setAdapter(locationAdapter);
        }
        // The list is cleared and refilled in place, so the adapter keeps the same reference; an
        // empty database result leaves the list empty.
        locationAdapter.locations.clear();
        locationAdapter.locations.addAll(DatabaseManager.get().weatherLocationsDB());
        locationAdapter.notifyDataSetChanged();
        // The search results are emptied and their adapter notified, so each refresh ends with no
        // results left over from an earlier search.
        searchAdapter.items.clear();
        searchAdapter.notifyDataSetChanged();
    }
}
