/*
 * Keeps the launcher's in-memory list of launchable activities and fills it on a background
 * thread. init registers a PackageCallback with LauncherApps and schedules runInitTask on
 * TaskRunner. That task queries every user profile, retrying every two seconds until something is
 * found. On a first launch it writes a default home layout through DatabaseManager, then refills
 * the shared list and signals the listener. The findApp and getAllApps lookups read that same
 * list, which PackageCallback also edits as packages change. initDone and appManagerListener are
 * set and read together under the instance lock, so a listener registered before or after loading
 * completes is notified.
 */
package com.bo.ios.launcher.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.SplashActivity;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.ios.CalculatorActivityExt;
import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.AppContext;
import logging.Logger2;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import tasks.TaskRunner;

public class AppManager {
    /**
     * The one shared list of apps. getAllApps returns this same object, runInitTask refills it in
     * place and PackageCallback adds, replaces and removes entries in it, so lookups iterate over
     * a copy.
     */
    private final ArrayList<App> _allApps = new ArrayList<>();
    /**
     * Created lazily by get(); every caller after the first shares the same instance.
     */
    private static AppManager _instance;
    /**
     * Created once by the first init() and then reused, so later init() calls can unregister
     * exactly the object registered before.
     */
    private LauncherApps.Callback callback;
    /**
     * The single listener, replaced by each setAppManagerListener call; while it is null, init and
     * package events notify nobody.
     */
    volatile AppManagerListener appManagerListener = null;
    /**
     * Reset to false by each init() and set to true by runInitTask only after the app list has
     * been refilled.
     */
    private volatile boolean initDone = false;

    /**
     * Returns the same instance on every call after the first, which creates it without any
     * locking.
     */
    public static AppManager get() {
        if (_instance == null)
            _instance = new AppManager();
        return _instance;
    }

