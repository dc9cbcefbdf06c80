/*
 * Gathers many small callback, factory and loader roles in one final class, and most of its
 * methods work through the single target object, cast on each call to the type that method needs.
 * The type code picks the target in the one-argument constructor and steers the switches in
 * runTask and createHelper. The other constructors take the target as given. Nothing checks that
 * the target fits the method being called, so each instance may only be used for the roles its
 * target supports: a latch for onSuccess, onFailure and runTask, an ArrayPool for encodeStream, a
 * Type for construct. Any other pairing ends in a ClassCastException.
 */
package app.glide.fetch;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdFormat;
import app.ads.AdRequest;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsRuntime;
import app.analytics.AnalyticsService;
import app.analytics.EventLogger;
import app.analytics.TaskFactory;
import app.api.ApiClient;
import app.api.BaseApiClient;
import app.api.ParcelableRequest;
import app.api.service.ServiceClient;
import app.api.service.ServiceProxy;
import app.collection.ArrayMap;
import app.connector.AnalyticsConnector;
import app.connector.AnalyticsConnectorImpl;
import app.crash.AppEventLogger;
import app.delegate.IndexedDelegate;
import app.di.ValueProvider;
import app.flags.FlagRegistry;
import app.glide.cache.ArrayPool;
import app.glide.load.FileEncoder;
import app.glide.load.LoadOptions;
import app.inject.InstanceProvider;
import app.listeners.MeasurementEventListener;
import app.logging.LogEventTask;
import app.metrics.DurationReporter;
import app.overlay.OverlayBridge;
import app.parcel.ParcelUtil;
import app.remote.ParcelSender;
import app.runnables.AdLoadRunnable;
import app.scroll.ScrollEdgeChecker;
import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.ListContinuation;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskCallback;
import app.tasks.TaskCompletion;
import app.tasks.TaskImpl;
import app.tasks.VoidContinuation;
import app.telemetry.TelemetryClient;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.ou0;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.qv0;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Holds its state in just the two fields below, so the same instance can serve any of these
 * interfaces at once, provided its target fits the method that is called.
 */
