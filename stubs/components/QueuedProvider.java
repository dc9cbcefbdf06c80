// Stand-in for Firebase's LazySet (firebase-components, not available here), under the name the
// project calls it: providers wait in pending until the set of values exists, then each value goes
// into values. The project only receives one.
package components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class QueuedProvider {
    public volatile Set values;
    public final Set pending = Collections.newSetFromMap(new ConcurrentHashMap());
}
