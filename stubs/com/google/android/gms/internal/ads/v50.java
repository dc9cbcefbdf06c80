// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A listener paired with the executor it is called on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class v50 {
    public final Object listener;
    public final Executor executor;

    public v50(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
