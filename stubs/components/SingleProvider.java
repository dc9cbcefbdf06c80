// Stand-in for Firebase's OptionalProvider (firebase-components, not available here), under the
// name the project calls it: a provider given its value once, and the listener waiting for it.
// The project only receives one.
package components;

import app.providers.ProviderListener;
import app.providers.ValueHolder;

public abstract class SingleProvider {
    /**
     * The value of a provider that has not been given one yet.
     */
    public static final ValueHolder NOT_SET = () -> null;

    public volatile ValueHolder value = NOT_SET;
    public ProviderListener pendingListener;
}
