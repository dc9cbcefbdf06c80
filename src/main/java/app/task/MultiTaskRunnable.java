/*
 * Bundles many small launcher jobs into one Runnable whose branch is chosen by an integer task id,
 * with a target and an argument cast to the types that id expects. Several ids form two-step
 * pairs: a background step (6, 8, 11) filters data or loads an image, then posts a new instance
 * with the next id (7, 9, 12) to the UI thread to refresh an adapter or layout. Other ids remove
 * an uninstalled package from the home views, complete futures or provider values, schedule a
 * delayed profile step, or set up a thread before running work. Each id must be paired with a
 * target and argument of the matching types, or the casts throw ClassCastException.
 */
package app.task;

import android.app.WallpaperManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WeatherManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.model.PickCityItem;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconPacks;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconStyle;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;
import com.bo.ios.launcher.ui.view.AppLibrary;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.ItemOptionView;
import com.bo.ios.launcher.ui.view.SearchHome;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.l3_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.home.base.manager.BaseSettings;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeAppListener;
import app.eltafen.PickWidgetRunnable;
import app.eltafen.WidgetLabelComparator;
import ui.list.adapters.MultiTypeAdapter;
import callbacks.AdapterListener;
import clockedit.CityPickTask;
import components.QueuedProvider;
import components.SingleProvider;
import app.concurrent.NamedThreadFactory;
import app.concurrent.ScheduledFutureImpl;
import app.ui.widget.BlurDialogAction;
import app.compat.DialogUtils;
import futures.ResultCompleter;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.home.PickWidgetAdapter;
import app.launcher.util.LauncherUtils;
import app.providers.ProviderListener;
import app.providers.ValueHolder;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import views.ViewFinder;
import logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.ui.callbacks.AppLibraryInitRunnable;
import app.ui.callbacks.CallableTask;
import app.ui.callbacks.DesktopSettingsRunnable;
import wallpaper.picker.IosWallpapersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    /**
     * Receiver of the job; its runtime type depends on taskId.
     */
    public final Object target;
    /**
     * Second input for the job, such as a query, a result list, a Uri or a bitmap; its type also
     * depends on taskId, and id 12 accepts null.
     */
    public final Object argument;

    public MultiTaskRunnable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Removes every trace of one package from the home screen: desktop cells, entries inside
     * desktop folders, dock cells and slide-menu items. It then reruns any open search so the
     * results no longer list the package.
     */
    private final void removePackageFromDesktop() {
        HomeAppListener listener = (HomeAppListener) this.target;
        String packageName = (String) this.argument;

        Desktop desktop = (Desktop) listener.home.views.middleContainer;
        // Holds the desktop's monitor for the whole scan, which keeps out other code that
        // synchronizes on the same object.
        synchronized (desktop) {
            for (CellLayout cellLayout : (ArrayList<CellLayout>) desktop.pages) {
                for (View child : cellLayout.getAllCells()) {
                    // Cells whose tag is not an Item are not launcher entries and are skipped.
                    if (!(child.getTag() instanceof Item)) {
                        continue;
                    }

                    Item item = (Item) child.getTag();
                    // Apps and shortcuts are removed with an animation when their package matches;
                    // folders are handled below by pruning their children.
                    if (item.getType() != ItemType.FOLDER) {
                        if (item.getPackageName().equals(packageName)) {
                            cellLayout.removeViewAnimated(child, true, new DesktopSettingsRunnable(desktop, 0));
                        }
                        continue;
                    }

                    if (item.getChildItems() != null) {
                        // An iterator is used so that matching children can be removed in place;
                        // every child with the package is removed, not just the first.
                        Iterator<Item> iterChild = item.getChildItems().iterator();
                        boolean removeFromParent = false;
                        while (iterChild.hasNext()) {
                            Item child2 = iterChild.next();
                            if (child2.getPackageName().equals(packageName)) {
                                iterChild.remove();
                                removeFromParent = true;
                            }
                        }

                        // The number of children left decides the folder's fate. Two or more keep
                        // the folder and redraw its icon. Zero deletes the folder. Exactly one
                        // turns the folder back into that single item.
                        if (removeFromParent) {
                            if (item.getChildItems().size() > 1) {
                                item.autoArrange();

                                // update itemview
                                BadgeItemView view = (BadgeItemView) child;
                                // The folder icon is rebuilt from the remaining children so it no
                                // longer shows the removed app.
                                view.setIcon(item.getIconIT(true));
                                view.invalidate();

                                DatabaseManager.get().saveItemAsync(item);
                            } else if (item.getChildItems().size() == 0) {
                                // remove from parent
                                DatabaseManager.get().deleteItem(item, false);
                                cellLayout.removeViewAnimated(child, true, new DesktopSettingsRunnable(desktop, 1));
                            } else {
                                // move child item to parent position
                                Item childItem = (Item) item.getChildItems().get(0);

                                // Example: a folder holding A and B loses B, leaving only A. The
                                // folder row is deleted and its view is removed without animation.
                                // A then takes the folder's x and y on the same page as a visible
                                // desktop item.
                                DatabaseManager.get().deleteItem(item, false);
                                cellLayout.removeView(child);
                                // add child item to grid layout
                                childItem.setX(item.getX());
                                childItem.setY(item.getY());
                                childItem.setLocation(ItemContainer.Desktop);
                                // The page index is the cell layout's position in desktop.pages,
                                // the same page where the folder was found.
                                childItem.setPage(desktop.pages.indexOf(cellLayout));
                                childItem.setState(ItemVisibility.Visible);
                                desktop.addItemView(childItem);

                                DatabaseManager.get().saveItemAsync(childItem);
                            }
                        }
                    }
                }
            }
        }

        ((Dock) listener.home.views.bottomContainer).removePackageCells(packageName);
        ((SlideMenu) listener.home.views.menuView).removeItemsByPackage(packageName);

        SearchHome search = (SearchHome) listener.home.views.listenerSetFive;
        // The search is rerun with the text already in its input, and only when the search view
        // has a binding.
        if (search.binding != null) {
            search.search(search.binding.searchInput.getText().toString());
        }
    }

    /**
     * Stores the single value of a SingleProvider and passes it to the listener that was waiting
     * for it. A second call throws IllegalStateException, because the value is no longer NOT_SET.
     */
    private final void provideValue() {
        SingleProvider provider = (SingleProvider) this.target;
        ValueHolder holder = (ValueHolder) this.argument;

        if (provider.value != SingleProvider.NOT_SET) {
            throw new IllegalStateException("provide() can be called only once.");
        } else {
            ProviderListener previousListener;
            // The listener and the value are swapped under the provider's lock, and the listener
            // is called only after the lock is released.
            synchronized (provider) {
                previousListener = provider.pendingListener;
                provider.pendingListener = null;
                provider.value = holder;
            }

            // Requires a pending listener to have been registered before the value arrives; a null
            // pendingListener throws NullPointerException here.
            previousListener.handle(holder);
        }
    }

    /**
     * Adds one value to a QueuedProvider. While the provider's value set is still null, the holder
     * itself is kept in pending; afterwards its value is unwrapped at once.
     */
    private final void offerValue() {
        QueuedProvider provider = (QueuedProvider) this.target;
        ValueHolder holder = (ValueHolder) this.argument;

        synchronized (provider) {
            // queue the provider until the value set exists
            if (provider.values == null) {
                provider.pending.add(holder);
            } else {
                // The holder is resolved right away with get(), so any cost or failure of get()
                // happens under the provider's lock.
                provider.values.add(holder.get());
            }
        }
    }

    /**
     * Dispatches on taskId. Each branch casts target and argument to its own types and returns,
     * except id 3, which always throws.
     */
    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0:
                // Runs the wrapped task and, through finally, calls scheduleNext even when the
                // task throws, so the next queued task still starts while the exception
                // propagates.
                RunGuard guard = (RunGuard) this.target;
                Runnable runnable = (Runnable) this.argument;
                // getClass() only forces a NullPointerException when the target is null; the same
                // pattern recurs in later branches.
                guard.getClass();
                try {
                    runnable.run();
                } finally {
                    guard.scheduleNext();
                }
                return;
            // Hands the loaded Typeface to the font callback on whichever thread runs this.
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            // Logs the fragment strict-mode violation with its location, then rethrows it so that
            // the penalty ends the running thread with that exception.
            case 3:
                String location = (String) this.target;
                Violation violation = (Violation) this.argument;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation);
                throw violation;
            // Schedules the delayed profile work on the main looper instead of running it here.
            case 4:
                ProfileInstallerInitializer pii = (ProfileInstallerInitializer) this.target;
                Context appContext = (Context) this.argument;
                pii.getClass();
                // API 28 and above get an async main-looper handler; older
                // versions get a plain main-looper handler.
                Handler mHandler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());

                // When it fires, the id-1 runnable does nothing on the main thread except start a
                // one-thread pool that performs the profile write.
                LocaleSyncRunnable localeSync = new LocaleSyncRunnable(appContext, 1);
                // base delay plus a random jitter
                int delay = new Random().nextInt(Math.max(1000, 1));
                // Math.max(1000, 1) is always 1000, so the jitter ranges from 0 to 999 ms and the
                // post fires between 5000 and 5999 ms after this runs.
                mHandler.postDelayed(localeSync, delay + 5000);
                return;
            case 5:
                removePackageFromDesktop();
                return;
            // Background widget search. It normalizes the query, collects matches from
            // activity.items and from the adapter's list, sorts them by label and posts them to id
            // 7 on the UI thread. An empty normalized query posts PickWidgetRunnable id 4 instead.
            case 6:
                PickWidgetActivity activity = (PickWidgetActivity) this.target;
                String query = (String) this.argument;
                int initialValue = PickWidgetActivity.INITIAL_VALUE;
                activity.getClass();
                String text = Logger2.normalize(query, true, true);
                Logger2.log("search widgest " + query + "   " + text);
                if (!TextUtils.isEmpty(text)) {
                    ArrayList arrayList = new ArrayList();
                    // Any exception while scanning activity.items is swallowed, and the matches
                    // added before it are kept; the adapter scan below has no such guard.
                    try {
                        for (PickWidgetItem wItem : (ArrayList<PickWidgetItem>) activity.items) {
                            if (wItem.getLabelSearch().contains(text)) {
                                arrayList.add(wItem);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // Matches are appended with no duplicate check, so an item present in both
                    // lists appears twice.
                    for (PickWidgetItem wItem : (ArrayList<PickWidgetItem>) activity.adapter.context) {
                        if (wItem.getLabelSearch().contains(text)) {
                            arrayList.add(wItem);
                        }
                    }
                    Collections.sort(arrayList, new WidgetLabelComparator(1));

                    // exec on ui thread
                    activity.runOnUiThread(new MultiTaskRunnable(activity, 7, arrayList));
                } else {
                    activity.runOnUiThread(new PickWidgetRunnable(activity, 4));
                }
                return;
            // UI step for id 6. It swaps the adapter's items for the search result and sets
            // headerHidden before notifyDataSetChanged, so the rebind already sees the flag.
            case 7:
                PickWidgetActivity activity2 = (PickWidgetActivity) this.target;
                ArrayList list = (ArrayList) this.argument;


                activity2.adapter.items.clear();
                activity2.adapter.items.addAll(list);
                PickWidgetAdapter adapter = activity2.adapter;
                adapter.headerHidden = true;
                adapter.notifyDataSetChanged();
                return;
            // City search with the same shape as id 6 but over a single list. It posts id 9 with
            // the matches, or CityPickTask id 1 when the normalized query is empty; the matches
            // are not sorted.
            case 8:
                EditWgcClockPickCityActivity activity4 = (EditWgcClockPickCityActivity) this.target;
                String cityQuery = (String) this.argument;
                int default_value = EditWgcClockPickCityActivity.DEFAULT_VALUE;
                activity4.getClass();
                String text2 = Logger2.normalize(cityQuery, true, true);
                Logger2.log("search city " + cityQuery + "   " + text2);
                if (!TextUtils.isEmpty(text2)) {
                    ArrayList list2 = new ArrayList();
                    for (PickCityItem cItem : (ArrayList<PickCityItem>) activity4.cities) {
                        if (cItem.getNameSearch().contains(text2)) {
                            list2.add(cItem);
                        }
                    }
                    activity4.runOnUiThread(new MultiTaskRunnable(activity4, 9, list2));
                } else {
                    activity4.runOnUiThread(new CityPickTask(activity4, 1));
                }
                return;
            // UI step for id 8: replaces the adapter contents with the matches and redraws the
            // whole list.
            case 9:
                EditWgcClockPickCityActivity activity5 = (EditWgcClockPickCityActivity) this.target;
                ArrayList list3 = (ArrayList) this.argument;


                activity5.adapter.items.clear();

                activity5.adapter.items.addAll(list3);

                activity5.adapter.notifyDataSetChanged();
                return;
            // UI step that hides the progress bar and fills the settings app adapter with the
            // loaded list.
            case 10:
                SettingsALChild activity6 = (SettingsALChild) this.target;
                ArrayList list4 = (ArrayList) this.argument;

                ((ProgressBar) activity6.binding.progressBar).setVisibility(View.GONE);
                activity6.appAdapter.items.clear();
                activity6.appAdapter.items.addAll(list4);
                activity6.appAdapter.notifyDataSetChanged();
                return;
            // Background step for a picked blur image. It saves the image as
            // files/wallpaper/custom.jpg and marks the blur type CUSTOM on success. It then posts
            // id 12 with the bitmap, which is null when loading failed.
            case 11:
                SettingsDisplayBlur activity7 = (SettingsDisplayBlur) this.target;
                Uri uri = (Uri) this.argument;
                ActivityResultLauncher launcher = SettingsDisplayBlur.pickerLauncher;
                activity7.getClass();
                // mkdirs creates the folder on first use; later calls leave it unchanged.
                new File(activity7.getFilesDir() + "/wallpaper/").mkdirs();
                String filePath = activity7.getFilesDir() + "/wallpaper/custom.jpg";
                Bitmap bm = null;
                try {
                    // load the picked image synchronously as a bitmap
                    RequestBuilder glideRequest = Glide.with(activity7).asBitmap()
                            .load(uri);
                    glideRequest.getClass();
                    FutureTarget futureTarget = glideRequest.submit();
                    // get() blocks until Glide has decoded the image, and Glide rejects this call
                    // on the main thread, so this branch must run in the background.
                    bm = (Bitmap) futureTarget.get();
                    LauncherUtils.saveBitmapAsJpeg(bm, filePath);
                } catch (Exception ex) {
                    // A load or save failure is only logged; bm may stay null, or may hold a
                    // bitmap whose save failed.
                    Logger2.error(ex);
                }
                BaseSettings settings = LauncherSettings.get();
                settings.getClass();
                // The blur type is set to CUSTOM only when the image was loaded and saved.
                if (bm != null && new File(filePath).length() > 0) {
                    settings.put(R.string.pref_key__blur_background_type, "CUSTOM");
                }
                // The bitmap is posted even when null, so the UI step still hides its progress
                // bar.
                activity7.runOnUiThread(new MultiTaskRunnable(activity7, 12, bm));
                return;
            // UI step for id 11. It refreshes the layout and the custom wallpaper preview and
            // hides the progress bar. Only with a loaded bitmap does it show the blur dialog,
            // whose action is BlurDialogAction id 14 carrying that bitmap.
            case 12:
                SettingsDisplayBlur activity9 = (SettingsDisplayBlur) this.target;
                Bitmap bm2 = (Bitmap) this.argument;
                ActivityResultLauncher resultLauncher = SettingsDisplayBlur.pickerLauncher;
                activity9.updateLayout();
                activity9.loadCustomWallpaper();

                ((ProgressBar) activity9.binding.progressBar).setVisibility(View.GONE);

                if (bm2 != null) {
                    DialogUtils.showDialog(activity9, activity9.getString(R.string.settings_blur_dialog_title),
                            activity9.getString(R.string.settings_blur_dialog_msg), new BlurDialogAction(activity9, 14, bm2), false);
                }
                return;
            // Sets the bitmap as the system wallpaper, then posts a follow-up to the owner's UI
            // thread even when setting it failed.
            case 13:
                BlurDialogAction action = (BlurDialogAction) this.target;
                Bitmap wallpaper = (Bitmap) this.argument;
                Object owner = action.owner;
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance((SettingsDisplayBlur) owner);
                    // setBitmap with a crop hint, a backup flag and FLAG_SYSTEM exists only from
                    // API 24. A null crop hint uses the whole bitmap; older versions skip setting
                    // it but still post the follow-up.
                    if (Build.VERSION.SDK_INT >= 24) {
                        wallpaperManager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                } catch (Exception ex2) {
                    Logger2.error(ex2);
                }
                ((SettingsDisplayBlur) owner).runOnUiThread(new androidx.activity.b_2(14, action));
                return;
            // UI step for the hidden-apps settings: hides the progress bar and fills the adapter
            // with the loaded list.
            case 14:
                SettingsHideApp activity11 = (SettingsHideApp) this.target;
                ArrayList hideList = (ArrayList) this.argument;

                ((ProgressBar) activity11.binding.progressBar).setVisibility(View.GONE);
                activity11.adapter.items.clear();
                activity11.adapter.items.addAll(hideList);
                activity11.adapter.notifyDataSetChanged();
                return;
            // Replaces the icon-pack adapter's items and redraws it; no progress bar is changed in
            // this branch.
            case 15:
                SettingsIconPacks activity12 = (SettingsIconPacks) this.target;
                ArrayList list5 = (ArrayList) this.argument;

                activity12.adapter.getItems().clear();

                activity12.adapter.getItems().addAll(list5);

                activity12.adapter.notifyDataSetChanged();
                return;
            // UI step for icon styles. An empty list hides the title and the grid and leaves the
            // adapter as it was. Otherwise both are shown and the list is bound to a new
            // two-column grid adapter.
            case 16:
                SettingsIconStyle activity13 = (SettingsIconStyle) this.target;
                ArrayList list6 = (ArrayList) this.argument;

                activity13.binding.progressBar.setVisibility(View.GONE);

                if (list6.size() == 0) {
                    activity13.binding.titleView.setVisibility(View.GONE);
                    activity13.binding.recyclerView.setVisibility(View.GONE);
                } else {
                    activity13.binding.titleView.setVisibility(View.VISIBLE);
                    activity13.binding.recyclerView.setVisibility(View.VISIBLE);

                    // Each non-empty result builds a new adapter and sets it on the recycler, so
                    // any state held by the previous adapter is dropped.
                    activity13.iconPackLoader = new MultiTypeAdapter(3);
                    activity13.iconPackLoader.owner = new AdapterListener(24, activity13);
                    activity13.binding.recyclerView.setLayoutManager(new GridLayoutManager(activity13, 2));
                    activity13.binding.recyclerView.setHasFixedSize(true);
                    activity13.binding.recyclerView.setAdapter(activity13.iconPackLoader);

                    activity13.iconPackLoader.getItems().clear();
                    activity13.iconPackLoader.getItems().addAll(list6);
                    activity13.iconPackLoader.notifyDataSetChanged();
                }
                return;
            // Weather location search. It requests the search URL for the query, parses each array
            // element into a WeatherLocation with Gson, and posts the query and the results to the
            // UI thread.
            case 17:
                SettingsWeatherList activity14 = (SettingsWeatherList) this.target;
                String locationQuery = (String) this.argument;
                int initialCode = SettingsWeatherList.initialCode;
                activity14.getClass();
                ArrayList<WeatherManager.WeatherLocation> results = new ArrayList<>();
                try {
                    // The third normalize flag is false here, unlike in the other searches in this
                    // class, so the query sent in the URL is normalized differently.
                    String nonAsciiAccent = Logger2.normalize(locationQuery, true, false);

                    // submit api
                    Request.Builder builder = new Request.Builder();
                    builder.url(WeatherManager.getUrlSearchLocation(nonAsciiAccent));
                    OkHttpClient httpClient = new OkHttpClient();
                    Request request = builder.build();
                    // execute() blocks the current thread until the response arrives, so this
                    // branch must not run on the main thread.
                    Response res = httpClient.newCall(request).execute();

                    // A non-success status leaves results empty, and the response is still closed
                    // below.
                    if (res.isSuccessful()) {
                        String strRet = res.body().string();
                        Gson gson = new Gson();
                        // json array
                        JSONArray jsonArr = new JSONArray(strRet);
                        for (int k = 0; k < jsonArr.length(); k++) {
                            // getString yields each element as JSON text, which Gson then maps to
                            // a WeatherLocation.
                            String strJsonItem = jsonArr.getString(k);
                            results.add((WeatherManager.WeatherLocation) gson.fromJson(strJsonItem, WeatherManager.WeatherLocation.class));
                        }
                    }
                    res.close();
                } catch (Exception e) {
                    // Any network or parse error is only logged; results keeps whatever was added
                    // before it, and the UI step is posted either way.
                    androidx.activity.f_2.x(e, new StringBuilder("searchLocations "));
                }

                activity14.runOnUiThread(new androidx.emoji2.text.n_2(1, activity14, locationQuery, results));
                return;
            // Fills the wallpaper grid and shows the empty view only when the list has no items.
            case 18:
                IosWallpapersFragment fragment = (IosWallpapersFragment) this.target;
                ArrayList list7 = (ArrayList) this.argument;

                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                fragment.adapter.wallpapers.clear();
                fragment.adapter.wallpapers.addAll(list7);

                fragment.adapter.notifyDataSetChanged();

                if (list7.size() == 0) {
                    ((TextViewExt) fragment.binding.emptyView).setVisibility(View.VISIBLE);
                } else {
                    ((TextViewExt) fragment.binding.emptyView).setVisibility(View.GONE);
                }
                return;
            // App library search. An empty normalized query rebuilds the full app list. Otherwise
            // the matching, non-hidden apps are posted to the view through AppLibraryInitRunnable
            // id 2.
            case 19:
                AppLibrary appLibrary = (AppLibrary) this.target;
                String appQuery = (String) this.argument;
                int default_index = AppLibrary.DEFAULT_INDEX;
                appLibrary.getClass();
                String text3 = Logger2.normalize(appQuery, true, true);

                if (TextUtils.isEmpty(text3)) {
                    appLibrary.buildAllApps();
                } else {
                    ArrayList appList = null;

                    // narrowing the previous query only filters the previous results
                    if (text3.contains(appLibrary.searchText)) {
                        // Example: after a search for "ca", typing "cam" contains "ca", so only
                        // the earlier matches are filtered; typing "x" starts again from all apps.
                        appList = new ArrayList<>(appLibrary.searchAdapter.items);
                    } else {
                        appList = new ArrayList<>(AppManager.get().getAllApps(true));
                    }

                    // searchText is stored before filtering, so the next call compares its query
                    // against this one.
                    appLibrary.searchText = text3;
                    ArrayList<App> tempList2 = new ArrayList();
                    for (int m = 0; m < appList.size(); m++) {
                        App app = (App) appList.get(m);
                        if (app.getLabelSearch().contains(text3) && !app.hideCheck()) {
                            tempList2.add(app);
                        }
                    }

                    appLibrary.post(new AppLibraryInitRunnable(appLibrary, tempList2, 2));
                }
                return;
            // Builds the dock's item list from the database. Entries whose app is gone are
            // deleted, folders with one child or none are collapsed, and a view is built for each
            // entry kept. The list is then posted with the callback to the dock.
            case 20:
                Dock dock = (Dock) this.target;
                Runnable onLoaded = (Runnable) this.argument;
                int default_index2 = Dock.DEFAULT_INDEX;
                dock.getClass();
                ArrayList<Item> results2 = DatabaseManager.get().getDock();
                ArrayList<ItemExt> tempList3 = new ArrayList<>();
                for (Item dockItem : results2) {
                    // An app entry whose app is no longer found is deleted and skipped. Shortcuts
                    // are checked by package name and deleted by package.
                    if (dockItem.getType() == ItemType.APP) {
                        if (AppManager.get().findApp(dockItem) == null) {
                            DatabaseManager.get().deleteItem(dockItem, false);
                            continue;
                        }
                    } else if (dockItem.getType() == ItemType.SHORTCUT) {
                        if (AppManager.get().findApp(dockItem.getPackageName()) == null) {
                            DatabaseManager.get().deleteItem(dockItem.getPackageName());
                            continue;
                        }
                    } else if (dockItem.getType() == ItemType.FOLDER) {
                        // Folder children are pruned by the same rules; children of other types
                        // are kept as they are.
                        Iterator<Item> childs3 = dockItem.getChildItems().iterator();
                        while (childs3.hasNext()) {
                            Item child3 = childs3.next();
                            if (child3.getType() == ItemType.APP) {
                                if (AppManager.get().findApp(child3) == null) {
                                    DatabaseManager.get().deleteItem(child3, false);
                                    childs3.remove();
                                }
                            } else if (child3.getType() == ItemType.SHORTCUT) {
                                if (AppManager.get().findApp(child3.getPackageName()) == null) {
                                    DatabaseManager.get().deleteItem(child3.getPackageName());
                                    childs3.remove();
                                }
                            }
                        }

                        // a folder with at most one child is removed
                        if (dockItem.getChildItems().size() <= 1) {
                            // Example: a folder of three apps with two uninstalled keeps one
                            // child. The folder row is deleted, and that child takes the folder's
                            // x, y, location and page, is saved and is shown in its place. With no
                            // children left, nothing replaces the folder.
                            DatabaseManager.get().deleteItem(dockItem, true);

                            // move child item to parent position
                            if (dockItem.getChildItems().size() == 1) {
                                Item childItem2 = (Item) dockItem.getChildItems().get(0);

                                // add child item to grid layout
                                childItem2.setX(dockItem.getX());
                                childItem2.setY(dockItem.getY());
                                childItem2.setLocation(dockItem.getLocation());
                                childItem2.setState(ItemVisibility.Visible);
                                childItem2.setPage(dockItem.getPage());

                                View itemView2 = ViewFinder.createItemView(dock.getContext(), dock, childItem2, false);
                                tempList3.add(new ItemExt(childItem2, itemView2));
                                DatabaseManager.get().saveItem(childItem2);
                            }
                            continue;
                        }
                        // Folders with two or more children are rearranged before their view is
                        // created.
                        dockItem.autoArrange();
                    }

                    View itemView3 = ViewFinder.createItemView(dock.getContext(), dock, dockItem, false);
                    tempList3.add(new ItemExt(dockItem, itemView3));
                }

                // The built views and the callback go to the dock in a single post.
                dock.post(new androidx.emoji2.text.n_2(3, dock, tempList3, onLoaded));
                return;
            // Hides the image view and detaches it from the option view.
            case 21:
                ItemOptionView.DropEnd helper = (ItemOptionView.DropEnd) this.target;
                ImageView imageView = (ImageView) this.argument;
                helper.getClass();
                imageView.setVisibility(View.GONE);
                ((ItemOptionView) helper.optionView).removeView(imageView);
                return;
            case 22:
                l3_2 iconTarget = (l3_2) this.target;
                App app = (App) this.argument;

                // Sets the app's default icon; postInvalidate then requests a redraw and may be
                // called off the UI thread.
                iconTarget.E().setIcon(app.getIconAppDefault(true));
                iconTarget.E().postInvalidate();
                return;
            // Shows the label that was built on the fast scroll view.
            case 23:
                FastScrollView scrollView = (FastScrollView) this.target;
                StringBuilder label = (StringBuilder) this.argument;
                int index_none = FastScrollView.INDEX_NONE;
                scrollView.getClass();
                scrollView.setText(label.toString());
                return;
            case 24:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int serviceConstant = JobInfoSchedulerService.s;
                // Finishes the job with wantsReschedule set to false, so the scheduler does not
                // retry it.
                service.jobFinished(jobParameters, false);
                return;
            case 25:
                provideValue();
                return;
            case 26:
                offerValue();
                return;
            case 27:
            // Runs the callable and completes its future with the result, or completes it
            // exceptionally with the exception thrown. Any id without its own case, such as 2,
            // also lands here.
            default:
                Callable callable = (Callable) this.target;
                CallableTask callableTask = (CallableTask) this.argument;
                try {
                    Object call = callable.call();
                    ResultCompleter completer = (ScheduledFutureImpl) callableTask.future;
                    int initial = ScheduledFutureImpl.INITIAL;
                    // complete() sits inside the try, so an exception thrown by complete() itself
                    // is also routed to completeExceptionally.
                    completer.complete(call);
                } catch (Exception e) {
                    ResultCompleter completer = (ScheduledFutureImpl) callableTask.future;
                    int initial2 = ScheduledFutureImpl.INITIAL;
                    completer.completeExceptionally(e);
                }
                return;
            case 28:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                // Applies the factory's priority and strict-mode policy to the thread that runs
                // this wrapper before the task starts, so they hold for the whole task.
                android.os.Process.setThreadPriority(namedThreadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                // A null policy leaves the thread's current strict-mode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
        }
    }
}
