// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// A backend that adds its own fields to an event before it is stored: a(event) gives the event to
// store. The project only receives one.
package b5;

public interface d_2 extends e5.g_2 {
    d5.h_2 a(d5.h_2 event);
}
