// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// A backend that events are sent to. The project only receives one.
package e5;

public interface g_2 {
}
