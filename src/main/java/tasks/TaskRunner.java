package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the launcher's work off or on the main thread. execute, executeRunnable and
 * runInBackground queue a task on a small pool of background threads (database, files, network);
 * post queues it on the main thread, and run runs it on the main thread at once when called there.
 */
public final class TaskRunner {
    private static final AtomicInteger threadCount = new AtomicInteger();

    private static final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "TaskRunner-" + threadCount.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void executeRunnable(Runnable task) {
        executor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