public final class AdapterBridge
        implements ByteArrayDecoder,
        LoaderFactory,
        FileEncoder,
        FetcherFactory,
        AppEventLogger,
        ou0,
        ParcelSender,
        EventLogger,
        FailureListener,
        SuccessListener,
        DurationReporter,
        ScrollEdgeChecker,
        VoidContinuation,
        TaskCallback,
        CancelListener,
        ListContinuation,
        ObjectConstructor,
        InstanceProvider
        {

    /**
     * The one collaborator for every instance method that uses state. Its runtime class must match
     * the cast in whichever method is invoked.
     */
    public final Object target;
    /**
     * Chosen at construction. Only runTask (16 cancels a task) and createHelper (1 builds a
     * VariantModelLoader) read it afterwards.
     */
    public int type;

    /**
     * Type 2 gives an empty HashMap and type 22 a CountDownLatch of count 1. Every other code
     * gives an IndexedDelegate built around this bridge, so new AdapterBridge(1) produces the
     * IndexedDelegate target that createHelper's type-1 branch casts to.
     */
    public AdapterBridge(int type) {
        this.type = type;
        if (type != 2) {
            if (type != 22) {
                // This bridge is handed out while still being constructed: type is already set at
                // this point, but target is not yet assigned.
                this.target = new IndexedDelegate(28, this);

            } else {
                this.target = new CountDownLatch(1);
            }
        } else {
            this.target = new HashMap();
        }
    }

    /**
     * Defaults to type 22, a one-shot latch, so the first of onSuccess, onFailure or runTask
     * releases any thread that waits on it.
     */
    public AdapterBridge() {
        this(22);
    }

    /**
     * Stores the caller's target as is; the type code is not checked against it.
     */
    public AdapterBridge(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Pairs the toggle group with type code 17.
     */
    public AdapterBridge(MaterialButtonToggleGroup view) {
        this(17, view);
    }

    /**
     * The target must be a ValueProvider whose get() returns a Context. A null package name is
     * turned into an exception here rather than returned.
     */
    @Override
    public Object getPackageName2() {
        String name = ((Context) ((ValueProvider) target).get()).getPackageName();
        if (name == null){
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return name;
    }

    /**
     * TextUtils.isEmpty counts null as empty. An empty name is never posted: an error is logged
     * under "_err" if a runtime exists, and the event is dropped silently if it does not. A
     * non-empty name is wrapped in a LogEventTask and posted to the scheduler, so it is logged
     * later on that scheduler rather than on the caller's thread.
     */
    @Override
    public final void logEvent(String str, Bundle bundle) {
        boolean isEmpty = TextUtils.isEmpty(str);
        Object obj = this.target;
        if (isEmpty) {
            AnalyticsRuntime runtime = ((AnalyticsService) obj).runtime;
            if (runtime != null) {
                AnalyticsLogger logger = runtime.logger;
                AnalyticsRuntime.ensureInitialized(logger);
                logger.errorLog.log("AppId not known when logging event", "_err");
            }
        } else {
            ((AnalyticsService) obj).getScheduler().post(new LogEventTask(this, str, bundle));
        }
    }

    /**
     * Forwards the bundle unchanged, with the fixed strings "clx" and "_ae" as the first two
     * arguments.
     */
    @Override
    public final void logAppEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) ((AnalyticsConnector) target)).logEvent("clx", "_ae", bundle);
    }

    /**
     * canScrollHorizontally(-1) asks whether the list can still move backwards, so false means it
     * is already at its first position. The RecyclerView comes from the v field of target.
     */
    @Override
    public final boolean isAtStartOfList() {
        RecyclerView recyclerView = (RecyclerView) ((com.bumptech.glide.manager.s_2) target).v;
        return !recyclerView.canScrollHorizontally(-1);
    }

    /**
     * Direction 1 asks about forward scrolling, so false means the list is at its end.
     */
    @Override
    public final boolean isAtEndOfList() {
        RecyclerView recyclerView = (RecyclerView) ((com.bumptech.glide.manager.s_2) target).v;
        return !recyclerView.canScrollHorizontally(1);
    }

    /**
     * The argument is only cast to Void and never used. The result is always a task already
     * completed with TRUE.
     */
    @Override
    public final TaskImpl wrapVoid(Object o) {
        Void unused = (Void) o;
        return TaskFactory.forResult(Boolean.TRUE);
    }

    /**
     * Ignores the task argument and copies the target collection into a fresh list, so later
     * changes to the target do not change the result.
     */
    @Override
    public final Object wrapList(Task task) {
        ArrayList list = new ArrayList();
        list.addAll((Collection) target);
        return TaskFactory.forResult(list);
    }

    /**
     * With the count-1 latch from the default constructor, either this or onFailure releases the
     * waiters. A second call leaves the count at zero.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch)target).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch)target).countDown();
    }

    /**
     * Type 16 treats the target as a TaskCompletion and cancels its task. Every other type treats
     * the target as a latch and counts it down.
     */
    @Override
    public void runTask() {
        switch (this.type) {
            case 16:
                ((TaskCompletion) target).task.cancel();
                return;
            default:
                ((CountDownLatch)target).countDown();
        }
    }

    /**
     * Registers a listener at most once. Under the list's lock, each stored pair's first element
     * is compared with equals, and a match only logs a warning. Otherwise the listener is wrapped
     * in a c1_2 and the pair is stored. Registration is then tried directly through sdk.i, outside
     * the lock. If sdk.i is null, or the call throws one of the listed exceptions, the wrapper is
     * passed to sdk.b inside an s0_2 instead.
     */
    public final void registerListener(MeasurementEventListener listener) {
        ArrayList arrayList;
        g1_2 sdk = (g1_2) this.target;
        sdk.getClass();
        arrayList = sdk.e;
        c1_2 wrapper;
        // Holding the lock across both the scan and the add makes the duplicate check and the
        // insert one atomic step, so two threads cannot both add the same listener.
        synchronized (arrayList) {
            for (int i = 0; i < sdk.e.size(); i++) {
                if (listener.equals(((Pair) sdk.e.get(i)).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new c1_2(listener);
            sdk.e.add(new Pair(listener, wrapper));
        }
        if (sdk.i != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                sdk.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached only when sdk.i is null or the direct call threw; a successful direct call
        // returns above.
        sdk.b(new s0_2(sdk, wrapper, 2));
    }

    /**
     * j is a start time from System.currentTimeMillis(), so the value reported is the elapsed
     * milliseconds. For example, a start taken 250 ms earlier reports about 250.
     */
    @Override
    public final void reportDuration(int i, long j) {
        ((TelemetryClient) target).reporter.report(i, System.currentTimeMillis() - j);
    }

    /**
     * Computes the elapsed time the same way and passes the label through, with two null arguments
     * in between.
     */
    @Override
    public final void reportDurationWithLabel(int i, long j, String str) {
        ((TelemetryClient) target).reporter.reportWithLabel(i, System.currentTimeMillis() - j, null, null, str);
    }

    /**
     * A non-empty event.b is first stored as the overlay token, unless the H9 flag is true. Then
     * event.a picks the action: 8152, 8153 and 8155 dispatch opened, clicked and close with empty
     * maps, and 8157 clears token, pendingData and active. Because the token is updated before the
     * switch, an 8157 event always ends with a null token. Unlisted codes do nothing beyond that
     * token update.
     */
    public final void handleOverlayEvent(qv0 event) {
        OverlayBridge overlay = (OverlayBridge) target;
        overlay.getClass();
        HashMap hashMap;
        String str = event.b;
        if (!TextUtils.isEmpty(str)) {
            ne neVar = re.H9;
            FlagRegistry registry = FlagRegistry.instance;
            if (!((Boolean) registry.store.get(neVar))) {
                overlay.token = str;
            }
        }
        int i = event.a;
        switch (i) {
            case 8152:
                overlay.dispatch("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                overlay.dispatch("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                overlay.dispatch("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                overlay.token = null;
                overlay.pendingData = null;
                overlay.active = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                // Codes 8160 to 8162 share one failure event that carries the code as text; 8161,
                // for instance, sends {"error": "8161"}.
                hashMap = new HashMap();
                hashMap.put("error", String.valueOf(i));
                overlay.dispatch("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    /**
     * The registry argument is not used. Type 1 casts the target to IndexedDelegate, which holds
     * when the bridge came from the one-argument constructor. Every other type returns an
     * ActivityDelegate built around this bridge.
     */
    @Override
    public ModelLoader createHelper(ModelLoaderRegistry registry) {
        switch (type) {
            case 1:
                return new VariantModelLoader(1, (IndexedDelegate) target);
            default:
                return new ActivityDelegate(this);
        }
    }

    /**
     * The target must be a ContentResolver. A new fetcher is built for each URI, with a fixed
     * third argument of 1.
     */
    @Override
    public DataFetcher createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.o_2((ContentResolver) target, uri, 1);
    }

    /**
     * Copies the input stream into the file in chunks, through a 64 KiB byte array borrowed from
     * the target pool. Any IOException, whether from opening, reading, writing or closing, results
     * in false instead of propagating. The input stream is not closed here.
     */
    @Override
    public boolean encodeStream(Object data, File file, LoadOptions options) {
        InputStream stream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) target;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        OutputStream os = null;
        boolean success;
        try {
            try {
                os = new FileOutputStream(file);
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                // Closing inside the try lets a failure during the final write-out reach the
                // IOException handler and return false. The second close in finally only covers
                // early exits, and its errors are ignored.
                os.close();
                success = true;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        // Do nothing.
                    }
                }
                // The buffer goes back to the pool on both success and failure, so a failed encode
                // does not leak it.
                arrayPool.put(buffer);
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Treats the target as a Type and builds an empty EnumMap keyed by the first type argument.
     * For example, EnumMap<Color, String> yields new EnumMap(Color.class). A raw EnumMap, or a
     * first argument that is not a Class (such as a type variable), throws JsonIOException.
     */
    @Override
    public Object construct() {
        Object obj = this.target;
        if (!(((Type) obj) instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) obj).toString());
        }
        Type type = ((ParameterizedType) ((Type) obj)).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return new EnumMap((Class) type);
        }
        throw new JsonIOException("Invalid EnumMap type: " + ((Type) obj).toString());
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to data show
     * through the returned buffer.
     */
    @Override
    public Object decode(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    /**
     * Reads column 0 as the key and column 1 as the value for each row. A null cursor or zero rows
     * returns the immutable empty map. Up to 256 rows use an ArrayMap sized to the count, and more
     * use a HashMap. A repeated key keeps its last row's value. The cursor is closed in finally,
     * whatever the outcome.
     */
    public final Object queryAsMap() {
        j3_2 loader = (j3_2) target;
        Cursor query = loader.a.query(loader.b, j3_2.i, null, null, null);
        Map map = null;
        if (query == null) {
            return Collections.emptyMap();
        }
            try {
                int count = query.getCount();
                if (count == 0) {
                    map = Collections.emptyMap();
                } else {
                    if (count <= 256) {
                        map = new ArrayMap(count);
                        while (query.moveToNext()) {
                            map.put(query.getString(0), query.getString(1));
                        }
                    } else {
                        // With load factor 1.0, the threshold equals the table size, which is
                        // rounded up to a power of two at least as large as count. For 300 rows,
                        // the table is 512, so all rows fit without a rehash.
                        map = new HashMap(count, 1.0f);
                        while (query.moveToNext()) {
                            map.put(query.getString(0), query.getString(1));
                        }
                    }
                }
                return map;
            } finally {
            query.close();
        }
    }

    /**
     * Calls re.a(context) first. Only when both qf.j.m() and the x9 flag are true does the load
     * run on the bs.b executor through an AdLoadRunnable. Otherwise a bo object is built and Q is
     * called on the calling thread. The format is always BANNER.
     */
    public static void loadBannerAd(final Context context, final AdRequest adRequest, final l3_2 loadCallback) {

        final AdFormat inlineAdSize = AdFormat.BANNER;
        re.a(context);
        if ((Boolean) qf.j.m()
        && (Boolean) FlagRegistry.instance.store.get(re.x9)) {
            bs.b.execute(new AdLoadRunnable(context, inlineAdSize, adRequest, null, loadCallback, 2));
        } else {
            new bo(context, inlineAdSize, adRequest.data, null, 0).Q(loadCallback);
        }
    }

    /**
     * Writes the service's interface token, then 0 for a null request, or 1 followed by the
     * request's own parcel data. The binder call uses code 1 with flag 1, which is
     * IBinder.FLAG_ONEWAY, and a null reply. The call does not wait for the remote side, so the
     * completion is set to null as soon as transact returns. The parcel is recycled even if
     * transact throws.
     */
    @Override
    public void sendParcelable(ApiClient client, Object o) {
        try {
            ParcelableRequest request = (ParcelableRequest) target;
            BaseApiClient baseClient = (ServiceClient) client;
            TaskCompletion completion = (TaskCompletion) o;
            ServiceProxy proxy = (ServiceProxy) baseClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.u);
            int marker = ParcelUtil.marker;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                proxy.t.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            completion.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" to satisfy the compiler.
        throw (T) thrown;
    }
}
