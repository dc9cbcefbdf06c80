// Stand-in for an internal class of Firebase data transport (transport-runtime, not available here),
// under the short name the project calls it.
// The work that the scheduler hands to the event store's guard: store the event for its context.
// It holds what it is made with; kind picks which work of the scheduler it is.
package h5;

public final class a_2 {
    public final int kind;
    public final b_2 scheduler;
    public final d5.i_2 transportContext;
    public final d5.h_2 event;

    public a_2(int kind, b_2 scheduler, d5.i_2 transportContext, d5.h_2 event) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
    }
}
