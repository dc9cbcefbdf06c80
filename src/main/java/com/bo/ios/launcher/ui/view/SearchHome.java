/*
 * Holds a launcher search panel that builds its layout lazily on the first initViews call, wires
 * click and text listeners, and sets up three result lists: an apps grid, contacts and
 * autocomplete. search dispatches background work for the typed key through TaskRunner and resets
 * the autocomplete and dictionary sections when the key is empty. The binding and adapters are
 * shared state set only in initViews, so search depends on initViews having run first; initViews
 * itself calls search("") once they exist. Any press on the panel hides the soft keyboard before
 * the touch is delivered.
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ColorCompat;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.test.LinearLayoutManagerSHContacts;
import com.bo.ios.launcher.ui.view.widget.RequestDefault;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeClickListener;

import callbacks.AdapterListener;

import app.home.AppListAdapter;
import app.home.SearchResultAdapter;

import java.util.ArrayList;

import app.ui.widget.SearchTextWatcher;
import app.ui.widget.SearchEditorActionListener;
import app.ui.widget.TouchListener;

import app.ui.callbacks.SearchHomeClickListener;
import app.ui.callbacks.SearchQueryRunnable;
import app.ui.callbacks.SearchHomeClickListener2;
import app.ui.callbacks.CallableTask;

import logging.Logger2;

import tasks.TaskRunner;

import app.settings.AnimationConstants;
import app.settings.LauncherSettings;

import views.ViewFinder;

import app.ui.binding.SearchHomeBinding;

import app.launcher.util.LauncherUtils;

public class SearchHome extends FrameLayout {
    public static final int NONE = 0;

    /**
     * Set in initViews and null before it.
     */
    public AppListAdapter appsAdapter;
    /**
     * Both set in initViews; search dereferences autoCompleteAdapter, so it must not run before
     * initViews.
     */
    public SearchResultAdapter contactsAdapter, autoCompleteAdapter;

    public SearchHomeBinding binding;
    public boolean isExpanded;
    public float offsetY;
    public float touchStartX = 0;
    public long downTime = -1;
    /**
     * Attached to the scroll view in initViews, so touches over the scrolling content reach this
     * listener.
     */
    public final TouchListener touchListener = new TouchListener(1, this);

    public SearchHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void search(String searchKey) {
        // Normalized once here so the task below receives both the raw key and this normalized
        // form.
        String searchQuery = Logger2.normalize(searchKey, true, true);
        // TextUtils.isEmpty treats null and "" alike, so both take the recent-items path.
        if (TextUtils.isEmpty(searchKey)) {
            Logger2.log("getRecent home search");
        } else {
            Logger2.log("searchHome " + searchKey + "  " + searchQuery);
        }
        // Runs for every key, empty included, and receives both the raw and the normalized key.
        TaskRunner.execute(new n_2
                (6, this, searchKey, searchQuery));
        // Cleared synchronously on the calling thread so stale suggestions vanish at once rather
        // than after a background task.
        if (TextUtils.isEmpty(searchKey)) {
            autoCompleteAdapter.items.clear();
            autoCompleteAdapter.notifyDataSetChanged();
            // An empty key hides both the autocomplete and the dictionary sections.
            binding.llAutoComplete.setVisibility(GONE);
            binding.llDictionary.setVisibility(GONE);
        } else {
            // The second task runs only for a non-empty key.
            TaskRunner.execute(new SearchQueryRunnable(this, searchKey, 0));
        }

    }

    // Looks up a child of the inflated layout; a missing one aborts with its resource name.
    private static View requireView(View root, int id) {
        View found = ViewFinder.findChildViewById(root, id);
        if (found == null) {
            // The message names the missing view's resource, so a layout that lacks an expected
            // child fails here at inflation time.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    public final void initViews() {
        // Builds everything only on the first call; later calls skip to the setVisibility at the
        // end.
        if (binding == null) {
            long start = System.currentTimeMillis();
            // Inflated with no parent, so the root's XML layout params are not applied; explicit
            // MATCH_PARENT params are supplied when it is added below.
            View view = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.view_sh, null, false);
            ImageView appsIvExtend = (ImageView) requireView(view, R.id.apps_ivExtend);
            RecyclerView appsRcView = (RecyclerView) requireView(view, R.id.apps_rcView);
            RelativeLayout appsRlTitle = (RelativeLayout) requireView(view, R.id.apps_rlTitle);
            TextViewExt appsTvTitle = (TextViewExt) requireView(view, R.id.apps_tvTitle);
            RecyclerView autoCompleteRcView = (RecyclerView) requireView(view, R.id.autoComplete_rcView);
            RecyclerView contactsRcView = (RecyclerView) requireView(view, R.id.contacts_rcView);
            // Lookups whose results are not kept still run, so a layout missing these views also
            // throws.
            requireView(view, R.id.contacts_tvTitle);
            requireView(view, R.id.dictionary_ivExtend);
            TextViewExt dictionaryTvContent = (TextViewExt) requireView(view, R.id.dictionary_tvContent);
            TextViewExt dictionaryTvDefinition = (TextViewExt) requireView(view, R.id.dictionary_tvDefinition);
            EditTextExt etSearch = (EditTextExt) requireView(view, R.id.etSearch);
            LinearLayout extLlGG = (LinearLayout) requireView(view, R.id.ext_llGG);
            LinearLayout extLlMaps = (LinearLayout) requireView(view, R.id.ext_llMaps);
            LinearLayout extLlStore = (LinearLayout) requireView(view, R.id.ext_llStore);
            ImageView ivGG = (ImageView) requireView(view, R.id.ivGG);
            requireView(view, R.id.ivSearch);
            LinearLayout llAll = (LinearLayout) requireView(view, R.id.llAll);
            requireView(view, R.id.llApps);
            LinearLayout llAutoComplete = (LinearLayout) requireView(view, R.id.llAutoComplete);
            LinearLayout llContacts = (LinearLayout) requireView(view, R.id.llContacts);
            requireView(view, R.id.llContent);
            LinearLayout llDictionary = (LinearLayout) requireView(view, R.id.llDictionary);
            LinearLayout llExt = (LinearLayout) requireView(view, R.id.llExt);
            // The inflated root is itself the scroll view and is passed to the binding twice, as
            // root and as scroll view.
            NestedScrollView scrollView = (NestedScrollView) view;
            RequestDefault requestDefault = (RequestDefault) requireView(view, R.id.requestDefault);
            requireView(view, R.id.rlHeader);
            RelativeLayout rlSearch = (RelativeLayout) requireView(view, R.id.rlSearch);
            requireView(view, R.id.statusView);
            TextViewExt tvCancel = (TextViewExt) requireView(view, R.id.tvCancel);
            TextViewExt tvOpen = (TextViewExt) requireView(view, R.id.tvOpen);
            binding = new SearchHomeBinding(scrollView, appsIvExtend, appsRcView, appsRlTitle, appsTvTitle,
                    autoCompleteRcView, contactsRcView, dictionaryTvContent, dictionaryTvDefinition, etSearch,
                    extLlGG, extLlMaps, extLlStore, ivGG, llAll, llAutoComplete, llContacts, llDictionary,
                    llExt, scrollView, requestDefault, rlSearch, tvCancel, tvOpen);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(binding.rootView, layoutParams);
            binding.scrollView.setOnTouchListener(touchListener);
            int defaultPageGap = LauncherSettings.getInstance().getPageGap();
            // On tablets the gap is scaled and truncated, for example a gap of 17 gives 37.4,
            // stored as 37.
            if (Application.instance.isTablet) {
                defaultPageGap = (int) (((float) defaultPageGap) * 2.2f);
            }
            // Only horizontal padding; top and bottom stay zero.
            binding.scrollView.setPadding(defaultPageGap, 0, defaultPageGap, 0);
            binding.llAll.setOnClickListener(new HomeClickListener(12));
            binding.rlSearch.setOnClickListener(new SearchHomeClickListener2(this, 0));
            binding.tvCancel.setOnClickListener(new HomeClickListener(13));
            binding.appsRlTitle.setOnClickListener(new SearchHomeClickListener2(this, 1));
            // The preference defaults to false, which selects the collapse icon; the same value is
            // read again below for the adapter.
            if (LauncherSettings.getInstance().get(R.string.pref_key__extend_sh_apps, false).booleanValue()) {
                binding.appsIvExtend.setImageResource(R.drawable.search_home_ic_extend);
            } else {
                binding.appsIvExtend.setImageResource(R.drawable.search_home_ic_collapse);
            }
            boolean expanded = LauncherSettings.getInstance().get(R.string.pref_key__extend_sh_apps, false).booleanValue();
            AppListAdapter appsAdapter = new AppListAdapter();
            appsAdapter.apps = new ArrayList();
            AppListAdapter appListView = appsAdapter;
            // Starts with an empty list; its expanded state mirrors the preference that chose the
            // icon above.
            appListView.roundFirst = true;
            appsAdapter.expanded = expanded;

            this.appsAdapter = appsAdapter;

            binding.appsRcView.setHasFixedSize(true);
            // Apps are laid out four per row.
            binding.appsRcView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.appsRcView.setAdapter(this.appsAdapter);
            Context finalContext5 = getContext();
            this.contactsAdapter = new SearchResultAdapter(finalContext5, 1);
            this.contactsAdapter.host = new AdapterListener
                    (26, this);
            binding.contactsRcView.setHasFixedSize(true);
            binding.contactsRcView.setLayoutManager(new LinearLayoutManagerSHContacts(1));
            binding.contactsRcView.setAdapter(this.contactsAdapter);
            Context finalContext4 = getContext();
            CallableTask bridgeListener = new CallableTask(0, this);

            this.autoCompleteAdapter = new SearchResultAdapter(finalContext4, bridgeListener);
            binding.autoCompleteRcView.setHasFixedSize(true);
            binding.autoCompleteRcView.setLayoutManager(new LinearLayoutManagerSHContacts(1));
            binding.autoCompleteRcView.setAdapter(this.autoCompleteAdapter);
            binding.etSearch.addTextChangedListener(new SearchTextWatcher(this, 5));
            binding.etSearch.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
            binding.tvOpen.setOnClickListener(new SearchHomeClickListener(this, 0));
            binding.ivGG.setOnClickListener(new SearchHomeClickListener2(this, 2));
            // SRC_IN tints only the icon's opaque pixels with the secondary text color.
            binding.ivGG.setColorFilter(ColorCompat.getColor(getContext(), R.color.textColorSecondary), PorterDuff.Mode.SRC_IN);
            binding.llDictionary.setOnClickListener(new SearchHomeClickListener2(this, 3));
            binding.extLlGG.setOnClickListener(new SearchHomeClickListener(this, 1));
            binding.extLlStore.setOnClickListener(new SearchHomeClickListener(this, 2));
            binding.extLlMaps.setOnClickListener(new SearchHomeClickListener(this, 3));
            // The panel starts shifted up by the header, an 8 dp gap and the apps title, less the
            // shared side offset. For example, with 16 px for 8 dp, a 112 px header, a 40 px title
            // and an offset of 10, it is -(128 + 40 - 10) = -158.
            int offsetY = Logger2.dpToPx(getContext(), 8);
            int mrh = getResources().getDimensionPixelSize(R.dimen.home_sh_rl_header_height);
            int ash = getResources().getDimensionPixelSize(R.dimen.home_sh_apps_rl_title_height);
            int offsetY2 = offsetY + mrh;
            // Stored in the static field before being applied, so the value is held outside this
            // instance.
            AnimationConstants.offsetSideNegative = -(offsetY2 + ash - AnimationConstants.offsetSide);
            setTranslationY(AnimationConstants.offsetSideNegative);
            // Visible but fully transparent and translated up until something animates it in.
            setAlpha(0.0f);
            Logger2.logTime("init sh " + (System.currentTimeMillis() - start));
            // Must follow adapter creation, because search clears autoCompleteAdapter and hides
            // sections through the binding.
            search("");
            setVisibility(VISIBLE);
            return;
        }
        setVisibility(VISIBLE);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; the binding check covers touches that arrive before initViews
        // has built the search field.
        if (motionEvent.getAction() == 0 && binding != null) {
            LauncherUtils.hideKeyboard(getContext(), binding.etSearch);
        }
        // The event is always passed on, so hiding the keyboard never consumes the press.
        return super.dispatchTouchEvent(motionEvent);
    }
}
