/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor, using a queue
 * whose monitor also guards state and runCount. State moves from IDLE to QUEUING when execute
 * submits the single draining worker, to QUEUED once that submission succeeds, to RUNNING while
 * SequentialExecutorWorker drains, and back to IDLE when the queue is empty. While a worker is
 * queued or running, new tasks only join the queue.
 */
package app.concurrent;

import androidx.core.util.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor
{
  public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
  public final Executor delegate;

  public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

  static final int IDLE = 1;
  static final int QUEUING = 2;
  static final int QUEUED = 3;
  static final int RUNNING = 4;
  public int state = IDLE;
  /**
   * Bumped each time the worker starts draining; execute compares it with a saved copy to tell
   * whether its worker has already started.
   */
  public long runCount = 0;
    public final SequentialExecutorWorker worker = new SequentialExecutorWorker(this, 0);
  
  public SequentialExecutor(Executor executor)
  {
    if (executor == null) {
      throw new NullPointerException("null reference");
    }
    delegate = executor;
  }
  
  @Override
  public void execute(Runnable task)
  {
    Preconditions.checkNotNull(task);
    Runnable submittedTask;
    long oldRunCount;
    synchronized (queue) {
      // A worker is already pending or draining and will poll this task, so nothing more needs to
      // be submitted.
      if (state == RUNNING || state == QUEUED) {
        queue.add(task);
        return;
      }

      oldRunCount = runCount;
      // Wrapping creates a distinct object, so removeLastOccurrence withdraws exactly this
      // submission even if the same Runnable is queued twice.
      submittedTask = new SequentialExecutorWorker(this, task);
      queue.add(submittedTask);
      state = QUEUING;
    }

    try {
      delegate.execute(worker);
    } catch (RuntimeException | Error t) {
      boolean removed;
      synchronized (queue) {
        // The task is withdrawn only if no worker has started taking from the queue. If it was not
        // removed and the delegate rejected the worker, the exception is swallowed because a
        // running worker will still run the task.
        removed = (state == IDLE || state == QUEUING) && queue.removeLastOccurrence(submittedTask);
      }
      if (!(t instanceof RejectedExecutionException) || removed) {
        throw t;
      }
      return;
    }
    // This read happens outside the lock as a shortcut and is checked again below while holding
    // it.
    if (state != QUEUING) {
      return;
    }
    synchronized (queue) {
      // An unchanged runCount means the worker has not started yet. If it has started and
      // finished, state may already be IDLE, and overwriting that with QUEUED would stop later
      // tasks from ever being submitted.
      if (runCount == oldRunCount && state == QUEUING) {
        state = QUEUED;
      }
    }
  }
  @Override
  public String toString() {
    return "SequentialExecutor@"
        + System.identityHashCode(this)
        + "{"
        + delegate
        + "}";
  }

}
