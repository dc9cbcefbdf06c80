/*
 * When called, submits the wrapped callable to the holder's executor inside a MultiTaskRunnable
 * tagged with the completer, and returns the Future from submit rather than the callable's own
 * result.
 */
package app.concurrent;

import app.task.MultiTaskRunnable;

import java.util.concurrent.Callable;

import app.ui.callbacks.CallableTask;

public final class SubmitCallable implements Callable {
  public final ExecutorHolder scheduler;
  public final Callable callable;
  public final CallableTask completer;

  public SubmitCallable(ExecutorHolder scheduler, Callable callable, CallableTask completer) {
    this.scheduler = scheduler;
    this.callable = callable;
    this.completer = completer;
  }

  @Override
  public Object call() {
    return scheduler.executor.submit(new MultiTaskRunnable(callable, 29, completer));
  }
}
