/*
 * Acts as a request queue with background threads, as a builder of linked values passed through
 * eg1.c, or as a holder for one of five screen layouts, all through the same eleven generic
 * fields. A reader must cast each field to what the constructor for the current layoutKind stored.
 * In queue mode, add2 numbers, records and enqueues a request. startDispatchers replaces one b6_2
 * thread and four f6_2 workers, which share the priority queues, the header, and a gj0 built on a
 * main-looper Handler.
 */
package app.ui.binding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.f6_2;
import com.google.android.gms.internal.ads.gg1;
import com.google.android.gms.internal.ads.gj0;
import com.google.android.gms.internal.ads.h6_2;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.mg1;
import com.google.android.gms.internal.ads.n40;
import com.google.android.gms.internal.ads.n50;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.wc0;
import com.home.base.ads.Banner;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ads.AdParams;

public final class RequestQueue {
    /**
     * Set once by each constructor: 0 to 4 for the view layouts, 6 for the request queue and 7 for
     * the value graph. No constructor uses 5.
     */
    public final int layoutKind;
    public final Object rootView;
    public final Object queue;
    public final Object secondaryView;
    public final Object thumbnail;
    public final Object header;
    public final Object itemList;
    public final Object responseDelivery;
    /**
     * Not final because startDispatchers puts a fresh b6_2 here on each call in queue mode; the
     * other modes set it once.
     */
    public Object dispatcher;
    public final Object waitingList;
    public final Object finishedList;
    public final Object delivery;
    // Names the confirm-shortcut screen reads (kind 0); null in the other modes.
    public Object rootLayout;
    public Object cardBackground;
    public Object icon;
    public Object previewWidget;
    public Object contentLayout;
    public Object primaryButton;
    public Object secondaryButton;
    public Object labelText;
    public Object titleText;
    // The city search field of kind 1.
    public Object searchInput;

    /**
     * Queue mode. rootView is the numbering counter, secondaryView the set add2 records requests
     * in, queue and thumbnail the two priority queues, and itemList holds exactly four worker
     * slots. No thread runs until startDispatchers is called.
     */
    public RequestQueue(r6_2 cache, uv network) {
        this.layoutKind = 6;
        gj0 responseHandler = new gj0(new Handler(Looper.getMainLooper()));
        this.rootView = new AtomicInteger();
        this.secondaryView = new HashSet<>();
        this.queue = new PriorityBlockingQueue<>();
        this.thumbnail = new PriorityBlockingQueue<>();
        this.waitingList = new ArrayList<>();
        this.finishedList = new ArrayList<>();
        this.header = cache;
        this.responseDelivery = network;
        this.itemList = new f6_2[4];
        this.delivery = responseHandler;
    }

