/*
 * Routes many unrelated callback interfaces through one object: each method casts the stored
 * delegate to the class it needs and then forwards to it or works on it. Among the methods only
 * build and toString read the type code, so the others rely on the handler having been built with
 * a matching delegate; a mismatch ends in ClassCastException. The protobuf writers share one
 * output that the protobuf constructor links back to this handler, and writeGroup and writeMessage
 * pass that link on to the schema. Other groups cover measurement logging, crash breadcrumbs, task
 * results, scrolling, swipe dismissal and model loaders.
 */
package app.glide.fetch;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ScrollView;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.k11;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.protobuf.CodedOutputStream$OutOfSpaceException;
import com.google.protobuf.a1_2;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.accessibility.ViewCommand;
import app.ads2.AdsSettings;
import app.adsruntime.AdsRuntime;
import app.appset.AppSetClient;
import app.breadcrumb.AnalyticsBridge;
import app.callback.EventCallback;
import app.client.ClientCallbacks;
import app.clock.TimeSource;
import app.compat.ConfigDefaults;
import app.compat.ConfigWrapper;
import app.compat.Provider;
import app.compat.SharedConfig;
import app.compat.Snapshot;
import app.connection.CallbackTarget;
import app.crashlytics.BreadcrumbReceiver;
import app.crashlytics.CrashController;
import app.crashlytics.CrashCore;
import app.crashlytics.LogWriteTask;
import app.crashlytics.TaskAwaiter;
import app.crashlytics.UncaughtExceptionTask;
import app.gif.CategoryFolderHost;
import app.inject.ValueFactory;
import app.language.LanguageUtils;
import app.measurement.CoreHolder;
import app.measurement.ErrorReporter;
import app.measurement.EventLogger;
import app.measurement.EventRecorder;
import app.measurement.LogChannel;
import app.measurement.MeasurementCore;
import app.measurement.NetworkHandler;
import app.measurement.ResponseCallback;
import app.measurement.ThemeUtils;
import app.priority.EventPriority;
import app.provider.InstanceSource;
import app.reference.ReferenceSink;
import app.registry.EncoderEntry;
import app.result.ConnectionOutcome;
import app.scheduling.BackoffSetting;
import app.scheduling.RunCondition;
import app.scheduling.SchedulingConfig;
import app.scrolling.ScrollableView;
import app.settings.SettingsSource;
import app.signals.SignalGenerator;
import app.task.CategoryItemBinding;
import app.tasks.CompletionSignal;
import app.tasks.PendingTask;
import app.tasks.SuccessListener;
import app.tasks.TaskContinuation;
import app.tasks.TaskResult;
import app.util.MainThreadHandler;
import app.viewcompat.LayoutDirections;
import app.viewcompat.ViewCompatState;

/**
 * Bundles many small callbacks in one class; {@link #type} selects the behaviour of the shared
 * methods and {@link #delegate} holds the wrapped object.
 */
