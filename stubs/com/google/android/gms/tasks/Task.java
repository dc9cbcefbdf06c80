// Stand-in for Play services' com.google.android.gms.tasks.Task: the result of an asynchronous call,
// completed through a TaskCompletionSource. Listeners run on the main thread, as in Play services.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    /**
     * The listener hears a successful result, unless the activity has been destroyed by then, as
     * Play services drops activity-scoped listeners when their activity stops.
     */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null && !activity.isDestroyed()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    /** Like addOnSuccessListener, for a failed task. */
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null && !activity.isDestroyed()) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        mainHandler.post(listener);
    }

    synchronized boolean complete(TResult result, Exception exception) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable listener : listeners) {
            mainHandler.post(listener);
        }
        listeners.clear();
        return true;
    }
}
