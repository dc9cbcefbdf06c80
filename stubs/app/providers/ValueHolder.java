// Stand-in for Firebase's Provider (firebase-components, not available here), under the name the
// project calls it: hands out a value. The project only receives one.
package app.providers;

public interface ValueHolder {
    Object get();
}
