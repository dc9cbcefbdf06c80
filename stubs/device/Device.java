package device;

// Stand-in for the phone the launcher runs on: the installed apps with their launcher activities, the contacts,
// the battery and a plain dark wallpaper, set through Robolectric's shadows as a device would hold them. The start
// (LauncherHost) and the tests call setUp() before the launcher looks at the device.

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Pair;

import com.google.common.collect.Multimap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Locale;

public final class Device {
    /**
     * package, activity class, label, role: the apps installed besides the launcher. The role names what the app
     * answers besides its launcher entry, with the intent filter a phone's app of that kind declares (filters()).
     * All but Notes come with the system image (FLAG_SYSTEM); Notes declares the productivity category.
     */
    public static final String[][] APPS = {
            {"com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone", "dial"},
            {"com.android.messaging", "com.android.messaging.ui.ConversationListActivity", "Messages", "sms"},
            {"com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome", "browser"},
            {"com.android.camera2", "com.android.camera.CameraLauncher", "Camera", "camera"},
            {"com.android.settings", "com.android.settings.Settings", "Settings", "settings"},
            {"com.android.deskclock", "com.android.deskclock.DeskClock", "Clock", "alarm"},
            {"com.android.vending", "com.android.vending.AssetBrowserActivity", "Play Store", "store"},
            {"com.google.android.apps.photos", "com.google.android.apps.photos.home.HomeActivity", "Photos", "gallery"},
            {"com.google.android.apps.maps", "com.google.android.maps.MapsActivity", "Maps", "maps"},
            {"com.example.notes", "com.example.notes.MainActivity", "Notes", ""},
    };
    /** display name of each contact; its id is its index + 1. */
    public static final String[] CONTACTS = {"Anna Berg", "Ben Carter", "Clara Diaz", "Daniel Evans"};

    private Device() {
    }

    public static void setUp(Application app) {
        installApps(app);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendStickyBroadcast(battery);
        // A phone always has a wallpaper: a plain dark one the size of the screen, under the launcher's white labels.
        Bitmap wallpaper = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xff263238);
        try {
            WallpaperManager.getInstance(app).setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A phone shows a status bar over the top of the launcher's window (Home puts its edit bar in that strip).
        // Robolectric shows none unless asked, and its SystemUi class is not public in 4.18.1.
        Class<?> systemUi = ReflectionHelpers.loadClass(app.getClassLoader(), "org.robolectric.shadows.SystemUi");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"),
                "setStatusBarBehavior", ClassParameter.from(ReflectionHelpers.loadClass(app.getClassLoader(),
                        "org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                        ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
    }

    private static void installApps(Application app) {
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserHandle user = Process.myUserHandle();
        for (String[] entry : APPS) {
            install(app, entry);
        }
        // The launcher's own entries (Weather, Wallpapers, Calculator, Compass ...) come from its manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo own : app.getPackageManager().queryIntentActivities(main, 0)) {
            shadowOf(launcherApps).addActivity(user, launcherActivity(app, own.activityInfo, user));
        }
    }

    /**
     * Installs one app ({package, activity class, label, role} as in APPS), as the package installer does; the
     * launcher hears of it when a test then sends ShadowLauncherApps.notifyPackageAdded.
     */
    public static void install(Application app, String[] entry) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserHandle user = Process.myUserHandle();
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = entry[0];
        application.nonLocalizedLabel = entry[2];
        application.enabled = true;
        application.flags = ApplicationInfo.FLAG_INSTALLED;
        if (entry[3].isEmpty()) {
            application.category = ApplicationInfo.CATEGORY_PRODUCTIVITY;
        } else {
            application.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = entry[0];
        info.applicationInfo = application;
        packages.installPackage(info);
        ComponentName component = new ComponentName(entry[0], entry[1]);
        ActivityInfo activity = packages.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = entry[2];
        activity.applicationInfo = application;
        activity.exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
        for (IntentFilter role : filters(entry[3])) {
            packages.addIntentFilterForActivity(component, role);
        }
        if (entry[3].equals("sms")) {
            ShadowTelephony.ShadowSms.setDefaultSmsPackage(entry[0]);
        }
        shadowOf(launcherApps).addEnabledPackage(user, entry[0]);
        shadowOf(launcherApps).addActivity(user, launcherActivity(app, activity, user));
    }

    /** Takes one launcher activity off the device, as an update that drops or renames it does. */
    public static void removeActivity(Application app, ComponentName component) {
        shadowOf(app.getPackageManager()).removeActivity(component);
        Multimap<UserHandle, LauncherActivityInfo> activities =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        activities.values().removeIf(info -> info.getComponentName().equals(component));
    }

    /**
     * Tells the launcher's LauncherApps callbacks that a package changed (an update), as the system does after
     * install() of a new version; Robolectric's shadow only reports packages added and removed.
     */
    public static void notifyPackageChanged(String packageName) {
        List<Pair<LauncherApps.Callback, Handler>> callbacks =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "callbacks");
        for (Pair<LauncherApps.Callback, Handler> callback : callbacks) {
            callback.second.post(() -> callback.first.onPackageChanged(packageName, Process.myUserHandle()));
        }
    }