    /**
     * Collects every launcher activity of one package across all user profiles and drops
     * duplicates through App equality. Any exception is logged, and the apps gathered up to that
     * point are returned, so the result may be empty but is never null. PackageCallback calls this
     * to re-read a single package after an install or change.
     */
    final ArrayList<App> genNewApp(String packageName) {
        ArrayList<App> apps = new ArrayList<>();
        try {
            LauncherApps launcherApps =
                    (LauncherApps) AppContext.instance.getSystemService(Context.LAUNCHER_APPS_SERVICE);

            // On Android O and later the profiles come from LauncherApps; older versions ask
            // UserManager for the user profiles instead.
            List<UserHandle> profiles =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? launcherApps.getProfiles() : ((UserManager) AppContext.instance.getSystemService(Context.USER_SERVICE)).getUserProfiles();
            for (UserHandle profile : profiles) {
                final List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, profile);
                for (LauncherActivityInfo activityInfo : activities) {
                    App app = new App(activityInfo, profile);
                    if (!apps.contains(app))
                        apps.add(app);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return apps;
    }

    /**
     * Sort key for getAllApps(true): compares the getLabelSearch values of the two apps with their
     * natural compareTo.
     */
    private static int compareByLabel(App o1, App o2) {
        return o1.getLabelSearch().compareTo(o2.getLabelSearch());
    }

    /**
     * Runs on a TaskRunner task in this order: store the clock package, load all apps with
     * retries, write the default layout on the first launch, publish the list, set initDone,
     * and notify the listener.
     */
    void runInitTask(LauncherApps launcherApps) {
        // Taken before the clock lookup, so the query and total times stored in TrackingManager
        // include that lookup.
        long timeStart = System.currentTimeMillis();

        try {
            // The first activity that resolves ACTION_SET_ALARM names the clock package. A failure
            // here is only logged, so app loading still goes ahead.
            Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
            final List<ResolveInfo> list =
                    AppContext.instance.getPackageManager().queryIntentActivities(intent, 0);
            // With no resolver, the stored clock package keeps whatever value it had before.
            if (list.size() > 0) {
                LauncherSettings.getInstance().put(R.string.pref_key__clock_package_name,
                        list.get(0).activityInfo.packageName);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        ArrayList<App> tmp = new ArrayList<>();
        // Profiles are re-read on each pass, so a profile that appears while the loop waits is
        // included in the next query.
        List<UserHandle> profiles = new ArrayList<>();
        // retry until at least one app is found
        while (true) {
            try {
                profiles =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? launcherApps.getProfiles() : ((UserManager) AppContext.instance.getSystemService(Context.USER_SERVICE)).getUserProfiles();
                for (UserHandle profile : profiles) {
                    // A null package name asks for the launcher activities of all packages in the
                    // profile.
                    final List<LauncherActivityInfo> activities = launcherApps.getActivityList(null, profile);
                    for (LauncherActivityInfo activityInfo : activities) {
                        App app = new App(activityInfo, profile);
                        if (!tmp.contains(app))
                            tmp.add(app);
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }

            // tmp is never cleared between passes, and a pass that collected some apps before an
            // exception still counts as success here.
            if (tmp.size() > 0) {
                // for tracking
                TrackingManager.get().sizeApps = tmp.size();
                TrackingManager.get().queryApps = System.currentTimeMillis() - timeStart;
                Logger2.log("thời gian query all apps " + TrackingManager.get().queryApps + "  size: " + tmp.size());

                // The flag defaults to true and is cleared before any item is written. As a result
                // the default layout is tried at most once, even if a later step fails.
                if (LauncherSettings.getInstance().get(R.string.pref_key__first_launch, true)) {
                    long timeStartFirst = System.currentTimeMillis();
                    LauncherSettings.getInstance().put(R.string.pref_key__first_launch, false);

                    //  main screen
                    boolean useXL = Application.instance.useXL;
                    // adj is 0, so the XL desktop row reads clock x=0, battery x=1 (both 1x1) and
                    // weather x=2 (2x2). The photo widget sits at (0,1) as 2x2 below the clock and
                    // battery.
                    int adj = 0;
                    if (useXL) {
                        Item itemClock = Item.newWGCItem(WidgetSize.ClockCurrent);
                        itemClock.setX(2 - 2 + adj);
                        itemClock.setY(0);
                        itemClock.setPage(0);
                        itemClock.setSpanX(1);
                        itemClock.setSpanY(1);
                        itemClock.setLocation(ItemContainer.Desktop);
                        itemClock.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemClock);

                        Item itemBattery = Item.newWGCItem(WidgetSize.Battery22);
                        itemBattery.setX(3 - 2 + adj);
                        itemBattery.setY(0);
                        itemBattery.setPage(0);
                        itemBattery.setSpanX(1);
                        itemBattery.setSpanY(1);
                        itemBattery.setLocation(ItemContainer.Desktop);
                        itemBattery.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemBattery);

                        Item itemWeather = Item.newWGCItem(WidgetSize.Weather44);
                        itemWeather.setX(4 - 2 + adj);
                        itemWeather.setY(0);
                        itemWeather.setPage(0);
                        itemWeather.setSpanX(2);
                        itemWeather.setSpanY(2);
                        itemWeather.setLocation(ItemContainer.Desktop);
                        itemWeather.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemWeather);

                        Item itemDay = Item.newWGCItem(WidgetSize.Photo);
                        itemDay.setX(2 - 2 + adj);
                        itemDay.setY(1);
                        itemDay.setPage(0);
                        itemDay.setSpanX(2);
                        itemDay.setSpanY(2);
                        itemDay.setLocation(ItemContainer.Desktop);
                        itemDay.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemDay);

                        // widgets on the SM screen
                        Item itemClockW = Item.newWGCItem(WidgetSize.ClockWorld22);
                        // On the SM container the XL widgets stack in one column: world clock rows
                        // 0–1, weather row 2 (2x1) and photo rows 3–4.
                        itemClockW.setX(0);
                        itemClockW.setY(0);
                        itemClockW.setPage(0);
                        itemClockW.setSpanX(2);
                        itemClockW.setSpanY(2);
                        itemClockW.setLocation(ItemContainer.SM);
                        itemClockW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemClockW);

                        Item itemWeatherW = Item.newWGCItem(WidgetSize.Weather42);
                        itemWeatherW.setX(0);
                        itemWeatherW.setY(2);
                        itemWeatherW.setPage(0);
                        itemWeatherW.setSpanX(2);
                        itemWeatherW.setSpanY(1);
                        itemWeatherW.setLocation(ItemContainer.SM);
                        itemWeatherW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemWeatherW);

                        Item itemDayW = Item.newWGCItem(WidgetSize.Photo);
                        itemDayW.setX(0);
                        itemDayW.setY(3);
                        itemDayW.setPage(0);
                        itemDayW.setSpanX(2);
                        itemDayW.setSpanY(2);
                        itemDayW.setLocation(ItemContainer.SM);
                        itemDayW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemDayW);

                    } else {
                        // The non-XL branch sets no spans. The desktop gets weather at x=0 and the
                        // clock at x=2 on row 0. The SM container gets world clock y=0, weather
                        // y=2, then battery (0,6) and photo (2,6).
                        Item itemWeather = Item.newWGCItem(WidgetSize.Weather22);
                        itemWeather.setX(0 + adj);
                        itemWeather.setY(0);
                        itemWeather.setPage(0);
                        itemWeather.setLocation(ItemContainer.Desktop);
                        itemWeather.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemWeather);

                        Item itemClock = Item.newWGCItem(WidgetSize.ClockCurrent);
                        itemClock.setX(2 + adj);
                        itemClock.setY(0);
                        itemClock.setPage(0);
                        itemClock.setLocation(ItemContainer.Desktop);
                        itemClock.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemClock);

                        Item itemClockW = Item.newWGCItem(WidgetSize.ClockWorld42);
                        itemClockW.setX(0 + adj);
                        itemClockW.setY(0);
                        itemClockW.setPage(0);
                        itemClockW.setLocation(ItemContainer.SM);
                        itemClockW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemClockW);

                        Item itemWeatherW = Item.newWGCItem(WidgetSize.Weather44);
                        itemWeatherW.setX(0 + adj);
                        itemWeatherW.setY(2);
                        itemWeatherW.setPage(0);
                        itemWeatherW.setLocation(ItemContainer.SM);
                        itemWeatherW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemWeatherW);

