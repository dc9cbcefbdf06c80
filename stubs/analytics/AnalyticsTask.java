// Stand-in for an internal part of Firebase Analytics (not available here), under the name the
// project calls it. The project only receives one; nothing is recorded.
package analytics;

public abstract class AnalyticsTask {
    public Owner owner;

    public interface Owner {
        void refresh();
    }
}
