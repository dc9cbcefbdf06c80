package device;

// Stand-in for the device's launcher-apps service where Robolectric's own shadow stops: starting an app's main
// activity and its details screen go to the activity manager as intents, the way the system service starts them,
// and the activities are listed in one order on every run (by component), as a phone's package manager lists them.
// Registered for every test in src/test/resources/robolectric.properties.

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Implements(LauncherApps.class)
public class DeviceLauncherApps extends ShadowLauncherApps {

    @Override
    @Implementation
    protected List<LauncherActivityInfo> getActivityList(String packageName, UserHandle user) {
        List<LauncherActivityInfo> activities = new ArrayList<>(super.getActivityList(packageName, user));
        activities.sort(Comparator.comparing(activity -> activity.getComponentName().flattenToString()));
        return activities;
    }

    @Implementation
    protected void startMainActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setSourceBounds(sourceBounds);
        RuntimeEnvironment.getApplication().startActivity(intent, opts);
    }

    @Override
    @Implementation
    protected void startAppDetailsActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", component.getPackageName(), null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setSourceBounds(sourceBounds);
        RuntimeEnvironment.getApplication().startActivity(intent, opts);
    }
}
