// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The context of an event: the name of its backend (a), its extras and its priority.
package d5;

import app.priority.EventPriority;

public final class i_2 {
    public final String a;
    public final byte[] extras;
    public final EventPriority priority;

    public i_2(String a, byte[] extras, EventPriority priority) {
        this.a = a;
        this.extras = extras;
        this.priority = priority;
    }
}
