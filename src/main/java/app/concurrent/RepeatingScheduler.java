/*
 * Starts repeated runs of a command on the holder's scheduled executor and returns the resulting
 * ScheduledFuture, which ScheduledFutureImpl uses as its delegate. Each tick only dispatches a
 * DelayedDispatchRunnable, which moves the command to the plain executor. The dispatch modes used
 * here are 0 and 1, which become CompletingRunnable modes 0 and 2, so a repeating future is
 * completed only by a failure, never by success.
 */
package app.concurrent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui.callbacks.CallableTask;

public final class RepeatingScheduler implements ScheduledFutureFactory {
  public final ExecutorHolder scheduler;
  public final Runnable command;
  public final long initialDelay;
  public final long period;
  public final TimeUnit unit;
  public final int mode;

  public RepeatingScheduler(
      ExecutorHolder scheduler,
      Runnable command,
      long initialDelay,
      long period,
      TimeUnit unit,
      int mode) {
    this.mode = mode;
    this.scheduler = scheduler;
    this.command = command;
    this.initialDelay = initialDelay;
    this.period = period;
    this.unit = unit;
  }

  @Override
  public ScheduledFuture schedule(CallableTask completer) {
    // With fixed delay, the tick's run only hands work off, so the period is measured from that
    // hand-off, not from when the command finishes. With initialDelay 1, period 5 and seconds,
    // fixed rate ticks at 1, 6 and 11 s.
    switch (mode) {
      default:   
        return scheduler.scheduledExecutor.scheduleAtFixedRate(
            new DelayedDispatchRunnable(scheduler, command, completer, 0),
            initialDelay,
            period,
            unit);
      case 0:      
        return scheduler.scheduledExecutor.scheduleWithFixedDelay(
            new DelayedDispatchRunnable(scheduler, command, completer, 1),
            initialDelay,
            period,
            unit);
    }
  }
}
