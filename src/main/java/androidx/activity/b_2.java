/*
 * Runs one of many small jobs, chosen by the integer kind passed at construction, against the
 * single target object stored with it. run() casts the target to the type that kind expects and
 * does that job, so pairing a kind with the wrong target type throws ClassCastException. The jobs
 * include options-menu and recreate requests, lifecycle pause and stop dispatch, notification
 * badge recounts, and loading app lists, icon packs and wallpapers that are then handed back
 * through runOnUiThread or post. They also cover a full settings reset, saving desktop page
 * indexes, and relayout or fade-in of views. Any kind without its own case falls to the default
 * branch.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.Lifecycle;


import app.badge.Badgeable;

import blur.BlurTask;
import blur.BlurManager;


import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.DeferredAction;
import com.bo.ios.launcher.manager.TrackingManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ios.WallpaperItem;
import com.bo.ios.launcher.model.settings.IconPackItem;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;
import com.bo.ios.launcher.ui.activity.settings.SettingsBackup;
import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconPacks;
import com.bo.ios.launcher.ui.activity.settings.SettingsSearch;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;
import com.bo.ios.launcher.ui.view.widget.PagerIndicator;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorWeather;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import tasks.TaskRunner;


import app.ui.widget.AnimatorCallbackAdapter;
import app.ui.widget.BlurDialogAction;

import wallpaper.picker.IosWallpapersFragment;
import wallpaper.picker.WidgetPreviewFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import drag.DragHelper;

import queue.TaskQueue;

import sorting.MultiComparator;

import tasks.PendingRequest;

import app.task.MultiTaskRunnable;

import app.touch.FloatingTouchButton;

import logging.Logger2;

import app.launcher.util.LauncherUtils;
import app.settings.LauncherSettings;

import app.grid.AnimatorEndListener;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.grid.PlaceholderFrame;
import app.grid.SlideOutLayout;

/**
 * Holds a fixed kind and target, so the same instance can be run more than once, and each run
 * repeats the job against the same target.
 */
public final class b_2 implements Runnable {
    /**
     * Picks the switch case in run(). A value with no case goes to the default branch.
     */
    public final int s;
    /**
     * Receiver of the job. Its required runtime type depends on s.
     */
    public final Object t;

    public b_2(int kind, Object target) {
        this.s = kind;
        this.t = target;
    }

