// Stand-in for Firebase's Deferred.DeferredHandler (firebase-components, not available here), under
// the name the project calls it: told once the provider it waits for is there.
package app.providers;

public interface ProviderListener {
    void handle(ValueHolder provider);
}
