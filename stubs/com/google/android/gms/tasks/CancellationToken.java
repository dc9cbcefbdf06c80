// Stand-in for Play services' com.google.android.gms.tasks.CancellationToken: tells the call it was
// given to that its caller no longer wants the result.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class CancellationToken {
    private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
    private boolean cancellationRequested;

    CancellationToken() {
    }

    public synchronized boolean isCancellationRequested() {
        return cancellationRequested;
    }

    /** A listener added after cancellation runs at once. */
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        synchronized (this) {
            if (!cancellationRequested) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onCanceled();
        return this;
    }

    void cancel() {
        List<OnTokenCanceledListener> toNotify;
        synchronized (this) {
            if (cancellationRequested) {
                return;
            }
            cancellationRequested = true;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnTokenCanceledListener listener : toNotify) {
            listener.onCanceled();
        }
    }
}
