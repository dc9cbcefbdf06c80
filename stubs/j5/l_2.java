// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The event store, which is also its own guard: x(task) runs the task as one critical section.
// The project only receives one.
package j5;

public abstract class l_2 implements k5.b_2 {
    public abstract Object x(h5.a_2 task);
}