    @Override
    public final void run() {
        Object obj;
        switch (this.s) {
            // Kind 0 asks the ComponentActivity to rebuild its options menu.
            case 0:
                ((ComponentActivity) this.t).invalidateOptionsMenu();
                return;
            case 1:
                // Kind 1 runs the runnable held in the target's field t at most once, because the
                // field is cleared after it runs; a later run against the same target finds null
                // and does nothing.
                l_2 pendingRunnable = (l_2) this.t;
                if (pendingRunnable.t != null) {
                    pendingRunnable.t.run();
                    pendingRunnable.t = null;
                    return;
                }
                return;
            case 2:
                o_2.a((o_2) this.t);
                return;
            case 4:
                // Kind 4 recreates the activity unless it is already finishing, so no recreate is
                // requested for an activity on its way out.
                obj = this.t;
                Activity activity = (Activity) obj;
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                    return;
                }
                return;
            case 5:
                // Kind 5: when field t is zero it sets u and dispatches ON_PAUSE; then, if field s
                // is zero and u is set, it dispatches ON_STOP and sets v. The stop check reads u
                // after the pause step, so both events can fire in one run when t and s are both
                // zero.
                k0_2 lifecycleOwnerState = (k0_2) this.t;
                if (lifecycleOwnerState.t == 0) {
                    lifecycleOwnerState.u = true;
                    lifecycleOwnerState.x.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwnerState.s == 0 && lifecycleOwnerState.u) {
                    lifecycleOwnerState.x.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwnerState.v = true;
                    return;
                }
                return;
            case 6:
                ((AppManager) this.t).runListenerInitDone();
                return;
            case 7:
                TrackingManager.runResetInitFirstValue((TrackingManager) this.t);
                return;
            case 8:
                // Kind 8 shows the service's floating button again if one exists; a null button is
                // left alone.
                FloatingTouchButton floatingTouchButton = ((AccessibilityServiceExt) this.t).touchButton;
                if (floatingTouchButton != null) {
                    floatingTouchButton.show();
                    return;
                }
                return;
            case 9:
                // Kind 9 rebuilds the per-package notification counts from scratch and pushes them
                // to every registered badge view.
                NotificationListenerService notificationListenerService = (NotificationListenerExt) this.t;
                HashMap hashMap = NotificationListenerExt.badgeCounts;
                // The shared static map is cleared first, so only currently active notifications
                // count. If reading them throws, the map may be left partly filled or empty, and
                // the badge pass below still runs with it.
                hashMap.clear();
                try {
                    StatusBarNotification[] activeNotifications = notificationListenerService.getActiveNotifications();
                    // With none active the counts stay empty, so every badge below goes to 0.
                    if (activeNotifications == null) {
                        activeNotifications = new StatusBarNotification[0];
                    }
                    for (StatusBarNotification statusBarNotification : activeNotifications) {
                        // Notifications from this launcher's own package are not counted. Example:
                        // two active notifications from one package and one from another give
                        // counts of 2 and 1.
                        if (!statusBarNotification.getPackageName().equals(Application.instance.getPackageName())) {
                            String packageName = statusBarNotification.getPackageName();
                            int notificationCount;
                            if (hashMap.get(packageName) != null) {
                                notificationCount = ((Integer) hashMap.get(packageName)).intValue() + 1;
                            } else {
                                notificationCount = 1;
                            }
                            hashMap.put(packageName, Integer.valueOf(notificationCount));
                        }
                    }
                } catch (Exception e) {
                    f_2.x(e, new StringBuilder("Unexpected exception when updating notifications "));
                }
                try {
                    // Each package's list of badge views gets that package's count, or 0 when the
                    // package has no active notifications, which clears any stale badge.
                    for (Map.Entry entry : (Set<Map.Entry>) NotificationListenerExt.packageBadges.entrySet()) {
                        String str = (String) entry.getKey();
                        int packageCount;
                        if (hashMap.get(str) != null) {
                            packageCount = ((Integer) hashMap.get(str)).intValue();
                        } else {
                            packageCount = 0;
                        }
                        Iterator it = ((ArrayList) entry.getValue()).iterator();
                        while (it.hasNext()) {
                            Badgeable badgeable = (Badgeable) it.next();
                            Integer valueOf = Integer.valueOf(packageCount);
                            ((BadgeItemView) badgeable).setBadgeCount(valueOf);
                        }
                    }
                    // A folder badge shows the sum over its child items. For example, children
                    // with counts 2, 0 and 3 give 5, and two children with the same package each
                    // add that package's count.
                    for (Map.Entry entry2 : (Set<Map.Entry>) NotificationListenerExt.folderBadges.entrySet()) {
                        Iterator it2 = ((Item) entry2.getKey()).getChildItems().iterator();
                        int folderCount = 0;
                        while (it2.hasNext()) {
                            Item item = (Item) it2.next();
                            int childCount;
                            if (hashMap.get(item.getPackageName()) != null) {
                                childCount = ((Integer) hashMap.get(item.getPackageName())).intValue();
                            } else {
                                childCount = 0;
                            }
                            folderCount += childCount;
                        }
                        Badgeable badgeable2 = (Badgeable) entry2.getValue();
                        Integer valueOf2 = Integer.valueOf(folderCount);
                        ((BadgeItemView) badgeable2).setBadgeCount(valueOf2);
                    }
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            case 10:
                // Kind 10 takes a persistable read grant on each chosen URI (flag 1 is
                // Intent.FLAG_GRANT_READ_URI_PERMISSION) so access lasts across restarts. It then
                // stores the URI list as a JSON string for the pending widget item.
                List<Uri> list = (List) this.t;
                try {
                    JSONArray jSONArray = new JSONArray();
                    for (Uri uri : list) {
                        // Any failure, such as a URI that offers no persistable grant, stops the
                        // whole batch before anything is saved and is only logged.
                        Home.current.getContentResolver().takePersistableUriPermission(uri, 1);
                        jSONArray.put(uri);
                    }
                    DatabaseManager.get().settingsWidgetSave(PendingRequest.pendingItem, jSONArray.toString());
                    // Home.current must be set here. If it is null, the resulting exception is
                    // caught and logged like any other failure.
                    Home.current.runOnUiThread(new DeferredAction(1));
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            case 11:
                obj = this.t;
                WallpapersDetailActivity wallpapersDetailActivity = (WallpapersDetailActivity) obj;
                // Kind 11 opens this app's system app-details screen, only on API 23 and above and
                // only when some activity can handle the intent.
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", wallpapersDetailActivity.getPackageName(), null));
                    if (data.resolveActivity(wallpapersDetailActivity.getPackageManager()) != null) {
                        wallpapersDetailActivity.startActivity(data);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Kind 12 collects the apps whose alGetIdUsing value equals this screen's title
                // and hands them to the UI thread as task 10. It loops over a copy of the app
                // list, so changes to the manager's list during the loop do not affect it.
                SettingsALChild settingsALChild = (SettingsALChild) this.t;
                List arrayList = new ArrayList();
                for (App app : new ArrayList<>(AppManager.get().getAllApps())) {
                    if (DatabaseManager.get().alGetIdUsing(app.getPackageName()).equals(settingsALChild.title)) {
                        arrayList.add(app);
                    }
                }
                settingsALChild.runOnUiThread(new MultiTaskRunnable(settingsALChild, 10, arrayList));
                return;
            case 13:
                // Kind 13 resets the launcher. It keeps only the contact-search and badge
                // switches, the stored location and the language across clearing all settings. It
                // then wipes the database, the cached icon files and the widget host, and
                // re-initialises the app manager.
                SettingsBackup settingsBackup = (SettingsBackup) this.t;
                // These five values must be read before clear(), or they would be lost. An unset
                // location defaults to 0.0, 0.0.
                boolean searchContact = LauncherSettings.getInstance().isSearchContacts();
                boolean notificationsBadge = LauncherSettings.getInstance().isNotificationsBadgeEnabled();
                double doubleValue = LauncherSettings.getInstance().get(R.string.pref_key__location_lat, Double.valueOf(0.0d)).doubleValue();
                double doubleValue2 = LauncherSettings.getInstance().get(R.string.pref_key__location_lon, Double.valueOf(0.0d)).doubleValue();
                String language = LauncherSettings.getInstance().language();
                LauncherSettings.getInstance().clear();
                LauncherSettings.getInstance().put(R.string.pref_key__search_contact, Boolean.valueOf(searchContact));
                LauncherSettings.getInstance().put(R.string.pref_key__notifications_badge, Boolean.valueOf(notificationsBadge));
                LauncherSettings.getInstance().setLocation(doubleValue, doubleValue2);
                LauncherSettings.getInstance().language(language);
                DatabaseManager.get().resetData();
                File file = new File(settingsBackup.getFilesDir() + "/icons/");
                // listFiles() can return null on an I/O error, hence the check. Only direct
                // children are deleted, and the results of delete() are ignored.
                if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                    for (File iconFile : file.listFiles()) {
                        iconFile.delete();
                    }
                }
                WidgetManager.get().getAppWidgetHost().deleteHost();
                Home home = Home.current;
                if (home != null) {
                    // A running Home is only flagged to recreate itself later; it is not recreated
                    // here.
                    home.needsRecreate = true;
                }
                AppManager.get().setAppManagerListener(null);
                AppManager.get().init();
                // Result -1 is Activity.RESULT_OK, which tells the caller the reset finished.
                settingsBackup.setResult(-1);
                settingsBackup.finish();
                return;
            case 14:
                ((ProgressBar) ((SettingsDisplayBlur) ((BlurDialogAction) this.t).owner).binding.progressBar).setVisibility(View.GONE);
                return;
            case 15:
                obj = this.t;
                // Kind 15 gathers the apps whose hideCheck() is true and passes them to the screen
                // on the UI thread as task 14.
                SettingsHideApp settingsHideApp = (SettingsHideApp) obj;
                List arrayList2 = new ArrayList();
                for (App app2 : new ArrayList<>(AppManager.get().getAllApps())) {
                    if (app2.hideCheck()) {
                        arrayList2.add(app2);
                    }
                }
                settingsHideApp.runOnUiThread(new MultiTaskRunnable(settingsHideApp, 14, arrayList2));
                return;
            case 16:
                // Kind 16 finds installed icon packs through three launcher theme intents and
                // sorts them. It then pins a default entry with an empty package at index 0 and
                // this app's own entry at index 1, and hands the list to the UI as task 15.
                SettingsIconPacks settingsIconPacks = (SettingsIconPacks) this.t;
                ArrayList arrayList3 = new ArrayList();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("com.anddoes.launcher.THEME");
                settingsIconPacks.collectIconPacks(arrayList3, intent);
                settingsIconPacks.collectIconPacks(arrayList3, new Intent("com.dlto.atom.launcher.THEME"));
                settingsIconPacks.collectIconPacks(arrayList3, new Intent("org.adw.launcher.THEMES"));
                Collections.sort(arrayList3, new MultiComparator(1, settingsIconPacks));
                String defaultLabel = settingsIconPacks.getString(R.string.settings_icon_pack_default);
                Resources resources = settingsIconPacks.getResources();
                // These are inserted after sorting, so the two fixed entries stay first whatever
                // the comparator does.
                arrayList3.add(0, new IconPackItem("", defaultLabel, ResourcesCompat.getDrawable(resources, R.mipmap.ic_android_default, null)));
                arrayList3.add(1, new IconPackItem(settingsIconPacks.getPackageName(), settingsIconPacks.getString(R.string.app_name), ResourcesCompat.getDrawable(settingsIconPacks.getResources(), R.mipmap.ic_launcher, null)));
                settingsIconPacks.runOnUiThread(new MultiTaskRunnable(settingsIconPacks, 15, arrayList3));
                return;
            case 17:
                obj = this.t;
                SettingsSearch settingsSearch = (SettingsSearch) obj;
                // Kind 17 is the same details-screen launch as kind 11, but without the API level
                // check.
                Intent data2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", settingsSearch.getPackageName(), null));
                if (data2.resolveActivity(settingsSearch.getPackageManager()) != null) {
                    settingsSearch.startActivity(data2);
                    return;
                }
                return;
            case 18:
                // Kind 18 makes the preview square at its current width, with 18dp rounded
                // corners, then loads a demo drawable center-cropped to exactly that size.
                // getWidth() only returns a real size once the view has been laid out.
                WidgetPreviewFragment widgetPreviewFragment = (WidgetPreviewFragment) this.t;
                ((RoundedImageView) widgetPreviewFragment.binding.previewImage).setCornerRadius((float) Logger2.dpToPx(widgetPreviewFragment.getContext(), 18));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((RoundedImageView) widgetPreviewFragment.binding.previewImage).getLayoutParams();
                layoutParams.width = ((RoundedImageView) widgetPreviewFragment.binding.previewImage).getWidth();
                layoutParams.height = ((RoundedImageView) widgetPreviewFragment.binding.previewImage).getWidth();
                ((RoundedImageView) widgetPreviewFragment.binding.previewImage).setLayoutParams(layoutParams);
                RequestManager requestManager = Glide.with(widgetPreviewFragment.getContext());
                Integer drawableId = R.drawable.demo_photo;
                RequestBuilder glideRequest = requestManager.as(Drawable.class);
                glideRequest.load(drawableId).apply(new RequestOptions().centerCrop().override(layoutParams.width, layoutParams.height)).into((RoundedImageView) widgetPreviewFragment.binding.previewImage);
                return;
            case 19:
                // Kind 19 fetches the wallpaper catalogue: a JSON array of groups, each with a
                // name and a files array. Each files entry is read as a string, parsed by Gson
                // into a WallpaperItem, and tagged with its group name; a group with two files
                // yields two items.
                IosWallpapersFragment iosWallpapersFragment = (IosWallpapersFragment) this.t;
                List arrayList4 = new ArrayList();
                try {
                    Request.Builder httpRequestBuilder = new Request.Builder();
                    httpRequestBuilder.url(app.settings.ServiceHosts.url("https://api.wallpapers.example/launcher/wallpapers/wallpapers.php"));
                    Request request = httpRequestBuilder.build();
                    Logger2.verbose("https://api.wallpapers.example/launcher/wallpapers/wallpapers.php");
                    Response execute = new OkHttpClient().newCall(request).execute();
                    // A non-success response leaves the list empty. On an exception it is logged,
                    // and the items parsed up to that point are still delivered.
                    if (execute.isSuccessful()) {
                        JSONArray jSONArray2 = new JSONArray(execute.body().string());
                        for (int i12 = 0; i12 < jSONArray2.length(); i12++) {
                            JSONObject jSONObject = jSONArray2.getJSONObject(i12);
                            String string = jSONObject.getString("name");
                            JSONArray jSONArray3 = jSONObject.getJSONArray("files");
                            for (int i13 = 0; i13 < jSONArray3.length(); i13++) {
                                WallpaperItem wallpaperItem = (WallpaperItem) new Gson().fromJson(jSONArray3.getString(i13), WallpaperItem.class);
                                wallpaperItem.setName(string);
                                arrayList4.add(wallpaperItem);
                            }
                        }
                    }
                    execute.close();
                } catch (Exception e) {
                    f_2.x(e, new StringBuilder("get data wallpapers "));
                }
                // Delivery is skipped when getActivity() returns null.
                if (iosWallpapersFragment.getActivity() != null) {
                    // Results reach the fragment on the UI thread as task 18.
                    iosWallpapersFragment.getActivity().runOnUiThread(new MultiTaskRunnable(iosWallpapersFragment, 18, arrayList4));
                    return;
                }
                return;
            case 20:
                // Kind 20 re-blurs only when the current wallpaper bitmap's hashCode differs from
                // the one last recorded, so an unchanged wallpaper is not processed again.
                BlurManager blurManager = (BlurManager) this.t;
                try {
                    Bitmap wallpaperBitmap = LauncherUtils.getWallpaperBitmap(Application.instance);
                    if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
                        if (blurManager.wallpaperHash == wallpaperBitmap.hashCode()) {
                            Logger2.verbose("kh\u00f4ng update new wallpaper. hashCodeCurentWallpaper kh\u00f4ng \u0111\u1ed5i");
                        } else {
                            Logger2.logDebug("update new wallpaper");
                            int hashCode = wallpaperBitmap.hashCode();
                            // The larger of the two ratios is used, so the scaled bitmap covers
                            // the downscaled screen in both directions. Example: a 1080x2400
                            // screen with downscale 4 gives a 270x600 target; a 1000x1000 bitmap
                            // gives ratios 0.27 and 0.6, so it is scaled by 0.6 to 600x600.
                            float scale = Math.max((float) (Application.instance.getScreenWidth() / blurManager.downscale) / wallpaperBitmap.getWidth(),
                                    (float) (Application.instance.getScreenHeight() / blurManager.downscale) / wallpaperBitmap.getHeight());
                            blurManager.scaledWallpaper = Bitmap.createScaledBitmap(wallpaperBitmap, (int) (wallpaperBitmap.getWidth() * scale), (int) (wallpaperBitmap.getHeight() * scale), true);
                            float f = blurManager.radius;
                            blurManager.radius = f;
                            // The blur itself is handed to TaskRunner as a BlurTask with the
                            // current radius.
                            TaskRunner.execute(new BlurTask(blurManager, f));
                            // The hash is recorded only after the task is scheduled, so a failure
                            // earlier in this branch keeps the old hash and the next run tries
                            // again.
                            blurManager.wallpaperHash = hashCode;
                        }
                    } else {
                        Logger2.verbose("kh\u00f4ng update new wallpaper. wallpaperBitmap null");
                    }
                    return;
                } catch (Throwable th3) {
                    Logger2.logError("updateWallpaper " + th3.getMessage());
                    return;
                }
            case 21:
                obj = this.t;
                // Kind 21 shows the overlay for the given view. It then shows the drag popup at
                // its stored position, unless the popup is missing or already showing, or Home is
                // finishing.
                View view = (View) obj;
                ((OverlayHome) Home.current.views.listenerSetTwo).show(view);
                if (DragHelper.popupWindow != null && !DragHelper.popupWindow.isShowing() && !Home.current.isFinishing()) {
                    // Gravity 51 is TOP|LEFT, so popupX and popupY are measured from the top-left.
                    DragHelper.popupWindow.showAtLocation((ConstraintLayout) Home.current.views.topContainer, 51, DragHelper.popupX, DragHelper.popupY);
                    return;
                }
                return;
            case 22:
                // Kind 22 saves each desktop item whose stored page differs from the page it now
                // sits on. For example, an item tagged page 2 found on page 1 is set to 1 and
                // saved; items already correct are not written.
                Desktop desktop = (Desktop) this.t;
                // store each item's current page index
                for (int page = 0; page < desktop.pages.size(); page++) {
                    for (View view2 : ((CellLayout) desktop.pages.get(page)).getAllCells()) {
                        if (view2.getTag() != null && (view2.getTag() instanceof Item)) {
                            Item item2 = (Item) view2.getTag();
                            if (item2.getPage() != page) {
                                item2.setPage(page);
                                DatabaseManager.get().saveItem(item2);
                            }
                        }
                    }
                }
                return;
            case 23:
                // Kind 23 rebuilds the fast-scroll letters from the non-hidden apps, keeping each
                // first character once in first-seen order. It also joins them with newlines into
                // text posted back to the view as task 23; apps Alarm, Apple and Books give A and
                // B on separate lines.
                FastScrollView fastScrollView = (FastScrollView) this.t;
                List list2 = fastScrollView.sectionLetters;
                list2.clear();
                StringBuilder stringBuilder = new StringBuilder();
                for (App app22 : new ArrayList<>(AppManager.get().getAllApps(true))) {
                    if (!app22.hideCheck()) {
                        try {
                            if (!list2.contains(app22.getFirstChar())) {
                                list2.add(app22.getFirstChar());
                                if (stringBuilder.length() != 0) {
                                    stringBuilder.append("\n");
                                }
                                stringBuilder.append(app22.getFirstChar());
                            }
                        } catch (Exception e) {
                            // An app whose first character cannot be read is logged and skipped,
                            // and the scan goes on.
                            Logger2.logException(e);
                        }
                    }
                }
                fastScrollView.post(new MultiTaskRunnable(fastScrollView, 23, stringBuilder));
                return;
            case 24:
                PlaceholderFrame placeholderFrame = (PlaceholderFrame) this.t;
                // Kind 24 fades the placeholder up to full opacity, with AnimatorCallbackAdapter
                // kind 13 as the listener.
                placeholderFrame.animate().alpha(1.0f).setListener(new AnimatorCallbackAdapter(13, placeholderFrame)).start();
                return;
            case 25:
                SlideOutLayout slideOutLayout = (SlideOutLayout) this.t;
                // Kind 25 first moves the content down by its own height, so it starts fully below
                // its resting place, then fades the whole layout in.
                View content = (LinearLayout) slideOutLayout.holder.content;
                content.setTranslationY(content.getHeight());
                slideOutLayout.animate().alpha(1.0f).setListener(new AnimatorEndListener(slideOutLayout, 0)).start();
                return;
            case 26:
                PagerIndicator pagerIndicator = (PagerIndicator) this.t;
                // Kinds 26 to 28 do the same for three indicator types: requestLayout() asks for a
                // new measure and layout, and invalidate() asks for a redraw.
                pagerIndicator.requestLayout();
                pagerIndicator.invalidate();
                return;
            case 27:
                PagerIndicatorHome pagerIndicatorHome = (PagerIndicatorHome) this.t;
                pagerIndicatorHome.requestLayout();
                pagerIndicatorHome.invalidate();
                return;
            case 28:
                PagerIndicatorWeather pagerIndicatorWeather = (PagerIndicatorWeather) this.t;
                pagerIndicatorWeather.requestLayout();
                pagerIndicatorWeather.invalidate();
                return;
            default:
                // Any other kind treats the target as a BlurDialogAction and adds it to that
                // action's own queue.
                BlurDialogAction blurDialogAction = (BlurDialogAction) this.t;
                ((TaskQueue) blurDialogAction.queue).enqueue(blurDialogAction);
                return;
        }
    }
}