                        Item itemBatteryW = Item.newWGCItem(WidgetSize.Battery22);
                        itemBatteryW.setX(0 + adj);
                        itemBatteryW.setY(6);
                        itemBatteryW.setPage(0);
                        itemBatteryW.setLocation(ItemContainer.SM);
                        itemBatteryW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemBatteryW);

                        Item itemDetailW = Item.newWGCItem(WidgetSize.Photo);
                        itemDetailW.setX(2 + adj);
                        itemDetailW.setY(6);
                        itemDetailW.setPage(0);
                        itemDetailW.setLocation(ItemContainer.SM);
                        itemDetailW.setState(ItemVisibility.Visible);
                        DatabaseManager.get().saveItem(itemDetailW);
                    }

                    // Package names that may go to the dock. This list only decides membership:
                    // dock slots are filled in the order apps appear in tmp, not in the order
                    // names are added here.
                    ArrayList<String> ps = new ArrayList<>();
                    // Resolves a dial intent with a tel URI to find the dialer; as with the other
                    // intents below, only the first resolver is taken.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null));
                    final List<ResolveInfo> listPhone =
                            AppContext.instance.getPackageManager().queryIntentActivities(phoneIntent, 0);
                    if (listPhone.size() > 0) {
                        ps.add(listPhone.get(0).activityInfo.packageName);
                    }

                    // Fixed package names are added without checking; if that package isn't
                    // installed, no app in tmp matches it.
                    ps.add("com.android.chrome");// browser
                    String messsage = "";
                    AppContext context = AppContext.instance;
                    try {
                        // Failures from the default SMS lookup are logged, and TextUtils.isEmpty
                        // then skips both a null and an empty result.
                        messsage = Telephony.Sms.getDefaultSmsPackage(context);
                    } catch (Exception exx) {
                        Logger2.error(exx);
                    }
                    if (!TextUtils.isEmpty(messsage))
                        ps.add(messsage);// message
                    ps.add("com.android.vending");//CH Play

                    Intent settings = new Intent(Settings.ACTION_SETTINGS);
                    // listPhone is reused as scratch space: it is cleared and refilled for the
                    // settings, camera and gallery intents in turn.
                    listPhone.clear();
                    listPhone.addAll(
                            AppContext.instance.getPackageManager().queryIntentActivities(settings, 0));
                    if (listPhone.size() > 0) {
                        ps.add(listPhone.get(0).activityInfo.packageName);
                    }

                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    listPhone.clear();
                    listPhone.addAll(
                            AppContext.instance.getPackageManager().queryIntentActivities(camera, 0));
                    if (listPhone.size() > 0) {
                        ps.add(listPhone.get(0).activityInfo.packageName);
                    }

                    Intent gallery = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
                    listPhone.clear();
                    listPhone.addAll(AppContext.instance.getPackageManager().queryIntentActivities(gallery, 0));
                    if (listPhone.size() > 0) {
                        ps.add(listPhone.get(0).activityInfo.packageName);
                    }

                    // The folder is only built in memory here; it is written to the database after
                    // the loop, and only if it collects two or more children.
                    Item itemGoogleAppFolder = Item.newFolderItem();
                    itemGoogleAppFolder.setLabel(AppContext.instance.getString(R.string.folder_google_apps));
                    itemGoogleAppFolder.setPage(0);
                    itemGoogleAppFolder.setLocation(ItemContainer.Desktop);
                    itemGoogleAppFolder.setState(ItemVisibility.Visible);

                    // Categories come from the database once. Apps are appended to their in-memory
                    // lists during the loop and turned into folders afterwards.
                    ArrayList<CategoryItem> categoryItems = DatabaseManager.get().alGetCategories();
                    // Next free dock column; dock placement stops once it reaches getDockColumn().
                    int positionDock = 0;
                    for (App app : tmp) {
                        // The launcher's own activities are placed only if they match one of five
                        // classes. Any other activity of this package gets no dock slot, folder or
                        // category.
                        if (app.getPackageName().equals(AppContext.instance.getPackageName())) {

                            if (app.getClassName().equals(SplashActivity.class.getName())) {
                                Item itemSetting = Item.newAppItem(app);
                                // Non-XL row 2 holds Splash x=0, Weather x=1, Wallpapers x=2 and
                                // Calculator x=3, with Compass at (0,3). XL moves Splash and
                                // Weather to (2,2) and (3,2), and puts Wallpapers, Calculator and
                                // Compass at x=0, 1 and 2 on row 3.
                                int adjust = Application.instance.useXL ? 2 : 0;
                                itemSetting.setX(0 + adjust);
                                itemSetting.setY(2);
                                itemSetting.setPage(0);
                                itemSetting.setLocation(ItemContainer.Desktop);
                                itemSetting.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(itemSetting);
                            } else if (app.getClassName().equals(WeatherActivity.class.getName())) {
                                Item itemSetting = Item.newAppItem(app);
                                int adjust = Application.instance.useXL ? 3 : 1;
                                itemSetting.setX(0 + adjust);
                                itemSetting.setY(2);
                                itemSetting.setPage(0);
                                itemSetting.setLocation(ItemContainer.Desktop);
                                itemSetting.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(itemSetting);
                            } else if (app.getClassName().equals(WallpapersActivity.class.getName())) {
                                Item itemSetting = Item.newAppItem(app);
                                int adjust = Application.instance.useXL ? 0 : 2;
                                int adjustY = Application.instance.useXL ? 3 : 2;
                                itemSetting.setX(0 + adjust);
                                itemSetting.setY(adjustY);
                                itemSetting.setPage(0);
                                itemSetting.setLocation(ItemContainer.Desktop);
                                itemSetting.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(itemSetting);
                            } else if (app.getClassName().equals(CalculatorActivityExt.class.getName())) {
                                Item item2 = Item.newAppItem(app);
                                int adjust = Application.instance.useXL ? 1 : 3;
                                int adjustY = Application.instance.useXL ? 3 : 2;
                                item2.setX(0 + adjust);
                                item2.setY(adjustY);
                                item2.setPage(0);
                                item2.setLocation(ItemContainer.Desktop);
                                item2.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(item2);
                            } else if (app.getClassName().equals(CompassActivityExt.class.getName())) {
                                Item item2 = Item.newAppItem(app);
                                int adjust = 0;
                                if (Application.instance.useXL) {
                                    adjust = 2;
                                }
                                int adjustY = 3;
                                if (Application.instance.useXL) {
                                    adjustY = 3;
                                }
                                item2.setX(adjust);
                                item2.setY(adjustY);
                                item2.setPage(0);
                                item2.setLocation(ItemContainer.Desktop);
                                item2.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(item2);
                            }
                        } else {
                            // Example: with 4 dock columns and 7 names in ps, the first 4 matching
                            // apps in tmp order take x=0..3. Later matches fall through to the
                            // folder and category rules. Several activities of one package can
                            // each take a slot.
                            if (positionDock < LauncherSettings.getInstance().getDockColumn() &&
                                    ps.contains(app.getPackageName())) {
                                Item item2 = Item.newAppItem(app);
                                item2.setX(positionDock);
                                item2.setY(0);
                                item2.setSpanX(1);
                                item2.setSpanY(1);
                                item2.setPage(0);
                                item2.setLocation(ItemContainer.Dock);
                                item2.setState(ItemVisibility.Visible);
                                DatabaseManager.get().saveItem(item2);
                                positionDock++;
                            } else {
                                String pkg = app.getPackageName();
                                // This is a substring test on the package name, so any package
                                // containing either text joins the folder.
                                if (pkg.contains("com.google") || pkg.contains("com.android.chrome")) {
                                    Item itemFolder = Item.newAppItem(app);
                                    itemFolder.setLocation(ItemContainer.Folder);
                                    itemFolder.setState(ItemVisibility.InFolder);
                                    itemGoogleAppFolder.addChildItem(itemFolder);
                                } else {
                                    // system apps go to the category with id -1 if there is one,
                                    // otherwise apps are grouped by their declared category
                                    ApplicationInfo ai = app.getApplicationInfo();
                                    // A system app joins the id −1 category ahead of its declared
                                    // category. If no category has id −1, it falls through to the
                                    // declared-category lookup like any other app.
                                    boolean isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                    boolean added = false;
                                    if (isSystemApp) {
                                        for (CategoryItem item : categoryItems) {
                                            if (item.getId() == -1) {
                                                item.getList().add(app);
                                                added = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!added) {
                                        // Before Android O the category stays undefined, so only
                                        // the id −1 rule can group an app there. Apps with no
                                        // matching category are not placed anywhere in the layout.
                                        int category = ApplicationInfo.CATEGORY_UNDEFINED;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            category = ai.category;
                                        }
                                        if (category != ApplicationInfo.CATEGORY_UNDEFINED) {
                                            categoryLoop:
                                            for (CategoryItem item : categoryItems) {
                                                if (item.getId() == category) {
                                                    item.getList().add(app);
                                                    break categoryLoop;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // add google folder to db
                    if (itemGoogleAppFolder.getChildItems().size() >= 2)
                        DatabaseManager.get().addItemAutoDB(itemGoogleAppFolder);

                    // save categories to db
                    for (CategoryItem item : categoryItems) {
                        // A category needs at least two apps to become a folder; a category
                        // holding one app produces nothing, and that app is not placed.
                        if (item.getList().size() >= 2) {
                            Item itemNewFolder = Item.newFolderItem();
                            // The folder label is the category's default name.
                            itemNewFolder.setLabel(item.getNameDefault());
                            itemNewFolder.setLocation(ItemContainer.Desktop);
                            itemNewFolder.setState(ItemVisibility.Visible);
                            // Each app in the category becomes a child item inside the folder
                            // rather than a desktop icon.
                            for (App appc : new ArrayList<App>(item.getList())) {
                                Item itemC = Item.newAppItem(appc);
                                itemC.setLocation(ItemContainer.Folder);
                                itemC.setState(ItemVisibility.InFolder);
                                itemNewFolder.addChildItem(itemC);
                            }
                            DatabaseManager.get().addItemAutoDB(itemNewFolder);
                        }
                    }

                    // Covers only the first-launch layout work, measured from timeStartFirst.
                    TrackingManager.get().initFirst = System.currentTimeMillis() - timeStartFirst;
                    Logger2.log("thời gian initFirst " + TrackingManager.get().initFirst);
                }

                // reset and addAll data to all apps
                getAllApps().clear();
                // The list is refilled in place rather than replaced, so every reference obtained
                // from getAllApps() sees the new contents.
                getAllApps().addAll(tmp);

                // Total time from the start of the task, including retries and any first-launch
                // layout work.
                TrackingManager.get().initApps = System.currentTimeMillis() - timeStart;
                Logger2.log("thời gian initAppManager " + TrackingManager.get().initApps);
                // Set and read together with setAppManagerListener, so a listener set meanwhile is
                // told exactly once.
                AppManagerListener listener;
                synchronized (this) {
                    initDone = true;
                    listener = appManagerListener;
                }

                // notify the listener
                if (listener != null) {
                    // Runs on the TaskRunner thread, outside the lock, with the listener captured
                    // inside it.
                    listener.initDone();
                }

                // Leaves the retry loop; the loop only ends here, after apps were found.
                break;

            } else {
                //wait 2s and check again
                try {
                    // Waits two seconds before the next pass; an interruption is swallowed and the
                    // loop simply tries again.
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reads the field when it runs, not when it was scheduled, so a listener set in between is the
     * one notified.
     */
    public void runListenerInitDone() {
        if (appManagerListener != null)
            appManagerListener.initDone();
    }

    /**
     * Looks the item up by its intent; the intent overload returns null when there is no intent or
     * component.
     */
    public App findApp(Item item) {
        return findApp(item.getIntent());
    }

    /**
     * Returns the live shared list, not a copy, so changes made through it affect every other
     * user.
     */
    public ArrayList<App> getAllApps() {
        return _allApps;
    }

    /**
     * Resets initDone so a listener set during this reload waits for the new result. Unregistering
     * before registering keeps repeated calls from registering the same callback twice; exceptions
     * from the unregister are ignored.
     */
    public void init() {
        Logger2.info("init AppManager");
        initDone = false;
        if (callback == null) {
            callback = new PackageCallback(this);
        }

        LauncherApps launcherApps =
                (LauncherApps) AppContext.instance.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            launcherApps.unregisterCallback(callback);
        } catch (Exception e) {
        }

        launcherApps.registerCallback(callback);

        // Loading runs on TaskRunner, so init() returns before the app list is filled.
        TaskRunner.execute(() -> runInitTask(launcherApps));
    }

    public void setAppManagerListener(AppManagerListener listener) {
        // Snapshot taken under the same lock that runInitTask uses when it sets initDone.
        boolean done;
        synchronized (this) {
            appManagerListener = listener;
            done = initDone;
        }
        // init already finished: notify the new listener
        if (done && listener != null)
            TaskRunner.execute(() -> runListenerInitDone());
    }

    /**
     * Only explicit intents can match, because lookup needs both the package and class of the
     * component; otherwise the result is null.
     */
    public App findApp(Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            return findApp(intent.getComponent().getPackageName(), intent.getComponent().getClassName());
        }
        return null;
    }

    /**
     * With sort=true it returns a sorted copy; if sorting throws, the error is logged and the copy
     * is returned as it stands. With false it returns the live list itself.
     */
    public ArrayList<App> getAllApps(boolean sort) {
        if (sort) {
            ArrayList<App> apps = new ArrayList<>(_allApps);
            try {
                Collections.sort(apps, (o1, o2) -> compareByLabel(o1, o2));
            } catch (Exception e) {
                Logger2.error(e);
            }
            return apps;
        } else {
            return _allApps;
        }
    }

    /**
     * Needs an exact match on both class and package; an empty or null argument returns null. The
     * loop runs over a copy, so edits from PackageCallback during the search don't change what it
     * iterates.
     */
    public App findApp(String packageName, String className) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className))
            return null;
        ArrayList<App> apps = new ArrayList<>(getAllApps());
        for (App a : apps) {
            if (a.getClassName().equals(className) && a.getPackageName().equals(packageName)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Returns the first entry in list order with that package; for a package with several
     * activities, the earliest one wins.
     */
    public App findApp(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return null;

        for (App a : new ArrayList<>(getAllApps())) {
            if (a.getPackageName().equals(packageName))
                return a;
        }
        return null;
    }

    /**
     * initDone comes from runInitTask or runListenerInitDone. appAdded, appReplace and
     * appRemoved(App) come from PackageCallback as packages are added or changed, and
     * appRemoved(String) comes when a package is removed.
     */
    public interface AppManagerListener {
        public void initDone();

        public void appAdded(App appInstalled);

        public void appRemoved(App appUninstalled);

        public void appReplace(App appUninstalled);

        public void appRemoved(String packageName);
    }

}
