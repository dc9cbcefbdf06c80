/*
 * Runs on the scheduled executor's thread and only hands the command, wrapped in a
 * CompletingRunnable, to the holder's plain executor, so the command never runs on the scheduling
 * thread. The mode is remapped on the way: 0 stays 0, 1 becomes 2, and any other value becomes 1.
 */
package app.concurrent;

import app.ui.callbacks.CallableTask;

public final class DelayedDispatchRunnable implements Runnable 
{
  public final ExecutorHolder scheduler;
  public final Runnable command;
  public final CallableTask completer;
  public final int mode;

  public DelayedDispatchRunnable(
      ExecutorHolder scheduler, Runnable command, CallableTask completer, int mode) {
    this.mode = mode;
    this.scheduler = scheduler;
    this.command = command;
    this.completer = completer;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
      scheduler.executor.execute(new CompletingRunnable(command, completer, 0));
        return;
      case 1:
      scheduler.executor.execute(new CompletingRunnable(command, completer, 2));
        return;
      default:
        scheduler.executor.execute(new CompletingRunnable(command, completer, 1));
    }
  }
}
