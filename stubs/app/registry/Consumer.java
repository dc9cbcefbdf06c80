// Stand-in for a callback type of Firebase's component runtime (firebase-components, not available
// here), under the name the project calls it. The project only names it among the types that
// app.eltafen.CallbackDispatcher implements, and calls none of its members.
package app.registry;

public interface Consumer {
}
