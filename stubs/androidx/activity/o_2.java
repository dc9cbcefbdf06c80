// Stand-in for androidx.activity's FullyDrawnReporter (activity 1.7+, not in the activity 1.2.4
// on this class path), under the short name the project calls it. The project only receives one.
package androidx.activity;

public abstract class o_2 {
    /**
     * How many reporters still hold the report back.
     */
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;
    /**
     * Tells the activity that it is fully drawn.
     */
    protected final Runnable reportFullyDrawn;

    protected o_2(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /**
     * The posted report: reports once, when no reporter holds it back any more.
     */
    public static void a(o_2 reporter) {
        synchronized (reporter) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