    /**
     * Every branch casts the same field, so the result depends only on what the constructor
     * stored; kinds 1 to 4 put a RelativeLayout in rootView.
     */
    public final RelativeLayout getRootView() {
        switch (this.layoutKind) {
            case 1:
                return (RelativeLayout) rootView;
            case 2:
                return (RelativeLayout) rootView;
            case 3:
                return (RelativeLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Links the request to this queue and records it in secondaryView under that set's own lock.
     * It then numbers the request from the atomic counter, so the first request gets 1 and the
     * next 2, even across threads. The d call and drainFinished run before the request enters the
     * priority queue, so a thread can only take a request that is already numbered and recorded.
     */
    public final void add2(final h6_2 request) {
        request.z = this;
        synchronized ((Set) this.secondaryView) {
            ((Set) this.secondaryView).add(request);
        }
        request.y = ((AtomicInteger) this.rootView).incrementAndGet();
        request.d("add-to-queue");
        drainFinished();
        ((PriorityBlockingQueue) this.queue).add(request);
    }

    /**
     * Holds the finishedList lock while checking the list; on an empty list it returns without
     * doing anything.
     */
    public final void drainFinished() {
        synchronized ((List) this.finishedList) {
            Iterator iterator = ((List) this.finishedList).iterator();
            // A registered listener is not expected here; one present ends in a NullPointerException.
            if (iterator.hasNext()) {
                androidx.activity.f_2.y(iterator.next());
                throw null;
            }
        }
    }

    /**
     * Can be called again. It first sets v to true on the current dispatcher and on each filled
     * worker slot and interrupts them, then builds replacements. The new b6_2 gets both priority
     * queues, the four f6_2 workers share only thumbnail, and all five threads get the same header
     * and delivery.
     */
    public final void startDispatchers() {
        if (this.dispatcher != null) {
            b6_2 current = (b6_2) this.dispatcher;
            current.v = true;
            current.interrupt();
        }
        // The slots are null before the first start, so each one is checked before it is stopped.
        for (int i = 0; i < 4; i++) {
            f6_2 worker = ((f6_2[]) this.itemList)[i];
            if (worker != null) {
                worker.v = true;
                worker.interrupt();
            }
        }
        b6_2 newDispatcher = new b6_2((PriorityBlockingQueue) this.queue, (PriorityBlockingQueue) this.thumbnail, (r6_2) this.header, (gj0) this.delivery);
        this.dispatcher = newDispatcher;
        newDispatcher.start();
        for (int i = 0; i < 4; i++) {
            f6_2 worker = new f6_2((PriorityBlockingQueue) this.thumbnail, (e6_2) this.responseDelivery, (r6_2) this.header, (gj0) this.delivery);
            ((f6_2[]) this.itemList)[i] = worker;
            worker.start();
        }
    }

    /**
     * Value-graph mode. header refers to this object, and each later value is built from fields
     * assigned above it. delivery combines responseDelivery, itemList, dispatcher, waitingList and
     * finishedList with fields of darkenLayer, so it must stay last.
     */
    public RequestQueue(lw darkenLayer, Context context, String str, AdParams adManager) {
        this.layoutKind = 7;
        this.header = this;
        this.thumbnail = darkenLayer;
        this.rootView = context;
        this.secondaryView = adManager;
        this.queue = str;
        this.responseDelivery = gg1.a(context);
        this.itemList = gg1.a(adManager);
        this.dispatcher = eg1.c(new n40(darkenLayer.g, 28));
        this.waitingList = eg1.c(n50.y);
        this.finishedList = eg1.c(com.google.android.gms.internal.ads.n_2.T);
        this.delivery = eg1.c(new wc0((mg1) this.responseDelivery, darkenLayer.h, (mg1) this.itemList, darkenLayer.z, (mg1) this.dispatcher, (mg1) this.waitingList, n50.C, (mg1) this.finishedList, 6));
    }

    /**
     * Confirm-shortcut mode. rootLayout is the second FrameLayout, not the outer one in rootView.
     * Each other named field aliases the generic field that takes the same argument.
     */
    public RequestQueue(FrameLayout frameLayout, CardView cardView, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ViewLine viewLine, LinearLayout linearLayout, TextViewExt textViewExt, TextViewExt textViewExt2, TextViewExt textViewExt3, TextViewExt textViewExt4) {
        this.layoutKind = 0;
        this.rootView = frameLayout;
        this.queue = cardView;
        this.secondaryView = frameLayout2;
        this.thumbnail = imageView;
        this.header = imageView2;
        this.responseDelivery = viewLine;
        this.itemList = linearLayout;
        this.dispatcher = textViewExt;
        this.waitingList = textViewExt2;
        this.finishedList = textViewExt3;
        this.delivery = textViewExt4;
        this.rootLayout = frameLayout2;
        this.cardBackground = cardView;
        this.icon = imageView;
        this.previewWidget = imageView2;
        this.contentLayout = linearLayout;
        this.primaryButton = textViewExt;
        this.secondaryButton = textViewExt2;
        this.labelText = textViewExt3;
        this.titleText = textViewExt4;
    }

    /**
     * City-search mode. The ProgressBar sits in queue, the RecyclerView in responseDelivery and
     * the StatusView in delivery.
     */
    public RequestQueue(RelativeLayout relativeLayout, EditTextExt editTextExt, ImageView imageView, ImageView imageView2, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, StatusView statusView, TextViewExt textViewExt, TextViewExt textViewExt2) {
        this.layoutKind = 1;
        this.rootView = relativeLayout;
        this.secondaryView = editTextExt;
        this.searchInput = editTextExt;
        this.thumbnail = imageView;
        this.header = imageView2;
        this.queue = progressBar;
        this.responseDelivery = recyclerView;
        this.itemList = relativeLayout2;
        this.finishedList = relativeLayout3;
        this.delivery = statusView;
        this.dispatcher = textViewExt;
        this.waitingList = textViewExt2;
    }

    /**
     * Kind 3. The five switches go, in argument order, to responseDelivery, dispatcher,
     * waitingList, finishedList and delivery.
     */
    public RequestQueue(RelativeLayout relativeLayout, SettingsActionbar settingsActionbar, Banner banner, LinearLayout linearLayout, ScrollView scrollView, StatusView statusView, Switch switchView1, Switch switchView2, Switch switchView3, Switch switchView4, Switch switchView5) {
        this.layoutKind = 3;
        this.rootView = relativeLayout;
        this.secondaryView = settingsActionbar;
        this.queue = banner;
        this.itemList = linearLayout;
        this.thumbnail = scrollView;
        this.header = statusView;
        this.responseDelivery = switchView1;
        this.dispatcher = switchView2;
        this.waitingList = switchView3;
        this.finishedList = switchView4;
        this.delivery = switchView5;
    }

    /**
     * Kind 4. The Banner is in secondaryView, the EditTextExt in responseDelivery and the
     * RecyclerView in delivery, so field meanings differ from kind 1 even where the view types
     * match.
     */
    public RequestQueue(RelativeLayout relativeLayout, Banner banner, CardView cardView, EditTextExt editTextExt, ImageView imageView, NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView recyclerView, ImageView imageView2, TextViewExt textViewExt, TextViewExt textViewExt2) {
        this.layoutKind = 4;
        this.rootView = relativeLayout;
        this.secondaryView = banner;
        this.queue = cardView;
        this.responseDelivery = editTextExt;
        this.thumbnail = imageView;
        this.itemList = nestedScrollView;
        this.finishedList = progressBar;
        this.delivery = recyclerView;
        this.header = imageView2;
        this.dispatcher = textViewExt;
        this.waitingList = textViewExt2;
    }

    /**
     * Kind 2. The Banner sits in header, the RecyclerView in waitingList and the single Switch in
     * delivery.
     */
    public RequestQueue(RelativeLayout relativeLayout, SettingsActionbar settingsActionbar, Banner banner, CardView cardView, ImageView imageView, LinearLayout linearLayout, NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView recyclerView, StatusView statusView, Switch switchView) {
        this.layoutKind = 2;
        this.rootView = relativeLayout;
        this.secondaryView = settingsActionbar;
        this.header = banner;
        this.queue = cardView;
        this.thumbnail = imageView;
        this.itemList = linearLayout;
        this.responseDelivery = nestedScrollView;
        this.dispatcher = progressBar;
        this.waitingList = recyclerView;
        this.finishedList = statusView;
        this.delivery = switchView;
    }
}
