/*
 * Runs each task according to the mode fixed at construction: mode 0 starts a new thread per task,
 * mode 1 posts it to Glide's main-thread executor, and mode 2 or any other value runs it at once
 * on the calling thread.
 */
package app.task;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.Executors;

public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                new Thread(runnable).start();
                return;
            case 1:
                Executors.mainThreadExecutor().execute(runnable);
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
