// Stand-in for Firebase's ExecutorsRegistrar (firebase-common, not available here): the shared
// executors of the Firebase libraries, each made on first use. a runs background work, b light
// work and c blocking work.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import app.registry.ExecutorHolder;

public final class ExecutorsRegistrar {
    public static final ExecutorHolder a = new ExecutorHolder(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final ExecutorHolder b = new ExecutorHolder(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final ExecutorHolder c = new ExecutorHolder(Executors::newCachedThreadPool);

    private ExecutorsRegistrar() {
    }
}
