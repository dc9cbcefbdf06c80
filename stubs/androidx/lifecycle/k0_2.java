// Stand-in for androidx.lifecycle's ProcessLifecycleOwner state (its counters and registry are
// private in lifecycle-process 2.3.1), under the short name the project calls it: s counts the
// started activities, t the resumed ones, u and v say whether ON_PAUSE and ON_STOP were sent, x is
// the process lifecycle's registry. The project only receives one.
package androidx.lifecycle;

public abstract class k0_2 {
    public int s;
    public int t;
    public boolean u;
    public boolean v;
    public LifecycleRegistry x;
}
