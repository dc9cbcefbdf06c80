// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// An event on its way to its backend. The project only receives one.
package d5;

public abstract class h_2 {
}
