// Stand-in for an internal part of Firebase Analytics (not available here), under the name the
// project calls it. The project only receives one; nothing is recorded.
package analytics;

public abstract class AnalyticsController {
    public Object service;

    public abstract void applyState();
}
