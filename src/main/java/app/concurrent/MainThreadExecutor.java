package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Implementation of {@link Executor} that posts runnables to the main thread. */
public enum MainThreadExecutor implements Executor {
  INSTANCE;

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void execute(Runnable r) {
    // The runnable is always queued on the main looper and never run inline, even when called on
    // the main thread.
    mainHandler.post(r);
  }
}
