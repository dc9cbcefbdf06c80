/*
 * Single Runnable that bundles many small deferred actions, choosing one by the integer kind set
 * at construction and casting payload to the type that branch expects. Branches cover launching an
 * app item, draining a reference queue, guarded background execution, ad and consent callbacks,
 * app set ID expiry, measurement backgrounding, bottom-sheet settling, soft-keyboard display,
 * config fetch scheduling and cache folder setup. A payload whose type does not match its kind
 * throws ClassCastException at the cast. Any kind outside 0 to 21 falls to the default branch.
 */
package app.grid;

import app.eltafen.HomeAppListener;
import app.eltafen.StatusHandler;
import app.adoverlay.OverlayController;
import app.adoverlay.OverlayTask;
import app.ads2.AdFailureListener;
import app.ads2.AdLoaderStub;
import app.ads2.AdManagerStub;
import app.ads2.InitializationStub;
import app.adview.AdViewTask;
import app.appset.AppSetIdStore;
import app.cache.ReferenceCleaner;
import app.cache.TrackedReference;
import app.callbacks.PairCallback;
import app.compat.CompatHelper;
import app.compat.ConsentComponent;
import app.compat.ConsentFormController;
import app.compat.ConsentState;
import app.compat.FormCallback;
import app.compat.FormConfig;
import app.compat.FormLoader;
import app.compat.FormRequest;
import app.compat.StoredInfoStore;
import app.compat.Supplier;
import app.compat.ThreadChecks;
import app.config.BackoffMetadata;
import app.config.RealtimeConfigHandler;
import app.continuations.ContinuationTask;
import core.AppContext;
import app.drag.ViewDragController;
import app.installations.InstallationsSource;
import app.measurement.BackgroundTask;
import app.measurement.EventLogger;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementPrefs;
import app.measurement.MeasurementService;
import app.measurement.SessionClock;
import app.measurement.SessionTracker;
import app.measurement.TaskUtil;
import app.sheet.SettleRunnable;
import app.tasks.ListenerRegistration;
import app.tasks.PendingResult;
import app.tasks.TaskListener;
import app.tracking.TrackerRef;
import app.ui.binding.AppItemBinding;
import app.ui.binding.WeatherBlockUVBinding;
import app.ui.callbacks.CallableTask;
import app.ui.widget.HelpBinding;
import app.util.ListenerLog;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.l3_2;
import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.consent_sdk.zzi;
import com.google.android.gms.internal.measurement.i9_2;
import com.google.android.gms.internal.measurement.j9_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; because it is final, an instance always takes the same branch.
     */
    public final int kind;
    public final Object payload;

	public DispatchTask(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Convenience constructor fixing kind 11, the app set ID expiry check.
	 */
	public DispatchTask(AppSetIdStore payload) {
		this.kind = 11;
		this.payload = payload;
	}

    @Override
    public final void run() {
    	switch(kind) {
    	case 0: {
            // The payload is the ItemClickListener2 that posted this task; its item is resolved
            // through AppManager.findApp and started from Home.current, passing host.E() along.
            Home.current.startApp(AppManager.get().findApp(((ItemClickListener2)this.payload).item), (((ItemClickListener2)this.payload).host).E());
    		return;
    	}
    	case 1: {
            com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2)this.payload;
            manager.u.h(manager);
    		return;
    	}
    	case 2: {
            ReferenceCleaner cleaner = (ReferenceCleaner)payload;
            // Returns only when interrupted: queue.remove() blocks until a reference is enqueued,
            // so this must run on a thread of its own.
            while(true) {
            	try {
            		// Each enqueued TrackedReference is handed to cleanup one at a time, in queue
            		// order.
            		cleaner.cleanup((TrackedReference)cleaner.queue.remove());
            	}
            	catch(InterruptedException e) {
            		// Restores the interrupt flag cleared by the caught exception so the owning
            		// thread can still see it, then ends the loop.
            		Thread.currentThread().interrupt();
            		return;
            	}
            }
    	}
    	case 3: {
    		// Any Exception from the wrapped Runnable is logged instead of propagating out of run,
    		// so the calling thread carries on; Errors are not caught.
    		try {
    			((Runnable)payload).run();
    		}
    		catch(Exception e) {
    			CompatHelper.logError("Executor","Background execution failure.", e);
    			return;
    		}
    		return;
    	}
    	case 4: {
            AdLoaderStub loaderStub = (AdLoaderStub)payload;
            AdFailureListener listener = loaderStub.delegate.listener;
    		// With no listener there is nothing to notify and the branch ends.
    		if(listener == null) {
    			return;
    		}

    		try {
                // Reports load failure with code 1; a RemoteException is logged rather than
                // rethrown.
                listener.notifyAdFailedToLoad(1);
            }
            catch(RemoteException exception_) {
                gs.h("Could not notify onAdFailedToLoad event.", exception_);
            }

    		return;
    	}
    	case 5: {
            // Same failure notification as kind 4, but the listener is read directly from the
            // manager stub instead of its delegate.
            AdManagerStub managerStub = (AdManagerStub) payload;
            AdFailureListener listener = managerStub.listener;
            if(listener == null) {
                return;
            }

            try {
                listener.notifyAdFailedToLoad(1);
            }
            catch(RemoteException exception_) {
                gs.h("Could not notify onAdFailedToLoad event.", exception_);
            }

            return;
    	}
    	case 6: {
    		InitializationStub initStub = (InitializationStub) payload;
            sj listener = initStub.listener;
    		if(listener == null) {
    			return;
    		}

    		try {
                // Passes an empty list; a RemoteException is logged rather than rethrown.
                listener.h2(Collections.emptyList());
            }
            catch(RemoteException exception_) {
                gs.h("Could not notify onComplete event.", exception_);
            }

    		return;
    	}
    	case 7: {
            bq listener = (bq) payload;
            if(listener == null) {
    			return;
    		}

    		try {
                listener.D(1);
    		}
            catch(RemoteException exception_) {
                gs.i("#007 Could not call remote method.", exception_);
            }

    		return;
    	}
    	case 8: {
    		((AdViewTask) payload).execute();
    		return;
    	}
    	case 9: {
    		Thread.currentThread();
            ((OverlayTask)payload).perform();
    		return;
    	}
    	case 10: {
    		((OverlayController)payload).update();
    		return;
    	}
    	case 11: {
    		AppSetIdStore store = (AppSetIdStore) payload;
            // A value of -1 means the key is absent, and then the ID never expires here.
            long expiry = store.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
            if(expiry == -1) {
                expiry = -1;
            }
            else {
                // The stored app set ID expires 390 days after it was last used.
                expiry += 33696000000L;
            }

            // Example: last used at time T gives expiry T + 33696000000; once the clock passes
            // that, the ID and its timestamp are removed with commit, which writes synchronously
            // and reports failure.
            if(expiry != -1 && System.currentTimeMillis() > expiry) {
                Context context = store.context;
                if(!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    // Each failed removal is logged separately, naming the package when its name
                    // is non-empty.
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App " + packageName : new String("Failed to clear app set ID generated for App "));
                }

                if(!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App " + packageName : new String("Failed to clear app set ID last used time for App "));
                }
            }

    		return;
    	}
    	case 12: {
            ConsentFormController controller = (ConsentFormController)payload;
            zzi error = new zzi(4, "Web view timed out.");
            // getAndSet(null) takes and clears the pending callback in one step, so if another
            // path already delivered a result the callback is null and the timeout is dropped.
            FormCallback callback = (FormCallback) controller.pendingCallback.getAndSet(null);
    		if(callback == null) {
                return;
            }

    		// The timeout is reported as error code 4 with the message above.
    		callback.onFormError(error.a());
    		return;
    	}
    	case 13: {
            WeatherBlockUVBinding binding = (WeatherBlockUVBinding)payload;
    		Context application = (Application)binding.application;
    		JSONObject json = new JSONObject();
    		String iconData = null;
            // A JSONException stops filling the object, but whatever was added so far is still
            // posted below.
            try {
                // The label, PNG icon and stored infos go into one JSON object that the consent
                // form receives through its bridge.
                json.put("app_name", application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString());
                Drawable appIcon = application.getPackageManager().getApplicationIcon(application.getApplicationInfo());
                if(appIcon != null) {
                    // The bitmap matches the icon's intrinsic size, and the drawable is drawn to
                    // fill it before compression.
                    Bitmap bitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    appIcon.draw(canvas);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // Flag 2 is Base64.NO_WRAP, which keeps the whole data URI on one line.
                    iconData = "data:image/png;base64," + String.valueOf(Base64.encodeToString(stream.toByteArray(), 2));
                }

                // With no icon, iconData is null, and JSONObject.put with a null value removes
                // app_icon instead of storing it.
                json.put("app_icon", iconData);
                json.put("stored_infos_map", ((StoredInfoStore)binding.infoStore).toJson());
    		}
            catch(JSONException ignored) {
            }

            ((ConsentFormController)binding.formController).bridge.post("UMP_configureFormWithAppAssets", json.toString());
    		return;
    	}
    	case 14: {
            PairCallback callback = (PairCallback)payload;
    		HomeAppListener homeListener = (HomeAppListener)callback.first;
    		ConsentState state = (ConsentState)callback.second;
            // Records the callback name, then wraps the consent state in a StatusHandler that
            // receives the final outcome.
            ListenerLog.record("OnConsentInfoUpdateSuccessListener");
            StatusHandler statusHandler = new StatusHandler(state);
            Home home = homeListener.home;
    		// If the current consent state is already satisfied, the outcome is reported at once
    		// with a null argument and no form is loaded.
    		if(((ConsentState)ConsentComponent.from(home).stateProvider.get()).isSatisfied()) {
                statusHandler.onStatus(null);
            }
            else {
                FormLoader formLoader = (FormLoader)ConsentComponent.from(home).formLoaderProvider.get();
                // Must run on the main thread; this is checked before building the request and
                // again before reading the cached form config.
                ThreadChecks.ensureMainThread();
                FormRequest request = new FormRequest(home, statusHandler);
                CallableTask failureTask = new CallableTask(17, statusHandler);
                ThreadChecks.ensureMainThread();
                FormConfig config = (FormConfig)formLoader.cachedConfig.get();
    			// Without a cached config, failure is reported with error code 3 through the
    			// CallableTask of kind 17 that wraps the same StatusHandler.
    			if(config == null) {
    				failureTask.onFailure(new zzi(3, "No available form can be built.").a());
    				return;
    			}

                FormRequest pendingRequest = (FormRequest)formLoader.requestProvider.get();
                // The pending request is bound to the config, and a controller built from its
                // component and that config loads the form for this Home.
                pendingRequest.config = config;
                ConsentComponent component = (ConsentComponent)pendingRequest.component;
                Object provider = new HelpBinding(component, config).provider;
                ((ConsentFormController)((Supplier)provider).get()).load(request, failureTask);
            }

    		return;
    	}
    	case 15: {
    		BackgroundTask task = (BackgroundTask)payload;
    		TrackerRef ref = task.tracker;
    		long timestampMillis = task.timestampMillis;
    	    ((SessionTracker)ref.target).checkOnWorkerThread();
            MeasurementLog log = ((MeasurementService)((SessionTracker)ref.target).service).log;
            MeasurementService.checkLog(log);
            log.verbose.log("Application going to the background");
            MeasurementPrefs prefs = ((MeasurementService)((SessionTracker)ref.target).service).prefs;
    		MeasurementService.checkPrefs(prefs);
            // The backgrounded state is recorded twice, in the prefs flag and in the tracker's own
            // field.
            prefs.inBackground.set(true);
            SessionTracker tracker = (SessionTracker)ref.target;
    		tracker.checkOnWorkerThread();
    		tracker.inBackground = true;
            // Unless the config is deferred, the session clock ticks and the session timer is
            // updated with the event time before logging.
            if(!((MeasurementService)((SessionTracker)ref.target).service).config.isDeferred()) {
                l3_2 sessionTimer = ((SessionTracker)ref.target).sessionTimer;
        		long eventTime = task.eventTime;
                ((SessionClock)sessionTimer.u).tick();
                ((SessionTracker)ref.target).sessionTimer.e(eventTime, false, false);
            }

    		((j9_2)i9_2.t.s.a()).getClass();
    		// With the logBackgroundTimestamp flag on, the timestamp only goes to the debug log;
    		// otherwise an _ab event with origin auto and an empty Bundle is logged at that
    		// timestamp.
    		if(((MeasurementService)((SessionTracker)ref.target).service).config.isEnabled(null, MeasurementFlags.logBackgroundTimestamp)) {
                MeasurementLog backgroundLog = ((MeasurementService)((SessionTracker)ref.target).service).log;
    			MeasurementService.checkLog(backgroundLog);
    			Long timestamp = timestampMillis;
    			backgroundLog.debug.log("Application backgrounded at: timestamp_millis", timestamp);
    		}
            else {
                EventLogger eventLogger = ((MeasurementService)((SessionTracker)ref.target).service).eventLogger;
    			MeasurementService.checkEventLogger(eventLogger);
                eventLogger.logEvent(timestampMillis, new Bundle(), "auto", "_ab");
    		}

    		return;
    	}
    	case 16: {
    		ListenerRegistration registration = (ListenerRegistration)payload;
    		// Reading the listener and dispatching both happen under registration.lock, so code
    		// synchronizing on the same lock cannot change the listener mid-dispatch; a null
    		// listener does nothing.
    		synchronized(registration.lock) {
    			Object listener = registration.listener;
            	if(listener != null) {
                    ((TaskListener)listener).dispatch();
            	}

    			return;
    		}
    	}
    	case 17: {
    		SettleRunnable settle = (SettleRunnable)payload;
    		// Clearing posted marks that this runnable is no longer queued, so it can be posted
    		// again.
    		settle.posted = false;
    		ViewDragController dragHelper = ((BottomSheetBehavior)settle.behavior).M;
    		// While the drag helper is still settling, settling continues toward targetState; once
    		// it is absent or idle, targetState is applied through B only when L equals 2.
    		if(dragHelper == null || !dragHelper.isSettling()) {
    		    BottomSheetBehavior behavior = (BottomSheetBehavior)settle.behavior;
    			if(behavior.L != 2) {
    				return;
    			}

                behavior.B(settle.targetState);
                return;
    		}

            settle.continueSettling(settle.targetState);
    		return;
    	}
    	// Asks the input method service to show the keyboard for the payload view; flag 1 is
    	// InputMethodManager.SHOW_IMPLICIT.
    	case 18: {
            ((InputMethodManager)((View)payload).getContext().getSystemService("input_method")).showSoftInput(((View)payload), 1);
    		return;
    	}
    	// Sets the flag only for the thread that runs this task, since a ThreadLocal holds a
    	// separate value per thread.
    	case 19: {
    		((ThreadLocal)(((AppItemBinding)payload).threadFlag)).set(Boolean.TRUE);
    		return;
    	}
    	case 20: {
    		AppStartTrace trace = (AppStartTrace)payload;
    		if(trace.B == null) {
    			trace.K = true;
    		}

    		return;
    	}
    	case 21: {
    		RealtimeConfigHandler handler = (RealtimeConfigHandler)payload;
    		// An inactive handler makes this task do nothing.
    		if(handler.isActive()) {
                BackoffMetadata backoff = handler.metadata.getBackoff();
                long currentTimeMillis = System.currentTimeMillis();
    			Date now = new Date(currentTimeMillis);
                // Inside the backoff window the handler's retry path runs instead of a fetch.
                if(now.before(backoff.retryAfter)) {
                    handler.retry();
                    return;
                }

                InstallationsSource source = (InstallationsSource)handler.idSource;
    			PendingResult idTask = source.getIdTask();
                PendingResult tokenTask = source.getTokenTask();
                // The fetch continuation of kind 6 starts only after both the installation ID and
                // token tasks finish, and its completion is handled by a PairCallback of kind 8 on
                // the same executor.
                PendingResult allTask = TaskUtil.whenAllComplete(idTask, tokenTask);
                ContinuationTask continuation = new ContinuationTask(6, handler, idTask, tokenTask);
                ScheduledExecutorService executor = handler.executor;
                PendingResult fetchTask = allTask.continueWith(executor, continuation);
                TaskUtil.whenAllComplete(fetchTask).addCompletionListener(executor, new PairCallback(handler, 8, fetchTask));
    			return;
    		}

    		return;
    	}
    	default: {
            // Every kind not matched above lands here, so the payload must be an AppContext.
            Context context = (AppContext)payload;
            // Paths are built as the cache folder plus /app/<name>/, for example
            // <cacheDir>/app/weather/.
            String autoCompleteDir = context.getCacheDir().getPath() + "/app/autoComplete/";
            // mkdirs creates missing parents and returns false when the folder already exists; the
            // result is ignored, so repeated runs leave existing folders as they are.
            new File(autoCompleteDir).mkdirs();
            String dictionaryDir = context.getCacheDir().getPath() + "/app/dictionary/";
    		new File(dictionaryDir).mkdirs();
            String weatherDir = context.getCacheDir().getPath() + "/app/weather/";
            new File(weatherDir).mkdirs();
    		return;
    	}
    	
    	}
    }
}
