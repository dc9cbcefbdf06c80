/*
 * Holds the ComponentName pointing at WorkManager's SystemJobService within this app's package,
 * plus a prefixed log tag.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import work.WorkLogger;

public final class JobComponentProvider {
    public static final String TAG = WorkLogger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;

    public JobComponentProvider(Context context) {
        Context applicationContext = context.getApplicationContext();
        componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
