// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The guard that runs work on the event store as one critical section. The project only receives
// one.
package k5;

public interface b_2 {
}
