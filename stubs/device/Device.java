package device;

// Stand-in for the phone the launcher runs on: the installed apps with their launcher activities, the contacts
// and the battery, set through Robolectric's shadows as a device would hold them. The start (LauncherHost) and
// the tests call setUp() before the launcher looks at the device.

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Process;
import android.os.UserHandle;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;

public final class Device {
    /** package, activity class, label: the apps installed besides the launcher. */
    public static final String[][] APPS = {
            {"com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone"},
            {"com.android.messaging", "com.android.messaging.ui.ConversationListActivity", "Messages"},
            {"com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome"},
            {"com.android.camera2", "com.android.camera.CameraLauncher", "Camera"},
            {"com.android.settings", "com.android.settings.Settings", "Settings"},
            {"com.android.deskclock", "com.android.deskclock.DeskClock", "Clock"},
            {"com.example.notes", "com.example.notes.MainActivity", "Notes"},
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
    }

    private static void installApps(Application app) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserHandle user = Process.myUserHandle();
        for (String[] entry : APPS) {
            ApplicationInfo application = new ApplicationInfo();
            application.packageName = entry[0];
            application.nonLocalizedLabel = entry[2];
            application.enabled = true;
            application.flags = ApplicationInfo.FLAG_INSTALLED;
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
            shadowOf(launcherApps).addEnabledPackage(user, entry[0]);
            shadowOf(launcherApps).addActivity(user, launcherActivity(app, activity, user));
        }
        // The launcher's own entries (Weather, Wallpapers, Calculator, Compass ...) come from its manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo own : app.getPackageManager().queryIntentActivities(main, 0)) {
            shadowOf(launcherApps).addActivity(user, launcherActivity(app, own.activityInfo, user));
        }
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
