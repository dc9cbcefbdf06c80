// Stand-in for androidx.activity's ComponentActivity.ReportFullyDrawnExecutorApi16Impl (activity
// 1.6+, not in the activity 1.2.4 on this class path), under the short name the project calls it:
// holds the runnable t still to run once the activity has drawn. The project only receives one.
package androidx.activity;

public abstract class l_2 {
    public Runnable t;
}
