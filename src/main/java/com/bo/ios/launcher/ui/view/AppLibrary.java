/*
 * Hosts the app library panel: a recycler view that switches between a category grid and a linear
 * search list, plus title and search bars, an overlay and a blur view taken from the binding.
 * Category and all-apps lists are built off the UI thread from the app manager and database, then
 * handed to the UI thread through posted runnables, and needsLoad lets that loading be scheduled
 * once until it is reset. Touch handling takes over horizontal drags, which scale and fade the
 * home layout and slide this panel, and downward drags from the top of the grid, which fade the
 * list and open search. An EventBus subscriber refreshes the suggestions category on home resume,
 * at most once per stored hour value.
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.test.LinearLayoutManagerAL;
import com.bo.ios.launcher.ui.activity.Home;
import com.home.base.manager.BaseSettings;

import app.home.AppSearchAdapter;
import app.home.CategoryAdapter;

import app.launcher.util.LauncherUtils;

import app.settings.FolderAction;
import app.settings.LauncherSettings;

import bindings.AppLibraryBinding;
import app.ui.callbacks.AppLibraryAnimatorListener;
import app.ui.callbacks.AppLibraryCategoryRunnable;
import app.ui.callbacks.AppLibraryInitRunnable;
import app.ui.callbacks.AppLibraryRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import core.AppContext;

import log.Logger;

import tasks.TaskRunner;

import app.event.ActionEvent;

import comparator.SortComparator;

import static app.settings.AnimationConstants.offsetMedium;

public class AppLibrary extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created lazily by setCategoryAdapter and reused on every later switch back to categories;
     * the intercept logic reads it to find the first fully visible grid position.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Created lazily by openSearch and reused on every later switch to search.
     */
    public LinearLayoutManagerAL linearLayoutManager;
    public CategoryAdapter categoryAdapter;
    public AppSearchAdapter searchAdapter;
    /**
     * Raw screen coordinates and time of the last ACTION_DOWN, written by both
     * onInterceptTouchEvent and onTouchEvent and used to measure drag distance and fling speed.
     */
    public float touchStartX;
    public float touchStartY;
    public AppLibraryBinding binding;
    /**
     * Starts true; loadCategoriesAsync clears it before scheduling work, so further calls schedule
     * nothing until it is set true again.
     */
    public boolean needsLoad = Boolean.TRUE;
    /**
     * Guards hideOverlay against starting a second hide while one is running; hideOverlay clears
     * it itself only when the overlay was not visible, otherwise it stays set after that method
     * returns.
     */
    public boolean animating = false;
    public String searchText = "";
    /**
     * Drag state shared by the touch methods: 0 undecided, 1 horizontal drag, 2 vertical drag, -1
     * vertical drag that already opened search, after which moves are swallowed and release
     * handling is skipped.
     */
    public int gestureMode = 0;
    public long touchDownTime = 0;

    public AppLibrary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches to the category grid only when another adapter is set. The recycler view's layout
     * params must be LinearLayout params or the cast throws; it gets one cell width of margin on
     * each side and a grid of 4 columns on tablets or 2 otherwise.
     */
    public final void setCategoryAdapter() {
        Logger.debug("changeAdapterCategory");
        if (!(binding.recyclerView.getAdapter() instanceof CategoryAdapter)) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            params.leftMargin = LauncherSettings.getInstance().getCellWidth();
            params.rightMargin = LauncherSettings.getInstance().getCellWidth();
            binding.recyclerView.setLayoutParams(params);

            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(getContext(), Application.instance.isTablet ? 4 : 2);
            }
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(categoryAdapter);

            // The fast scroller is shown only with the search list.
            binding.fastScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the overlay was visible and its shrink-and-fade animation started;
     * returns false with no change when binding is not set, a hide is already running, or the
     * overlay is already not visible.
     */
    public final boolean hideOverlay() {
        if (binding == null) {
            return false;
        }

        if (animating) {
            return false;
        }

        // Set before the visibility check so the guard holds while the animation runs; the else
        // branch undoes it when nothing is animated.
        animating = true;
        if (binding.overlay.getVisibility() == View.VISIBLE) {
            binding.overlay.animate()
                    .alpha(0).scaleX(0).scaleY(0)
                    .setListener(new AppLibraryAnimatorListener(this, 1)).start();

            // The blur view returns to full opacity and scale while the overlay shrinks to zero;
            // its listener is cleared so a listener left from an earlier animation on this view
            // does not fire.
            binding.blurView.animate()
                    .alpha(1).scaleX(1).scaleY(1)
                    .setListener(null).start();
        } else {
            animating = false;
            return false;
        }

        return true;
    }

    /**
     * Leaves search mode: returns true only when the search bar was visible, after restoring the
     * title bar, clearing the input, hiding the keyboard and putting the category grid back;
     * returns false when binding is not set or search is not open.
     */
    public final boolean closeSearch() {
        if (binding == null) {
            return false;
        }

        if (binding.searchBar.getVisibility() == View.VISIBLE) {
            binding.titleBar.setVisibility(View.VISIBLE);
            binding.searchBar.setVisibility(View.GONE);
            binding.searchCancel.setVisibility(View.GONE);
            binding.searchInput.setText("");
            LauncherUtils.hideKeyboard(getContext(), binding.searchInput);

            setCategoryAdapter();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Synchronized so two callers cannot both see needsLoad true and schedule the work twice.
     * Nothing happens until both adapters exist; the two runnables, codes 0 and 1, are then handed
     * to TaskRunner together.
     */
    public final synchronized void loadCategoriesAsync() {
        if (needsLoad && categoryAdapter != null && searchAdapter != null) {
            needsLoad = Boolean.FALSE;

            TaskRunner.execute(new AppLibraryRunnable(this, 0));
            TaskRunner.execute(new AppLibraryRunnable(this, 1));
        }
    }

    /**
     * Does the database and app-manager reads for the category grid and ends by posting the sorted
     * items to the UI thread with code 0. It loops over a copy of the app list, so changes to the
     * manager's list during the loops do not affect them.
     */
    public final void buildCategories() {
        final ArrayList<App> apps = new ArrayList<>(AppManager.get().getAllApps());
        //01.check category & save if need
        for (App app : apps) {
            // Only apps without a stored category get one, and each assignment is saved, so later
            // builds skip them. Checks run in order: this launcher's own package and system apps
            // get the undefined-category name, so a system app's declared category is never used;
            // apps declaring a category on API 26 or later get that category's name if non-empty;
            // everything else falls through to the name for 1000.
            String category = DatabaseManager.get().alGetIdUsing(app.getPackageName());
            if (TextUtils.isEmpty(category)) {
                try {
                    if (app.getPackageName().equals(getContext().getPackageName())) {
                        DatabaseManager.get().alSaveApp(app.getPackageName(), DatabaseManager.get().alGetCategoryNameDefault(ApplicationInfo.CATEGORY_UNDEFINED));
                        continue;
                    }

                    ApplicationInfo info = app.getApplicationInfo();
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        DatabaseManager.get().alSaveApp(app.getPackageName(), DatabaseManager.get().alGetCategoryNameDefault(ApplicationInfo.CATEGORY_UNDEFINED));
                        continue;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.category != ApplicationInfo.CATEGORY_UNDEFINED) {
                        category = DatabaseManager.get().alGetCategoryNameDefault(info.category);
                        if (!TextUtils.isEmpty(category)) {
                            DatabaseManager.get().alSaveApp(app.getPackageName(), category);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    // An exception only skips the remaining checks; the app still gets the
                    // fallback category below.
                    Logger.error(e);
                }

                DatabaseManager.get().alSaveApp(app.getPackageName(), DatabaseManager.get().alGetCategoryNameDefault(1000));
            }
        }

        // Groups the apps that hideCheck does not exclude by stored category, falling back to the
        // name for 1000 if the stored value is still empty; two apps stored under the same name
        // land in one list under that key.
        HashMap<String, ArrayList<App>> listMap = new HashMap<>();
        for (App app : apps) {
            if (app.hideCheck()) {
                continue;
            }

            String category = DatabaseManager.get().alGetIdUsing(app.getPackageName());
            if (TextUtils.isEmpty(category)) {
                category = DatabaseManager.get().alGetCategoryNameDefault(1000);
            }

            if (listMap.containsKey(category)) {
                listMap.get(category).add(app);
            } else {
                ArrayList<App> list = new ArrayList<>();
                list.add(app);
                listMap.put(category, list);
            }
        }

        // Only categories whose state is 1 become items; HashMap order is arbitrary, so the order
        // shown comes from the sort below.
        ArrayList<CategoryItem> items = new ArrayList<>();
        for (String key : listMap.keySet()) {
            if (DatabaseManager.get().alGetState(key) == 1) {
                items.add(new CategoryItem(key, listMap.get(key)));
            }
        }

        // The suggestions entry (-3) and the recently added entry (-2) come from separate queries,
        // requested with 4 and 8, and are added only when their state is 1 and the result is
        // non-empty.
        if (DatabaseManager.get().alGetState(-3) == 1) {
            ArrayList<App> suggestions = new ArrayList<>();
            suggestions.addAll(DatabaseManager.get().getSuggestionApps(4, FolderAction.OPEN));
            if (suggestions.size() > 0) {
                items.add(new CategoryItem(DatabaseManager.get().alGetCategoryNameDefault(-3), suggestions));
            }
        }

        if (DatabaseManager.get().alGetState(-2) == 1) {
            ArrayList<App> recentApps = new ArrayList<>();
            recentApps.addAll(DatabaseManager.get().getRecentAddedApps(8));
            if (recentApps.size() > 0) {
                items.add(new CategoryItem(DatabaseManager.get().alGetCategoryNameDefault(-2), recentApps));
            }
        }

        for (CategoryItem item : items) {
            if (item.getList().size() > 4) {
                item.getCategoryMoreDrawable();
            }
        }

        // Sorting with SortComparator(2) makes the final order independent of map iteration;
        // posting hands the list to the UI thread.
        Collections.sort(items, new SortComparator(2));
        post(new AppLibraryInitRunnable(this, items, 0));
    }

    /**
     * Collects every app from getAllApps(true) that is non-null and not excluded by hideCheck, in
     * the manager's order, and posts the list to the UI thread with code 1.
     */
    public final void buildAllApps() {
        ArrayList<App> list = new ArrayList<>();
        for (App app : new ArrayList<>(AppManager.get().getAllApps(true))) {
            if (app != null && !app.hideCheck()) {
                list.add(app);
            }
        }

        post(new AppLibraryInitRunnable(this, list, 1));
    }

    //open mode search
    public final void openSearch() {
        // Acts only when the title bar is visible, so calling it while search is already open does
        // nothing. Margins are two cell widths, or on tablets five cell widths plus two icon
        // sizes: with a cell width of 100 and icon size 60 that is 200 on a phone and 620 on a
        // tablet.
        if (binding.titleBar.getVisibility() == View.VISIBLE) {
            binding.titleBar.setVisibility(View.GONE);
            binding.searchBar.setVisibility(View.VISIBLE);
            binding.searchCancel.setVisibility(View.VISIBLE);
            LauncherUtils.showKeyboard(getContext(), binding.searchInput);

            Logger.debug("changeAdapterSearch");
            // The adapter swap is skipped when the search adapter is already set.
            if (!(binding.recyclerView.getAdapter() instanceof AppSearchAdapter)) {
                int padding = LauncherSettings.getInstance().getCellWidth() * 2;
                if (Application.instance.isTablet) {
                    padding = LauncherSettings.getInstance().getCellWidth() * 5 + LauncherSettings.getInstance().getIconSize() * 2;
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                params.leftMargin = padding;
                params.rightMargin = padding;
                binding.recyclerView.setLayoutParams(params);

                if (linearLayoutManager == null)
                    linearLayoutManager = new LinearLayoutManagerAL(getContext(), LinearLayoutManagerAL.VERTICAL, false);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setAdapter(searchAdapter);
                binding.fastScroll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (binding != null) {
            binding.recyclerView.setPadding(0, Logger.dpToPx(getContext(), 20), 0, insets.getSystemWindowInsetBottom());
            binding.cellContainer.setPadding(binding.cellContainer.getPaddingLeft(), 0, binding.cellContainer.getPaddingRight(), 0);
        }
        return insets;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent payload) {
        if (Home.current.initialized) {
            return false;
        }

        switch (payload.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                touchStartX = payload.getRawX();
                touchStartY = payload.getRawY();
                touchDownTime = System.currentTimeMillis();
                gestureMode = 0;

                // Any new touch dismisses the keyboard.
                LauncherUtils.hideKeyboard(getContext(), binding.searchInput);
                break;
            case MotionEvent.ACTION_UP:
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float payloadX = payload.getRawX() - touchStartX;
                float payloadY = payload.getRawY() - touchStartY;
                // The horizontal test uses the absolute value, so drags either way are taken; the
                // vertical test is one-sided and only catches downward pulls.
                if (Math.abs(payloadX) >= offsetMedium) {
                    return true;
                } else if (payloadY >= offsetMedium && binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    if (gridLayoutManager != null) {
                        View viewItem = gridLayoutManager.findViewByPosition(gridLayoutManager.findFirstCompletelyVisibleItemPosition());
                        if (viewItem != null) {
                            int viewPos = gridLayoutManager.getPosition(viewItem);
                            if (viewPos == 0 && binding.overlay.getVisibility() != View.VISIBLE) {
                                return true;
                            }
                        }
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(payload);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(final ActionEvent event) {
        if (!event.action.equals("action_home_resume")) {
            return;
        }

        Logger.log("onMessageEvent AL " + event.action + "  " + Thread.currentThread());
        BaseSettings settings = LauncherSettings.getInstance();
        String currentHour = Logger.formatTime("kk", System.currentTimeMillis());
        if (currentHour.equals(settings.get(R.string.pref_key__last_time_notify_suggestions, ""))) {
            Logger.debug("không update suggestion AL");
            return;
        }

        settings.put(R.string.pref_key__last_time_notify_suggestions, currentHour);
        Logger.debug("al notifySuggestionsItem");

        if (DatabaseManager.get().alGetState(-3) != 1) {
            return;
        }

        //update suggestions category
        CategoryItem category = null;
        // Finds the shown suggestions category by matching its default name with the name for -3.
        for (CategoryItem i : categoryAdapter.items) {
            if (i.getNameDefault().equals(DatabaseManager.get().alGetCategoryNameDefault(-3))) {
                category = i;
                break;
            }
        }

        // A missing category is created only if suggestions are non-empty and is posted with code
        // 0. An existing one is refilled in place on the UI thread, where its row reads the list,
        // and posted with code 1, even when the new list is empty.
        if (category == null) {
            final ArrayList<App> suggestions = new ArrayList<>();
            suggestions.addAll(DatabaseManager.get().getSuggestionApps(4, FolderAction.OPEN));
            if (suggestions.size() > 0) {
                category = new CategoryItem(DatabaseManager.get().alGetCategoryNameDefault(-3), suggestions);
                post(new AppLibraryCategoryRunnable(this, category, 0));
            }
        } else {
            // The query runs here on the background thread; only the list change is posted. Posts
            // on the same view run in order, so the list is refilled before the code-1 runnable
            // runs.
            final ArrayList<App> suggestions = DatabaseManager.get().getSuggestionApps(4, FolderAction.OPEN);
            final CategoryItem shown = category;
            post(() -> {
                shown.getList().clear();
                shown.getList().addAll(suggestions);
            });
            post(new AppLibraryCategoryRunnable(this, category, 1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent payload) {
        if (Home.current.initialized) {
            return false;
        }

        switch (payload.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (gestureMode != -1) {
                    // Fling speed is distance over elapsed milliseconds, and above 1 pixel per ms
                    // counts: 300 px in 200 ms gives 1.5, a fling, while 300 px in 400 ms gives
                    // 0.75. Only positive distance, right or down, can qualify; with dt 0 a
                    // positive distance gives infinity and qualifies.
                    long dt = System.currentTimeMillis() - touchDownTime;
                    boolean cancel;

                    if (gestureMode == 1) {
                        float distance = payload.getRawX() - touchStartX;
                        cancel = (distance) / dt > 1.0f;
                    } else if (gestureMode == 2) {
                        float distance = payload.getRawY() - touchStartY;
                        cancel = (distance) / dt > 1.0f;
                    } else {
                        cancel = false;
                    }

                    if (gestureMode == 1) {
                        // A horizontal release hides the library on a fling or once it has moved
                        // at least two fifths of its width, translationX 400 for a width of 1000;
                        // otherwise it snaps back to shown.
                        if (cancel || getTranslationX() >= getWidth() * 2 / 5f) {
                            app.transformer.BasePageTransformer.hideAppLibrary();
                        } else {
                            app.transformer.BasePageTransformer.showAppLibrary();
                        }
                    } else if (gestureMode == 2) {
                        // A downward fling opens search; a slow release animates the list back to
                        // its resting position and full opacity.
                        if (cancel) {
                            openSearch();
                            binding.recyclerView.post(new AppLibraryRunnable(this, 3));
                        } else {
                            binding.recyclerView.animate().translationY(0).alpha(1).setListener(null).start();
                        }
                    }
                }
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                touchStartX = payload.getRawX();
                touchStartY = payload.getRawY();
                touchDownTime = System.currentTimeMillis();
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureMode == -1) {
                    return true;
                }

                float payloadX = payload.getRawX() - touchStartX;
                float payloadY = payload.getRawY() - touchStartY;

                if (gestureMode == 0) {
                    if (Math.abs(payloadX) >= offsetMedium) {
                        gestureMode = 1;
                    } else if (Math.abs(payloadY) >= offsetMedium) {
                        gestureMode = 2;
                    }
                }

                if (gestureMode == 1) {
                    // Within offsetMedium either side of the start, the home layout is held at
                    // 0.86 scale and hidden behind the full blur, and the panel stays in place.
                    if (payloadX <= offsetMedium && payloadX >= -offsetMedium) {
                        Home.current.views.homeLayout.setScaleX(0.86f);
                        Home.current.views.homeLayout.setScaleY(0.86f);
                        Home.current.views.wallpaperBlur.setAlpha(1f);
                        Home.current.views.homeLayout.setAlpha(0);

                        Home.current.views.appLibrary.setTranslationX(0);
                        return true;
                    } else if (payloadX > offsetMedium) {
                        // Scale grows from 0.86 toward 1 with distance: with screen width 1000 and
                        // payloadX plus offsetMedium at 500, scale is 0.14 * 500 / 1000 + 0.86 =
                        // 0.93. The NaN and infinity check covers a zero screen width.
                        float scale = Math.abs(payloadX + offsetMedium);
                        scale = 0.13999999f * scale / AppContext.instance.getScreenWidth();
                        scale += 0.86f;
                        if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
                            Home.current.views.homeLayout.setScaleX(scale);
                            Home.current.views.homeLayout.setScaleY(scale);
                        }

                        // Blur alpha is 2 minus the distance over half the screen width: at 500 of
                        // 1000 it is 1, at 1000 it is 0. The home layout gets 1 - alpha, and the
                        // panel follows the finger less offsetMedium.
                        float alpha = 2 - ((Math.abs(offsetMedium + payloadX) / (float) (AppContext.instance.getScreenWidth() / 2f)));
                        Home.current.views.wallpaperBlur.setAlpha(alpha);

                        Home.current.views.homeLayout.setAlpha(1 - alpha);
                        Home.current.views.appLibrary.setTranslationX(payloadX - offsetMedium);

                        return true;
                    } else if (payloadX < -offsetMedium) {
                        // Dragging left moves the panel only a fifth of the distance.
                        Home.current.views.appLibrary.setTranslationX(0.2f * (payloadX + offsetMedium));
                    }
                    return true;
                }

                if (gestureMode == 2) {
                    // The list follows downward drags at a fifth of the distance and fades out
                    // over 180 px of translation, which takes 900 px of drag beyond offsetMedium.
                    // At alpha 0 search opens mid-drag, gestureMode becomes -1 so later moves and
                    // the release are ignored, and the code-2 runnable is posted to the list.
                    if (payloadY >= offsetMedium) {
                        float translationY = 0.2f * (payloadY - offsetMedium);
                        binding.recyclerView.setTranslationY(translationY);

                        float alpha = 1 - (translationY / 180f);
                        binding.recyclerView.setAlpha(alpha);

                        if (binding.recyclerView.getAlpha() <= 0) {
                            gestureMode = -1;
                            openSearch();
                            binding.recyclerView.post(new AppLibraryRunnable(this, 2));
                        }
                    } else {
                        // Moving back above the threshold restores the list.
                        binding.recyclerView.setTranslationY(0);
                        binding.recyclerView.setAlpha(1);
                    }

                    return true;
                }
                return true;
        }
        return true;
    }
}
