/*
 * Runs one of three startup jobs chosen by the task id. Id 0 copies a saved language into the
 * platform's per-app locale list once. Id 1 hands an id-2 instance of this class to a new
 * one-thread pool. Any other id writes the app's profile through ProfileInstaller. The id-0 path
 * uses the enabled state of a locale metadata component as its done flag, and turns that component
 * on after syncing so later runs skip the copy.
 */
package app.task;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.profileinstaller.ProfileInstaller;

import app.language.LanguageUtils;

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
            // Every id other than 0 and 1 lands here, which is how the id-2 instance queued by
            // case 1 ends up writing the profile off the calling thread.
            default:
                ProfileInstaller.writeProfile(this.context);
                return;
            case 0:
                Context applicationContext = this.context;
                // Per-app locales through LocaleManager exist only from API 33, so on older
                // versions id 0 does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(applicationContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; any other state, including the
                    // default, means the sync has not happened yet.
                    if (applicationContext.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // The locales the platform holds for this app; empty when there is no
                        // locale manager.
                        LocaleManager localeManager = (LocaleManager) applicationContext.getSystemService("locale");
                        LocaleList appLocales = localeManager != null ? localeManager.getApplicationLocales() : LocaleList.getEmptyLocaleList();
                        // A locale already set at the platform level is kept; the saved language
                        // is copied in only when the platform list is empty.
                        if (appLocales.isEmpty()) {
                            String savedLanguage = LanguageUtils.getSavedLanguage(applicationContext);
                            Object localeManager2 = applicationContext.getSystemService("locale");
                            if (localeManager2 != null) {
                                ((LocaleManager) localeManager2).setApplicationLocales(LocaleList.forLanguageTags(savedLanguage));
                            }
                        }
                        // Enables the component with flag 1 (DONT_KILL_APP), marking the sync done
                        // even when no locale was copied, so this block runs at most once per
                        // install state.
                        applicationContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                return;
            case 1:
                // Core size 0, max 1 and zero keep-alive give a pool whose single thread exits
                // when idle; the queued id-2 task then writes the profile on that thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleSyncRunnable(this.context, 2));
                return;
        }
    }
}
