// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Cancellation: the result held by
// a cancelled ResultCompleter.
package futures;

import java.util.concurrent.CancellationException;

public final class Cancellation {
    public final boolean wasInterrupted;
    public final CancellationException cause;

    public Cancellation(boolean wasInterrupted, CancellationException cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
