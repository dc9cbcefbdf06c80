// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// The cache thread of a request queue. No cache can answer here, so each request it takes from the
// cache queue moves on to the network queue.
package com.google.android.gms.internal.ads;

import java.util.concurrent.PriorityBlockingQueue;

public final class b6_2 extends Thread {
    public final PriorityBlockingQueue cacheQueue;
    public final PriorityBlockingQueue networkQueue;
    public final r6_2 cache;
    public final gj0 delivery;
    /** Set to make the thread end. */
    public volatile boolean v;

    public b6_2(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, r6_2 cache, gj0 delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!v) {
            try {
                networkQueue.add(cacheQueue.take());
            } catch (InterruptedException e) {
                // Interrupted to quit, or spuriously: the loop checks v again.
            }
        }
    }
}
