// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A network thread of a request queue. There is no ads network here, so each request it takes is
// dropped.
package com.google.android.gms.internal.ads;

import java.util.concurrent.PriorityBlockingQueue;

public final class f6_2 extends Thread {
    public final PriorityBlockingQueue queue;
    public final e6_2 network;
    public final r6_2 cache;
    public final gj0 delivery;
    /** Set to make the thread end. */
    public volatile boolean v;

    public f6_2(PriorityBlockingQueue queue, e6_2 network, r6_2 cache, gj0 delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!v) {
            try {
                queue.take();
            } catch (InterruptedException e) {
                // Interrupted to quit, or spuriously: the loop checks v again.
            }
        }
    }
}
