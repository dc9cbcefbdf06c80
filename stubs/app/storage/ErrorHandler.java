// Stand-in for an error callback of Firebase data transport's event store (transport-runtime, not
// available here), under the name the project calls it.
package app.storage;

public interface ErrorHandler {
    void onError(Exception exception);
}
