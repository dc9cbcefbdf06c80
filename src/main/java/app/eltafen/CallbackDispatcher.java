/*
 * Implements many one-method callback interfaces in a single class, and the int kind given to the
 * constructor picks the branch each method runs. The same kind number means different things in
 * different methods. convert uses 6 to 13 for database cursor work, create uses 0 to 8 to build
 * component instances, onActivityResult uses 1 for a single media pick, and parse uses 22 to 28
 * for JSON objects such as files, libraries, threads and binary images. Any other value falls to
 * that method's default branch. Some branches build further instances, such as kind 10 to map
 * query rows and kind 29 to parse stack frames, so each caller must pass the kind that matches the
 * interface it uses.
 */
package app.eltafen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.builders.BuilderFactory;
import kotlin.jvm.internal.Intrinsics;
import app.components.ComponentsProvider;
import app.concurrent.MainThreadExecutor;
import app.crashdata.BinaryImageBuilder;
import app.crashdata.FileEntry;
import app.crashdata.LibraryInfo;
import app.crashdata.ReportCharsets;
import app.json.JsonParser;
import logging.Logger2;
import tasks.PendingRequest;
import tasks.TaskRunner;
import app.platform.AdapterComponent;
import app.platform.AdapterDependency;
import app.platform.AdapterListener;
import app.platform.ComponentFactory;
import app.priority.PriorityMapper;
import app.providers.ProviderListener;
import app.providers.ValueHolder;
import app.registry.Consumer;
import app.registry.ExecutorHolder;
import app.reports.JsonParsers;
import app.storage.DbHelper;
import app.storage.ErrorHandler;
import app.util.Interpolations;
import app.threads.ThreadBuilder;
import app.transport.Converter;
import app.transport.LogContext;
import app.ui.callbacks.CallableTask;
import app.ui.callbacks.IconLoadCallback;

public final class CallbackDispatcher implements ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, ComponentsProvider, Converter, ErrorHandler, JsonParser, ComponentFactory, Consumer, ProviderListener, Preference.SummaryProvider {
    // Selects which of the callback behaviours this instance provides.
    public final int kind;

    /**
     * No range check is made: a kind with no matching case runs the called method's default
     * branch, or does nothing in the empty handlers.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Any exception handed to this handler is ignored, whatever the kind.
     */
    @Override
    public void onError(Exception exception) {
    }

    /**
     * Kind 0: Home's consent update failed. The failure is only logged; ads then stay off until a
     * later update succeeds.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The int error code is boxed for the first %s, so the log line reads code, colon, then
        // message.
        Logger2.warn(String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }

    /**
     * Values delivered to this listener are ignored for every kind.
     */
    @Override
    public void handle(ValueHolder valueHolder) {
    }

