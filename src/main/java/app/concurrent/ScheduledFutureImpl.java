/*
 * A future whose result is set through ResultCompleter, while its delay and ordering come from the
 * ScheduledFuture that the factory returns. The constructor hands the factory a CallableTask
 * wrapping this instance, which is how the scheduled work later completes or fails it.
 */
package app.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui.callbacks.CallableTask;

import futures.Cancellation;
import futures.ResultCompleter;

public final class ScheduledFutureImpl extends ResultCompleter implements ScheduledFuture 
{
  public static final int INITIAL = 0;
  public final ScheduledFuture delegate;

  public ScheduledFutureImpl(ScheduledFutureFactory factory) {
    // delegate is still unassigned while the factory runs, because this is passed out before the
    // assignment happens.
    delegate = factory.schedule(new CallableTask(24, this));
  }

  @Override
  public void afterDone() {
    // Once the future is done, the scheduled delegate is cancelled, interrupting its thread only
    // when the result is a Cancellation that asked for interruption.
    delegate.cancel(value instanceof Cancellation && ((Cancellation) value).wasInterrupted);
  }

  @Override
  public long getDelay(TimeUnit unit) {
    return delegate.getDelay(unit);
  }

  @Override
  public int compareTo(Object o) {
    // o must be a Delayed, or the cast throws ClassCastException.
    return delegate.compareTo((Delayed) o);
  }
}
