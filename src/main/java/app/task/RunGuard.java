package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one after another on a delegate executor. Each task is wrapped in a
 * MultiTaskRunnable (id 0), which calls scheduleNext when the task ends, even when it throws.
 */
public final class RunGuard implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public RunGuard(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.offer(new MultiTaskRunnable(this, 0, runnable));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }
}