    /**
     * Kinds 6, 8, 10, 11, 12, 13 and the default expect a SQLiteDatabase or a Cursor as obj. Kinds
     * 7 and 9 expect a Throwable and never return normally. An argument of the wrong type fails at
     * the cast with ClassCastException.
     */
    @Override
    public Object convert(Object obj) {
        switch (this.kind) {
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                LogContext logContext = DbHelper.logContext;
                // The join keeps only transport contexts that have at least one event row, and
                // distinct removes the repeats the join produces when a context has several
                // events. DbHelper.query maps each row through a kind 10 dispatcher.
                return (List) DbHelper.query(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CallbackDispatcher(10));
            }
            case 7: {
                Throwable cause = (Throwable) obj;
                LogContext logContext = DbHelper.logContext;
                // Wraps the cause so the caller gets a SynchronizationException that names the db
                // open timeout and keeps the original cause.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                LogContext logContext = DbHelper.logContext;
                // Reads the first column of the first row. An empty result gives 0L here, unlike
                // the default kind, which gives null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 9: {
                Throwable cause = (Throwable) obj;
                LogContext logContext = DbHelper.logContext;
                // Same wrapping as kind 7, but the message names the lock timeout.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 10: {
                Cursor cursor = (Cursor) obj;
                LogContext logContext = DbHelper.logContext;
                ArrayList arrayList = new ArrayList();
                // Column indexes follow the kind 6 query: 1 is backend_name, 2 is the numeric
                // priority mapped back through PriorityMapper, and 3 is the Base64 extras. Column
                // 0 (_id) is never read.
                while (cursor.moveToNext()) {
                    BuilderFactory builder = BuilderFactory.newBuilder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null instead of being passed to the Base64
                    // decoder.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 11: {
                Cursor cursor = (Cursor) obj;
                LogContext logContext = DbHelper.logContext;
                // True when the query matched at least one row. The cursor position is not moved.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            case 12:
                // Moves the cursor forward one row and reports whether a row was there, so the
                // caller can read it at the new position.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 13: {
                Cursor cursor = (Cursor) obj;
                LogContext logContext = DbHelper.logContext;
                ArrayList arrayList = new ArrayList();
                int totalLength = 0;
                // Gathers the column 0 blobs in cursor order, then joins them into one array.
                // Example: chunks of 3 and 5 bytes give an 8-byte result, with the second chunk
                // copied at offset 3. No rows give an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                // The result is sized only after every row has been read, because the total length
                // is not known before that.
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] chunk = (byte[]) arrayList.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                LogContext logContext = DbHelper.logContext;
                // A missing row gives null here, so callers must treat the result as possibly
                // absent.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
        }
    }

