// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The scheduler of events: its logger (f), the registry of backends by name (c) and the guard of
// the event store (e). The project only receives one.
package h5;

import java.util.logging.Logger;

public abstract class b_2 {
    public static final Logger f = Logger.getLogger(b_2.class.getName());

    public BackendRegistry c;
    public k5.b_2 e;

    /**
     * The backends by name: a(name) gives the backend, or null when none is registered.
     */
    public interface BackendRegistry {
        e5.g_2 a(String name);
    }
}
