/*
 * Plays two roles selected by mode. Mode 0 wraps one task that SequentialExecutor queued, and its
 * run and toString just delegate to that task. Mode 1 is the executor's single draining worker,
 * which claims the RUNNING state, polls tasks under the queue lock until none are left, and then
 * returns the executor to IDLE.
 */
package app.concurrent;

import java.util.logging.Level;

public final class SequentialExecutorWorker implements Runnable 
{
  public final SequentialExecutor executor;
  /**
   * 0 means a wrapped single task; any other value means the queue-draining worker.
   */
  public int mode = 0;
  
  // The int argument is not used; this creates a queue-draining worker.
  public SequentialExecutorWorker(SequentialExecutor executor, int ignored)
  {
    this(executor);
  }

  /**
   * In draining mode, this holds the task currently running, or null between tasks.
   */
  public Runnable task;

  public SequentialExecutorWorker(SequentialExecutor executor, Runnable task) {
    this.executor = executor;
    this.task = task;
  }

  public SequentialExecutorWorker(SequentialExecutor sequentialExecutor) 
  {
    this.executor = sequentialExecutor;
    this.mode = 1;
  }

  @Override
  public void run() 
  {
    switch(mode)
    {
      case 0:
        task.run();
        break;
      default:
      {
        try {
          drainQueue();
        } catch (Error e) {
          // Resetting to IDLE lets a later execute call submit a fresh worker instead of queueing
          // forever behind a dead one.
          synchronized (executor.queue) {
            executor.state = SequentialExecutor.IDLE;
          }
          throw e;
        }
      }
    }
  }

  @Override
  public String toString() {
    switch(mode)
    {
      case 0:
        return task.toString();
      default:    
        // task is written by the draining thread without the lock, so it is read once into a local
        // to keep the null check and the use consistent.
        final Runnable localTask = task;
        return (localTask != null)
            ? "SequentialExecutorWorker{running=" + localTask + "}"
            : "SequentialExecutorWorker{state=" + EnumUtils.getStateName(executor.state) + "}";
    }
  }

  public void drainQueue() 
  {
    boolean interrupted = false;
    boolean hasSetRunning = false;
    try {
      while (true) {
        synchronized (executor.queue) {
          if (!hasSetRunning) 
          {
            // Another worker is already draining, so this one returns instead of running tasks in
            // parallel.
            if (executor.state == SequentialExecutor.RUNNING) {
              return;
            }
            executor.runCount++;
            executor.state = SequentialExecutor.RUNNING;
            hasSetRunning = true;
          }
          // Polling and setting IDLE on an empty queue happen under the same lock as execute's
          // check, so a task is never left in a queue that nobody will drain.
          task = executor.queue.poll();
          if (task == null) {
            executor.state = SequentialExecutor.IDLE;
            return;
          }
        }

        // Clears the interrupt flag before each task so one task's interrupt does not leak into
        // the next; the flag is restored in the outer finally.
        interrupted |= Thread.interrupted();
        try 
        {
          task.run();
        } 
        catch (RuntimeException e) 
        {
          // A RuntimeException is logged and draining continues with the next task; an Error
          // escapes to run.
          SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + task, e);
        } 
        finally
        {
          task = null;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
