package app.concurrent;

import android.os.StrictMode;

import app.task.MultiTaskRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A {@link ThreadFactory} that names the threads it creates with a running counter.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public final StrictMode.ThreadPolicy threadPolicy;
  public final int priority;
  public final String name;
  public final AtomicLong threadCount = new AtomicLong();

  /**
   * Construct a new named thread factory.
   *
   * @param name The name of the threads
   */
  public NamedThreadFactory(
      String name, int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.name = name;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  @Override
  public Thread newThread(Runnable r) {
    // The runnable is wrapped together with this factory before the default factory creates the
    // thread.
    Thread thread = defaultFactory.newThread(new MultiTaskRunnable(this, 28, r));
    // getAndIncrement numbers threads from 0 without races between callers, e.g. "io Thread #0",
    // then "io Thread #1". Locale.ROOT keeps the digits ASCII on every device locale.
    thread.setName(
        String.format(Locale.ROOT, "%s Thread #%d", name, threadCount.getAndIncrement()));
    return thread;
  }
}