    /** The intent filters an app of the given role declares besides MAIN/LAUNCHER. */
    private static IntentFilter[] filters(String role) {
        IntentFilter filter;
        switch (role) {
            case "dial":
                filter = new IntentFilter(Intent.ACTION_DIAL);
                filter.addDataScheme("tel");
                break;
            case "sms":
                filter = new IntentFilter(Intent.ACTION_SENDTO);
                filter.addDataScheme("smsto");
                break;
            case "browser":
                filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addCategory(Intent.CATEGORY_BROWSABLE);
                filter.addDataScheme("http");
                filter.addDataScheme("https");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                // a browser also answers web searches
                IntentFilter search = new IntentFilter(Intent.ACTION_WEB_SEARCH);
                search.addCategory(Intent.CATEGORY_DEFAULT);
                return new IntentFilter[]{filter, search};
            case "camera":
                filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
                break;
            case "settings":
                // the system settings and the settings screens the launcher opens
                filter = new IntentFilter(Settings.ACTION_SETTINGS);
                for (String screen : new String[]{Settings.ACTION_HOME_SETTINGS,
                        Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, Settings.ACTION_ACCESSIBILITY_SETTINGS,
                        Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, Settings.ACTION_BATTERY_SAVER_SETTINGS}) {
                    filter.addAction(screen);
                }
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                details.addCategory(Intent.CATEGORY_DEFAULT);
                details.addDataScheme("package");
                return new IntentFilter[]{filter, details};
            case "alarm":
                filter = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
                break;
            case "store":
                filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme("market");
                break;
            case "maps":
                filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme("geo");
                break;
            case "gallery":
                // A device resolves content://media/... to the images type through MediaProvider; Robolectric's
                // package manager matches only an intent's own type, so the gallery also names the media authority.
                filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme("content");
                filter.addDataAuthority("media", null);
                break;
            default:
                return new IntentFilter[0];
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return new IntentFilter[]{filter};
    }

    private static LauncherActivityInfo launcherActivity(Context context, ActivityInfo activity, UserHandle user) {
        Object states = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(Device.class.getClassLoader(),
                        "android.content.pm.IncrementalStatesInfo"),
                ClassParameter.from(boolean.class, false), ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L));
        Object internal = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(Device.class.getClassLoader(),
                        "android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(states.getClass(), states),
                ClassParameter.from(UserHandle.class, user));
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(internal.getClass(), internal));
    }

    /** The device's contacts: answers the Contacts queries by the display-name filter they pass. */
    public static final class ContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
                // A contact's phone number, asked by its lookup key: "+1 555 010" and its id.
                for (int i = 0; i < CONTACTS.length; i++) {
                    if (args != null && args.length > 0 && args[0].equals("lookup" + (i + 1))) {
                        cursor.addRow(new Object[]{"+1 555 010" + (i + 1)});
                    }
                }
                return cursor;
            }
            String filter = args != null && args.length > 0 ? args[0].replace("%", "").toLowerCase(Locale.ROOT) : "";
            for (int i = 0; i < CONTACTS.length; i++) {
                if (!CONTACTS[i].toLowerCase(Locale.ROOT).contains(filter)) continue;
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case ContactsContract.Contacts._ID: row[c] = i + 1; break;
                        case ContactsContract.Contacts.DISPLAY_NAME: row[c] = CONTACTS[i]; break;
                        case ContactsContract.Contacts.LOOKUP_KEY: row[c] = "lookup" + (i + 1); break;
                        case ContactsContract.Contacts.HAS_PHONE_NUMBER: row[c] = 1; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return ContactsContract.Contacts.CONTENT_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
