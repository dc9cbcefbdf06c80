/*
 * Starts the scheduled work for a ScheduledFutureImpl, given the CallableTask through which that
 * work completes it.
 */
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

import app.ui.callbacks.CallableTask;

@FunctionalInterface
public interface ScheduledFutureFactory
{
  ScheduledFuture schedule(CallableTask completer);
}
