// Stand-in for the resolvable future of AndroidX concurrent-futures (AbstractResolvableFuture with
// its Completer), which is not on this project's class path, under the name the project calls it:
// a Future that its owner completes once with a value, an exception or a cancellation.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ResultCompleter implements Future {
    private static final Object NULL = new Object();

    /**
     * null while pending; then the value, a Failure, a Cancellation, or NULL for a null value.
     */
    protected volatile Object value;

    public final boolean complete(Object result) {
        return finish(result == null ? NULL : result);
    }

    public final boolean completeExceptionally(Throwable throwable) {
        return finish(new Failure(throwable));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return finish(new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called.")));
    }

    /**
     * Runs once, on the thread that completed this future, right after it completed.
     */
    protected abstract void afterDone();

    private boolean finish(Object result) {
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
            notifyAll();
        }
        afterDone();
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public final boolean isDone() {
        return value != null;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object result = value;
        if (result instanceof Cancellation) {
            throw ((Cancellation) result).cause;
        }
        if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).exception);
        }
        return result == NULL ? null : result;
    }

    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
