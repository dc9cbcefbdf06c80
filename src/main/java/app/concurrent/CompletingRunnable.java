/*
 * Runs a command and reports its outcome to the ScheduledFutureImpl that a CallableTask holds as
 * its target, so that the future shows failures and, in one mode, success. DelayedDispatchRunnable
 * builds these on each dispatch, choosing the mode.
 */
package app.concurrent;

import app.ui.callbacks.CallableTask;

import futures.ResultCompleter;

public final class CompletingRunnable implements Runnable {
  public final Runnable command;
  public final CallableTask completer;
  public final int mode;

  public CompletingRunnable(Runnable command, CallableTask completer, int mode) {
    this.mode = mode;
    this.command = command;
    this.completer = completer;
  }

  // Mode 0 reports a failure and rethrows it, mode 1 also completes the future on success,
  // any other mode only reports failures.
  @Override
  public void run() {
    switch (mode) {
      default:
        try 
        {
          command.run();
        } 
        catch (Exception e) 
        {
          // The completer's target is cast to ScheduledFutureImpl, so any other kind of target
          // fails here with ClassCastException.
          ResultCompleter future = (ScheduledFutureImpl) completer.target;
          future.completeExceptionally(e);
        }
        // Only Exceptions are caught, so an Error thrown by the command passes straight through in
        // every mode without touching the future.
        return;
      case 1:
        try 
        {
          command.run();
          ResultCompleter future = (ScheduledFutureImpl) completer.target;
          future.complete(null);
        } 
        catch (Exception e) 
        {
          ResultCompleter future = (ScheduledFutureImpl) completer.target;
          future.completeExceptionally(e);
        }
        return;
      case 0:
        try 
        {
          command.run();
        } 
        catch (Exception e) 
        {
          ResultCompleter future = (ScheduledFutureImpl) completer.target;
          future.completeExceptionally(e);
          // Runnable.run declares no checked exceptions, so e can only be a RuntimeException, and
          // Java's precise rethrow lets it propagate to the executor thread.
          throw e;
        }
    }
  }
}