public final class DelegatingHandler implements
        ModelLoaderFactory,
        UriFetcherFactory,
        ValueFactory,
        k11,
        CallbackTarget,
        TaskContinuation,
        ScrollableView,
        Provider,
        ResponseCallback,
        ErrorReporter,
        SuccessListener,
        ViewCommand,
        ReferenceSink,
        AnalyticsBridge,
        ObjectConstructor,
        EventCallback {

    /**
     * Set once by a constructor. build reads 0 and toString reads 24, and the int-only constructor
     * uses 4, 18 and 22 to pick the delegate it creates.
     */
    public final int type;

    /**
     * Not final because setAnalyticsReceiver replaces it after construction; its runtime class
     * decides which methods may be called.
     */
    public Object delegate;

    public DelegatingHandler(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Type 2: wraps the bytes big-endian and caps reads at limit, for use by readShortAt. A limit
     * larger than the array length makes limit throw IllegalArgumentException.
     */
    public DelegatingHandler(int limit, byte[] bytes) {
        this(2, ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit));
    }

    public DelegatingHandler(int type) {
        this.type = type;

        // Type 4 gets an empty ArrayList, the list findDecoder scans; type 18 gets a new
        // TaskResult; type 22 leaves the delegate null; every other type gets an empty ArrayDeque,
        // the queue recycle offers to.
        if (type != 4) {
            if (type != 18) {
                if (type != 22) {
                    char[] chars = MainThreadHandler.CHAR_TABLE;
                    this.delegate = new ArrayDeque<>(0);
                }
            } else {
                this.delegate = new TaskResult();
            }
        } else {
            this.delegate = new ArrayList();
        }
    }

    /**
     * Type 17, whose signal onSuccess completes.
     */
    public DelegatingHandler(CompletionSignal signal) {
        this.type = 17;
        this.delegate = signal;
    }

    public DelegatingHandler(com.google.protobuf.j_2 output) {
        this.type = 26;
        Charset charset = com.google.protobuf.z_2.a;
        // A null output fails here with the message "output" before it is stored or linked.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.delegate = output;
        // Links the output back to this handler; writeGroup and writeMessage read this link and
        // hand it to the schema together with the nested message.
        output.c = this;
    }

    public DelegatingHandler(SwipeDismissBehavior behavior) {
        this.type = 21;
        // Type 21. Both clamps keep their constants, because 0.1 and 0.6 already lie between 0 and
        // 1, and d starts at 0.
        behavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        behavior.d = 0;
    }

    /**
     * Builds an object with a name key and a parameters object holding every bundle entry; for
     * name "ev" and a bundle {a=1} the result carries name ev and parameters {"a":1}. put throws
     * JSONException for values such as a non-finite number, and logBreadcrumb catches that.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    public final void writeFixed32(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.A(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.C(fieldNumber, value);
    }

    /**
     * Writes the float's raw IEEE 754 bits, so 1.0f becomes 0x3F800000 and NaN payloads are kept
     * as they are.
     */
    public final void writeFloat(int fieldNumber, float value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        // getClass makes a null delegate fail here with NullPointerException before the
        // conversion.
        output.getClass();
        output.A(fieldNumber, Float.floatToRawIntBits(value));
    }
    /**
     * Brackets the nested message with 3 and 4, the protobuf start-group and end-group wire types,
     * and lets the schema write the body in between, given the handler linked by the constructor.
     * The value must be a b_2 or the cast throws.
     */
    public final void writeGroup(int fieldNumber, a1_2 schema, Object value) throws
            CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) value;
        output.G(fieldNumber, 3);
        schema.h(message, output.c);
        output.G(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 0);
        output.E(value);
    }

    public final void writeInt64(int fieldNumber, long value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.I(fieldNumber, value);
    }

    /**
     * Uses wire type 2, the protobuf length-delimited type, and writes a value computed from the
     * message and schema before the schema writes the body itself.
     */
    public final void writeMessage(int fieldNumber, a1_2 schema, Object value) throws
            CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) value;
        output.G(fieldNumber, 2);
        output.H(message.h(schema));
        schema.h(message, output.c);
    }

    /**
     * Goes through the same call as writeFixed32, so both write identical output for the same
     * arguments.
     */
    public final void writeUInt32(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.A(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.C(fieldNumber, value);
    }

    public final void writeSInt32(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 0);
        // Zigzag mapping of signed onto unsigned values: 0 becomes 0, -1 becomes 1, 1 becomes 2
        // and -2 becomes 3. The arithmetic shift spreads the sign bit over all 32 bits before the
        // XOR.
        output.H((value >> 31) ^ (value << 1));
    }

    public final void writeSInt64(int fieldNumber, long value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        // The same zigzag mapping over 64 bits: -3 gives (-1) XOR (-6), which is 5.
        output.I(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32Field(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 0);
        output.H(value);
    }

    /**
     * Same call as writeInt64, so both write identical output.
     */
    public final void writeUInt64(int fieldNumber, long value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.I(fieldNumber, value);
    }

    public final void dispatchCall(int level, String message, List args, boolean fromService, boolean monitored) {
        LogChannel channel;
        // Subtracting one maps level 1 to verbose, 2 to the error channels, 4 to info and 5 to the
        // warning channels; 3 and every other value fall through to debug. For errors and warnings
        // fromService is checked first, so a service call goes to the service channel whatever
        // monitored is.
        int index = level - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        // Each branch checks that the logger is initialized before it reads a
                        // channel from it.
                        EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                        MeasurementCore.checkInitialized(logger);
                        channel = logger.debug;
                    } else if (fromService) {
                        EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                        MeasurementCore.checkInitialized(logger);
                        channel = logger.serviceWarning;
                    } else if (!monitored) {
                        EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                        MeasurementCore.checkInitialized(logger);
                        channel = logger.unmonitoredWarning;
                    } else {
                        EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                        MeasurementCore.checkInitialized(logger);
                        channel = logger.monitoredWarning;
                    }
                } else {
                    EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.info;
                }
            } else if (fromService) {
                EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                MeasurementCore.checkInitialized(logger);
                channel = logger.serviceError;
            } else if (!monitored) {
                EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                MeasurementCore.checkInitialized(logger);
                channel = logger.unmonitoredError;
            } else {
                EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
                MeasurementCore.checkInitialized(logger);
                channel = logger.monitoredError;
            }
        } else {
            EventLogger logger = ((MeasurementCore) ((CoreHolder) this.delegate).core).logger;
            MeasurementCore.checkInitialized(logger);
            channel = logger.verbose;
        }
        // Only argument lists of size 1 to 3 are passed on; an empty list, or one with four or
        // more entries, logs the message alone and drops the arguments.
        int size = args.size();
        if (size == 1) {
            channel.logOneArg(message, args.get(0));
            return;
        }
        if (size != 2) {
            if (size != 3) {
                channel.log(message);
            } else {
                channel.logThreeArgs(message, args.get(0), args.get(1), args.get(2));
            }
        } else {
            // The two-argument form takes the arguments before the message, unlike the one- and
            // three-argument forms.
            channel.logTwoArgs(args.get(0), args.get(1), message);
        }
    }

    @Override
    public final void registerCallback(ConnectionOutcome outcome) {
        ((ClientCallbacks) this.delegate).registerCallback(outcome);
    }

    @Override
    public final Object buildSchedulingConfig() {
        // Each priority gets a backoff setting: DEFAULT gets a delay of 30000 ms (30 seconds),
        // HIGHEST 1000 ms and VERY_LOW 86400000 ms (24 hours), with maxDelay 86400000 ms for all
        // three.
        TimeSource clock = (TimeSource) ((InstanceSource) this.delegate).get();
        l3_2 builder = new l3_2(24);
        EventPriority defaultPriority = EventPriority.DEFAULT;
        CategoryItemBinding defaultValue = new CategoryItemBinding(27);
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultValue.flags = emptySet;
            defaultValue.delay = 30000L;
            defaultValue.maxDelay = 86400000L;
            BackoffSetting defaultSetting = defaultValue.build();
            ((Map) builder.u).put(defaultPriority, defaultSetting);
            EventPriority highestPriority = EventPriority.HIGHEST;
            CategoryItemBinding highestValue = new CategoryItemBinding(27);
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestValue.flags = emptySet2;
                highestValue.delay = 1000L;
                highestValue.maxDelay = 86400000L;
                BackoffSetting highestSetting = highestValue.build();
                ((Map) builder.u).put(highestPriority, highestSetting);
                EventPriority lowPriority = EventPriority.VERY_LOW;
                CategoryItemBinding lowValue = new CategoryItemBinding(27);
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    lowValue.flags = emptySet3;
                    lowValue.delay = 86400000L;
                    lowValue.maxDelay = 86400000L;
                    // VERY_LOW replaces its empty flag set with an unmodifiable set holding
                    // DEVICE_IDLE, so only that priority carries a run condition.
                    RunCondition[] conditions = {RunCondition.DEVICE_IDLE};
                    Set unmodifiableSet =
                            Collections.unmodifiableSet(
                                    new HashSet(Arrays.asList(conditions)));
                    if (unmodifiableSet != null) {
                        lowValue.flags = unmodifiableSet;
                        BackoffSetting lowSetting = lowValue.build();
                        ((Map) builder.u).put(lowPriority, lowSetting);
                        builder.t = clock;
                        if (clock != null) {
                            // A null clock has already failed with NullPointerException. This
                            // check passes only when the map holds at least one key per
                            // EventPriority constant, so with the three keys put above, an enum
                            // with more constants ends in IllegalStateException.
                            if (((Map) builder.u).keySet().size() >= EventPriority.values().length) {
                                Map map = (Map) builder.u;
                                // The filled map goes to the config and the builder gets a fresh
                                // HashMap, so later use of the builder cannot change the config's
                                // map.
                                builder.u = new HashMap();
                                TimeSource configuredClock = (TimeSource) builder.t;
                                return new SchedulingConfig(configuredClock, map);
                            }
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                        throw new NullPointerException("missing required property: clock");
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public final Object createDefaultLoader() {
        SharedConfig config = ConfigDefaults.DEFAULT;
        mq0.U(config);
        return new ConfigWrapper(config);
    }

    /**
     * Returns false without touching the view when s(view) returns false. Otherwise the view is
     * moved one full width sideways and made transparent: with d 0 it moves left in right-to-left
     * layout and right otherwise, with d 1 the reverse, and with any other d always right. For
     * example, a 200-pixel view with d 0 in left-to-right layout is offset by +200.
     */
    @Override
    public final boolean swipeToDismiss(View view) {
        boolean canDismiss = ((SwipeDismissBehavior) this.delegate).s(view);
        boolean rtl = false;
        if (canDismiss) {
            WeakHashMap viewMap = ViewCompatState.VIEW_MAP;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (LayoutDirections.getLayoutDirection(view) == 1) {
                rtl = true;
            }
            int direction = ((SwipeDismissBehavior) this.delegate).d;
            ViewCompatState.offsetLeftAndRight(view,
                    direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            ((SwipeDismissBehavior) this.delegate).getClass();
            return true;
        }
        return false;
    }

    /**
     * Returns true when the scroll view cannot move further down, meaning its content is already
     * at the bottom or fits without scrolling.
     */
    @Override
    public final boolean canScrollDown() {
        ScrollView scrollView = (ScrollView) this.delegate;
        return !scrollView.canScrollVertically(1);
    }

    /**
     * Likewise returns true when it cannot move further up, as at the top.
     */
    @Override
    public final boolean canScrollUp() {
        ScrollView scrollView = (ScrollView) this.delegate;
        return !scrollView.canScrollVertically(-1);
    }


    @Override
    public final View getView() {
        return (ScrollView) this.delegate;
    }

    /**
     * After logging, and only while the config flag re.y8 is true, reports an sgs event with the
     * current retry count and marks the generator initialized, which stops v from retrying later.
     */
    @Override
    public final void g(Object result) {
        gs.b("Initialized webview successfully for SDKCore.");
        ne flag = re.y8;
        if (((Boolean) AdsSettings.INSTANCE.config.get(flag)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.delegate;
            LanguageUtils.reportEvent(generator.eventSink, generator.eventContext, "sgs", new Pair(
                    "sgi_rn",
                    Integer.toString(
                            ((SignalGenerator) this.delegate).retryCount.get())));
            ((SignalGenerator) this.delegate).initialized.set(true);
        }
    }

    /**
     * Stores the snapshot in the shared AtomicReference, replacing any earlier one.
     */
    @Override
    public final void setReference(Snapshot reference) {
        AtomicReference atomicReference = (AtomicReference) this.delegate;
        atomicReference.set(reference);
    }

    /**
     * Type 0 builds an adapter from the stored Resources and a Uri-to-InputStream loader fetched
     * back from the registry; because the registry marks this entry in progress while build runs,
     * that nested lookup skips it. Any other type wraps this handler in an ActivityDelegate.
     */
    @Override
    public final ModelLoader build(ModelLoaderRegistry registry) {
        switch (this.type) {
            case 0:
                return new DesktopAdapter(
                        (Resources) this.delegate,
                        registry.buildLoader(Uri.class, InputStream.class));
            default:
                return new ActivityDelegate(this);
        }
    }

    @Override
    public final void logErrorEvent(String origin, Bundle bundle) {
        // TextUtils.isEmpty is true for null as well as "", so only a null or empty origin reaches
        // the recorder.
        if (!TextUtils.isEmpty(origin)) {
            // fail() always throws
            MeasurementCore.fail();
            throw null;
        }
        EventRecorder recorder = (EventRecorder) this.delegate;
        // Recorded under origin auto and event name _err, stamped with the current wall-clock
        // time.
        recorder.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void logHttpResponse(
            String name, int code, Throwable error, byte[] response, Map headers) {
        ((NetworkHandler) this.delegate).handleResponse(name, code, error, response, headers);
    }

    @Override
    public final DataFetcher openContentFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public final void logBreadcrumb(Bundle bundle, String name) {
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.delegate;
        // Nothing is logged until setAnalyticsReceiver has stored a receiver.
        if (receiver == null) {
            return;
        }
        try {
            // The breadcrumb is the JSON from bundleToJson with $A$: in front of it.
            String breadcrumb = "$A$:" + bundleToJson(bundle, name);
            CrashCore core = receiver.core;
            // The time is measured from the crash core's start, so an event 1500 ms after start is
            // written with 1500.
            long elapsed = System.currentTimeMillis() - core.startTime;
            CrashController controller = core.controller;
            LogWriteTask task = new LogWriteTask(controller, elapsed, breadcrumb);
            // The write is handed to the controller's worker instead of being done on this thread.
            controller.worker.execute(task);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * Replaces the delegate, so this handler must be one used for breadcrumbs. The debug line
     * appears only when the FirebaseCrashlytics tag is loggable at level 3, Log.DEBUG.
     */
    @Override
    public final void setAnalyticsReceiver(BreadcrumbReceiver receiver) {
        this.delegate = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Scans the list in order and returns the encoder of the first entry whose class is the
     * requested class or a supertype of it; with entries for Object and then Bitmap, a Bitmap
     * request gets the Object entry's encoder. Returns null when nothing matches.
     */
    public final synchronized ResourceEncoder findDecoder(Class resourceClass) {
        int size = ((List) this.delegate).size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) ((List) this.delegate).get(i);
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Ignores the result and completes the signal given to the type-17 constructor.
     */
    @Override
    public final void onSuccess(Object result) {
        ((CompletionSignal) this.delegate).complete();
    }

    /**
     * Successful and canceled tasks pass through unchanged, as does a failure that is not an
     * ApiException. A task that has not succeeded must be a TaskResult, or the canceled check
     * throws ClassCastException.
     */
    @Override
    public final Object translateAppSetIdResult(PendingTask task) {
        AppSetClient client = (AppSetClient) this.delegate;
        if (task.isSuccessful()) {
            return task;
        }
        if (((TaskResult) task).canceled) {
            return task;
        }
        Exception error = task.getException();
        if (!(error instanceof ApiException)) {
            return task;
        }
        // The code from the exception picks the outcome: 43001, 43002, 43003 and 17 request again
        // through the fallback client, 43000 becomes an internal-error failure, 15 becomes a
        // timeout failure, and any other code returns the original task.
        int statusCode = ((ApiException) error).s.t;

        return (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17)
                ? client.fallbackClient.requestInfo()
                : (statusCode == 43000) ? ThemeUtils.forFailure(
                        new Exception(
                                "Failed to get app set ID due to an internal error. Please" + " try again later."))
                : (statusCode == 15) ? ThemeUtils.forFailure(
                        new Exception(
                                "The operation to get app set ID timed out. Please try again" + " later."))
                : task;
    }

    /**
     * Builds an empty EnumSet from a delegate that is a parameterized type such as EnumSet<Color>,
     * using its first type argument. A delegate that is not parameterized, or whose argument is a
     * type variable, a wildcard or another parameterized type, ends in JsonIOException naming the
     * type.
     */
    @Override
    public final Object construct() {
        Object obj = this.delegate;
        if (obj instanceof ParameterizedType) {
            Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
            if (!(type instanceof Class)) {
                throw new JsonIOException(
                        "Invalid EnumSet type: " + this.delegate.toString());
            }
            return EnumSet.noneOf((Class) type);
        }
        throw new JsonIOException("Invalid EnumSet type: " + this.delegate.toString());
    }

    /**
     * Type 24 prints the stored URL; other types fall back to Object's class-and-hash form.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 24: 
                return ((URL) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Reads a big-endian short at an absolute offset when at least two bytes remain before the
     * limit, and otherwise returns -1. With limit 10 and position 0, offset 8 reads bytes 8 and 9
     * while offset 9 returns -1; bytes 0x01 0x02 read as 258.
     */
    public final short readShortAt(int offset) {
        return (((ByteBuffer) this.delegate).remaining() - offset) >= 2 ? ((ByteBuffer) this.delegate).getShort(offset) : (short) -1;
    }

    /**
     * Locks the controller so uncaught exceptions from several threads are handled one at a time,
     * and blocks the crashing thread until the submitted task finishes or the wait ends.
     */
    public final void recordUncaughtException(
            SettingsSource fakeClock,
            Thread thread,
            Throwable error) {
        CrashController controller = (CrashController) this.delegate;
        synchronized (controller) {
            String message =
                    "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            TaskResult task = controller.worker.submit(
                    new UncaughtExceptionTask(controller, currentTimeMillis, error, thread, fakeClock));

            try {
                // A timeout or any other failure is only logged, so this method returns normally
                // either way.
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Clears the host's input and state before pooling it so the queued host does not keep them
     * reachable. The method is synchronized on this handler; the ArrayDeque that the int
     * constructor installs is not thread-safe on its own.
     */
    public final synchronized void recycle(CategoryFolderHost host) {
        host.input = null;
        host.state = null;
        ((Queue) this.delegate).offer(host);
    }

    /**
     * Reports the failure, then an sgf event with its message and the retry count. When flag re.y8
     * is true and g has not marked the generator initialized, the count is incremented and a retry
     * starts only if its old value is below the limit in re.z8; with a limit of 3, failures seen
     * at counts 0, 1 and 2 retry and the fourth does not.
     */
    @Override
    public final void v(Throwable error) {
        AdsRuntime.INSTANCE.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        SignalGenerator generator = (SignalGenerator) this.delegate;
        LanguageUtils.reportEvent(generator.eventSink, generator.eventContext, "sgf", new Pair("sgf_reason", error.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.delegate).retryCount.get())));
        gs.e("Failed to initialize webview for loading SDKCore. ", error);
        ne flag = re.y8;
        AdsSettings settings = AdsSettings.INSTANCE;
        if (((Boolean) settings.config.get(flag)).booleanValue() && !((SignalGenerator) this.delegate).initialized.get()) {
            int attempt = ((SignalGenerator) this.delegate).retryCount.getAndIncrement();
            ne limitFlag = re.z8;
            if (attempt < ((Integer) settings.config.get(limitFlag)).intValue()) {
                ((SignalGenerator) this.delegate).retryInitialization();
            }
        }
    }

    public final void writeBool(int fieldNumber, boolean value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 0);
        // Writes 1 for true and 0 for false as a single byte after wire type 0, the protobuf
        // varint type.
        output.x(value ? (byte) 1 : (byte) 0);
    }

    /**
     * Byte strings use wire type 2, the length-delimited type.
     */
    public final void writeBytes(int fieldNumber, com.google.protobuf.h_2 value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 2);
        output.z(value);
    }

    public final void writeDouble(int fieldNumber, double value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.getClass();
        // Writes the raw IEEE 754 bits, so 1.0 becomes 0x3FF0000000000000.
        output.C(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Enums are written exactly as writeInt32 writes an int.
     */
    public final void writeEnum(int fieldNumber, int value) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.delegate;
        output.G(fieldNumber, 0);
        output.E(value);
    }

}
