package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import actions.ActionCallback;
import app.compat.DialogUtils;
import app.language.LanguageUtils;
import localeutil.LocaleListWrapper;
import localeutil.PlatformLocaleList;
import app.resources.ScheduleHelper;

/**
 * Task 0 syncs app locales with the platform. Task 1 hands task 2 to a fresh executor. Every other
 * id, including 2, installs the profile.
 */
public final class LocaleSyncRunnable implements Runnable {
    public final int taskId;
    public final Context context;

    public LocaleSyncRunnable(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public void run() {
        switch (this.taskId) {
            default:
                ScheduleHelper.installProfile(this.context, new ActionCallback(12), ScheduleHelper.DEFAULT_LISTENER, false);
                return;
            case 0:
                Context applicationContext = this.context;
                // Runs only on API 33 and above, and only while the metadata holder component is
                // not enabled (1). Enabling it at the end makes the sync happen once. The last
                // argument 1 is DONT_KILL_APP.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(applicationContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (applicationContext.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper appLocales;
                        resolve: {
                            // Uses the locale manager of the first tracker that is still alive and
                            // has a context. If none has one, the list is EMPTY.
                            if (DialogUtils.isAtLeastT()) {
                                // use the locales of the first live delegate that has a context
                                Iterator it2 = AppLocalesTracker.trackers.iterator();
                                while (true) {
                                    Object localeManager;
                                    if (it2.hasNext()) {
                                        AppLocalesTracker tracker = (AppLocalesTracker) ((WeakReference) it2.next()).get();
                                        if (tracker == null) {
                                            continue;
                                        }
                                        Context context2 = ((ActivityDelegate) tracker).context;
                                        if (context2 == null) {
                                            continue;
                                        }
                                        localeManager = context2.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList locales = LocaleManagerHelper.getLocales(localeManager);
                                        appLocales = new LocaleListWrapper(new PlatformLocaleList(locales));
                                        break resolve;
                                    }
                                    break;
                                }
                                appLocales = LocaleListWrapper.EMPTY;
                            } else {
                                appLocales = AppLocalesTracker.storedLocales;
                                if (appLocales == null) {
                                    appLocales = LocaleListWrapper.EMPTY;
                                }
                            }
                        }
                        // The saved language is pushed to the platform only when the app has no
                        // locales set.
                        if (appLocales.list.isEmpty()) {
                            String savedLanguage = LanguageUtils.getSavedLanguage(applicationContext);
                            Object localeManager2 = applicationContext.getSystemService("locale");
                            if (localeManager2 != null) {
                                LocaleManagerHelper.setLocales(localeManager2, LocaleTagParser.parse(savedLanguage));
                            }
                        }
                        applicationContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Marked initialized on every API level, including when the sync was skipped.
                AppLocalesTracker.initialized = true;
                return;
            case 1:
                // Core size 0, max 1 and no keep-alive: one worker runs the task and is not kept
                // idle afterwards.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleSyncRunnable(this.context, 2));
                return;
        }
    }
}
