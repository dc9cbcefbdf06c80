// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The callback told how scheduling an event went: b(null) when it was handed on, else the error.
package a5;

public interface f_2 {
    void b(Exception error);
}
