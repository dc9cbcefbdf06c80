/*
 * Holds an int type, a target object and a boolean. On run it casts the target to the class that
 * type expects and applies the boolean to it. The cases share nothing beyond these fields: desktop
 * and slide-menu clean-up, connectivity flags, a call through AdSignalTask, default
 * data-collection state and a repeating number-picker scroll. A target of a class other than the
 * one the type expects makes the cast throw ClassCastException.
 */
package app.ui.callbacks;

import adloader.AdSignalTask;
import analytics.AnalyticsController;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.AnalyticsTask;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;
import com.google.android.gms.internal.ads.bi1;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.mk1;
import com.google.android.gms.internal.ads.re0;
import com.google.android.gms.internal.ads.s8_2;
import com.google.android.gms.internal.ads.u70;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.yh1;
import com.shawnlin.numberpicker.NumberPicker;
import monitor.StateHolder;
import app.settings.LauncherSettings;

import java.util.Map;

/**
 * Runs one of several unrelated tasks, chosen by {@code type}, on {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Not final, so it can be set after construction; the NumberPicker constructor leaves it
     * false.
     */
    public boolean flag;

    public DispatchRunnable(int i, Object obj, boolean z) {
        this.type = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // When flag is false, cases 0 and 1 do nothing.
                if (this.flag) {
                    // Same steps as DesktopSettingsRunnable, gated by flag.
                    if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                        ((Desktop) this.target).setEditMode(true);
                    }
                    ((Desktop) this.target).removeEmptyPages();
                    return;
                }
                return;
            case 1:
                if (this.flag) {
                    SlideMenu slideMenu = (SlideMenu) this.target;
                    // Rows are compacted before empty rows are trimmed.
                    slideMenu.compactRows();
                    slideMenu.trimEmptyRows();
                    return;
                }
                return;
            case 2:
                {
                    StateHolder holder = (StateHolder) this.target;
                    boolean enabled = this.flag;
                    holder.getClass();
                    // Glide's Util.assertMainThread throws when called off the main thread, so
                    // this case must run there.
                    Util.assertMainThread();
                    com.bumptech.glide.i_2 manager = (com.bumptech.glide.i_2) holder.target;
                    boolean previous = manager.s;
                    manager.s = enabled;
                    // The listener is told only when the stored value changes, so repeating the
                    // same flag causes no callback.
                    if (previous != enabled) {
                        ((ConnectivityMonitor.ConnectivityListener) manager.t).onConnectivityChanged(enabled);
                        return;
                    }
                    return;
                }
            // Unlike case 2, this forwards the flag on every run without comparing it against a
            // stored value.
            case 3:
                ((com.bumptech.glide.manager.r_2) this.target).t.onConnectivityChanged(this.flag);
                return;
            case 4:
                {
                    AdSignalTask task = (AdSignalTask) this.target;
                    boolean enabled = this.flag;
                    task.getClass();
                    // The start time is taken before the call so the elapsed milliseconds can be
                    // reported if the call fails.
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        String value = task.config.value;
                        Context context = task.context;
                        Context applicationContext = context.getApplicationContext();
                        // Uses the application context when it exists and falls back to the task's
                        // own context otherwise.
                        s8_2.i(applicationContext != null ? applicationContext : context, value, enabled, task.options).m();
                        return;
                    } catch (NullPointerException e) {
                        task.reporter.report(2027, System.currentTimeMillis() - currentTimeMillis, e);
                        return;
                    }
                }
            case 5:
                {
                    u70 controller = (u70) this.target;
                    boolean enabled = this.flag;
                    View view = controller.u.h();
                    Map firstMap = controller.u.m();
                    Map secondMap = controller.u.p();
                    ImageView.ScaleType scaleType = controller.r();
                    controller.l.h(null, view, firstMap, secondMap, enabled, scaleType, 0);
                    return;
                }
            case 6:
                {
                    re0 listener = (re0) this.target;
                    boolean enabled = this.flag;
                    listener.getClass();
                    int value = uv0.a;
                    yh1 wrapper = (yh1) ((mk1) listener.u);
                    bi1 state = wrapper.s;
                    // Updates and enqueues only on a change, then flushes right after enqueueing.
                    if (state.M != enabled) {
                        state.M = enabled;
                        state.k.enqueue(23, new d1_2(enabled, 4));
                        state.k.flush();
                        return;
                    }
                    return;
                }
            // Calls refresh on the task's owner and ignores flag.
            case 7:
                ((AnalyticsTask) this.target).owner.refresh();
                return;
            case 8:
                {
                    // Both states are read before the default is overwritten, so the checks below
                    // compare the old values with the new one.
                    boolean wasEnabled = ((AnalyticsService) ((AnalyticsController) this.target).service).isCollectionEnabled();
                    boolean wasDefault = ((AnalyticsService) ((AnalyticsController) this.target).service).isDefaultCollectionEnabled();
                    ((AnalyticsService) ((AnalyticsController) this.target).service).defaultCollectionEnabled = this.flag;
                    // Logs at debug level when the requested default equals the previous one.
                    if (wasDefault == this.flag) {
                        AnalyticsLogger logger = ((AnalyticsService) ((AnalyticsController) this.target).service).logger;
                        AnalyticsService.checkInitialized(logger);
                        logger.debug.log("Default data collection state already set to", this.flag);
                    }
                    // Logs when the actual state did not change or no longer matches the default.
                    // applyState then runs whatever was logged.
                    if (((AnalyticsService) ((AnalyticsController) this.target).service).isCollectionEnabled() == wasEnabled || ((AnalyticsService) ((AnalyticsController) this.target).service).isCollectionEnabled() != ((AnalyticsService) ((AnalyticsController) this.target).service).isDefaultCollectionEnabled()) {
                        AnalyticsLogger logger = ((AnalyticsService) ((AnalyticsController) this.target).service).logger;
                        AnalyticsService.checkInitialized(logger);
                        logger.info.logValues(this.flag, wasEnabled, "Default data collection is different than actual status");
                    }
                    ((AnalyticsController) this.target).applyState();
                    return;
                }
            default:
                {
                    NumberPicker numberPicker = (NumberPicker) this.target;
                    boolean flag = this.flag;
                    NumberPicker.Formatter helper = NumberPicker.getTwoDigitFormatter();
                    // Each run reposts this same runnable after the key-repeat delay. It keeps repeating
                    // until it is removed from the view's queue.
                    numberPicker.smoothScroll(flag, 1);
                    // Repeats itself while the picker keeps changing its value
                    numberPicker.postDelayed(this, ViewConfiguration.getKeyRepeatDelay());
                    return;
                }
        }
    }

    /**
     * Type 9 reaches the default case, so this runnable drives the picker's repeating scroll.
     */
    public DispatchRunnable(NumberPicker numberPicker) {
        this.type = 9;
        this.target = numberPicker;
    }
}
