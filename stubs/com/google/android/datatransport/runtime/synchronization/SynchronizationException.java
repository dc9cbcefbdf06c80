// Stand-in for Firebase data transport's SynchronizationException (transport-runtime, not available
// here): the event store could not be opened or locked in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
