package device;

// Stand-in for the device's app-widget service where Robolectric's own host shadow stops (it has no service, so
// the call returns at once): asked to configure a bound widget, the system starts the provider's configure activity
// for the host's result, with the widget's id, as the app-widget service's configure intent does.
// Registered for every test in src/test/resources/robolectric.properties.

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;

@Implements(AppWidgetHost.class)
public class DeviceAppWidgetHost extends ShadowAppWidgetHost {

    @Implementation
    protected void startAppWidgetConfigureActivityForResult(Activity activity, int appWidgetId, int intentFlags,
            int requestCode, Bundle options) {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(appWidgetId).configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .setFlags(intentFlags);
        activity.startActivityForResult(configure, requestCode, options);
    }
}
