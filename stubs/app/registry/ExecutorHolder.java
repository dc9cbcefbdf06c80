// Stand-in for Firebase's Lazy (firebase-components, not available here), under the name the
// project calls it: a value made by its factory on the first get(), then kept.
package app.registry;

import java.util.function.Supplier;

public final class ExecutorHolder {
    private final Supplier factory;
    private volatile Object value;

    public ExecutorHolder(Supplier factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = factory.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