    /**
     * Returns one component instance per kind. Kinds 0, 5, 6, 7 and the default hand the container
     * to a registrar. Kinds 1 to 3 return values got from ExecutorsRegistrar fields. Kind 4
     * returns the main thread executor without touching the container.
     */
    @Override
    public Object create(ComponentContainer helpBinding) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(helpBinding);
            case 1:
                return ExecutorsRegistrar.a.get();
            case 2:
                return ExecutorsRegistrar.c.get();
            case 3:
                return ExecutorsRegistrar.b.get();
            case 4:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.a(helpBinding);
            case 6:
                return FirebaseInstallationsRegistrar.a(helpBinding);
            case 7:
                return FirebasePerfRegistrar.a(helpBinding);
            case 8:
                // Collects every AdapterDependency registered in the container. An empty set is
                // still passed on.
                Set dependencies = helpBinding.getAll(AdapterDependency.class);
                AdapterListener adapterListener = AdapterListener.instance;
                // Creates one shared AdapterListener on first use. The second read inside the lock
                // stops two threads that both saw null from each building their own.
                if (adapterListener == null) {
                    synchronized (AdapterListener.class) {
                        adapterListener = AdapterListener.instance;
                        if (adapterListener == null) {
                            adapterListener = new AdapterListener(0);
                            AdapterListener.instance = adapterListener;
                        }
                    }
                }
                // Each call makes a new AdapterComponent, but all of them share the one listener.
                return new AdapterComponent(dependencies, adapterListener);
            default:
                return FirebaseSessionsRegistrar.a(helpBinding);
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // A null preference fails this Kotlin check with NullPointerException. Otherwise every
        // preference gets the same fixed text.
        Intrinsics.checkNotNullParameter(preference, "it");
        return "1.11.4";
    }

    /**
     * The result is exactly the list the registrar itself declares.
     */
    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Kind 1 handles a single-item media pick, where obj is a Uri, or null when nothing was
     * chosen. Other kinds expect a List from a multi-item pick and treat
     * PendingRequest.pendingItem as the item waiting for that pick.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    Logger2.info("Selected URI: " + uri);
                    // Needs Home.current to exist and its overlay view to be an OverlayHome, which
                    // receives the picked image.
                    OverlayHome overlayHome = (OverlayHome) Home.current.views.listenerSetTwo;
                    // Glide loads the image center-cropped at 192 by 192 pixels and delivers the
                    // result to IconLoadCallback asynchronously.
                    RequestBuilder request = Glide.with(overlayHome.getContext()).as(Drawable.class).load(uri).apply(new RequestOptions().centerCrop().override(192, 192));
                    request.into(new IconLoadCallback(overlayHome, 1));
                    return;
                }
                Logger2.info("No media selected");
                return;
            default:
                List list = (List) obj;
                if (!list.isEmpty()) {
                    Logger2.info("Number of items selected: " + list.size());
                    // A non-empty pick goes to TaskRunner only while a pending item exists.
                    // pendingItem is not reset on this path.
                    if (PendingRequest.pendingItem != null) {
                        TaskRunner.execute(new androidx.activity.b_2(10, list));
                        return;
                    }
                    return;
                }
                Logger2.info("No media selected");
                // An empty list means nothing was picked. The pending item's widget settings are
                // deleted and its view refreshed, then pendingItem is reset so a later pick does
                // not reuse it.
                if (PendingRequest.pendingItem != null) {
                    DatabaseManager.get().settingsWidgetDelete(PendingRequest.pendingItem);
                    Home.current.refreshItemView(PendingRequest.pendingItem);
                }
                PendingRequest.pendingItem = null;
                return;
        }
    }

    /**
     * Depending on kind, this either reads one JSON object here or hands the reader to
     * JsonParsers. The kinds read here accept keys in any order, skip unknown keys, and gather the
     * names of any absent required keys into one error message.
     */
    public Object parse(JsonReader jsonReader) throws IOException {
        String missing = "";
        switch (this.kind) {
            case 22:
                return JsonParsers.parseRecord(jsonReader);
            case 23: {
                CallableTask task = JsonParsers.task;
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // Dereferencing the name makes a null name fail at this point with
                    // NullPointerException.
                    name.getClass();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // Contents arrive as Base64 text and are kept as the decoded raw
                            // bytes.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                // Missing keys are appended in a fixed order. With both absent, the error reads
                // "Missing required properties: filename contents".
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new FileEntry(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            case 24:
                return JsonParsers.parseEntry(jsonReader);
            case 25:
                return JsonParsers.parseEntry(jsonReader);
            case 26: {
                CallableTask task = JsonParsers.task;
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Example: an object holding only buildId gives "Missing required properties: arch
                // libraryName".
                if (arch == null) {
                    missing = " arch";
                }
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = Interpolations.join(missing, " buildId");
                }
                if (missing.isEmpty()) {
                    return new LibraryInfo(arch, libraryName, buildId);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            case 27: {
                CallableTask task = JsonParsers.task;
                ThreadBuilder threadBuilder = new ThreadBuilder(15);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "frames":
                            // Frames are read as a JSON array. Each element goes through a kind 29
                            // dispatcher, which falls to this method's default branch and so to
                            // parseFrame.
                            threadBuilder.frames = JsonParsers.parseArray(jsonReader, new CallbackDispatcher(29));
                            break;
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString != null) {
                                threadBuilder.name = nextString;
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "importance":
                            threadBuilder.importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Keys absent from the JSON leave the builder's fields as its constructor set
                // them.
                return threadBuilder.build();
            }
            case 28: {
                CallableTask task = JsonParsers.task;
                BinaryImageBuilder imageBuilder = new BinaryImageBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString != null) {
                                imageBuilder.name = nextString;
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            // size and baseAddress must be JSON numbers that nextLong can read.
                            imageBuilder.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid arrives Base64 encoded, and its decoded bytes become a String
                            // in the ReportCharsets.DEFAULT charset.
                            imageBuilder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), ReportCharsets.DEFAULT);
                            break;
                        case "baseAddress":
                            imageBuilder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return imageBuilder.build();
            }
            default:
                // Kind 29, and any other unmatched kind, parses a stack frame.
                return JsonParsers.parseFrame(jsonReader);
        }
    }
}
