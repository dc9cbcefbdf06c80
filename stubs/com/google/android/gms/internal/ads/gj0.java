// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Delivers the responses of a request queue through a Handler (on the main looper).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class gj0 {
    public final Handler handler;

    public gj0(Handler handler) {
        this.handler = handler;
    }
}
