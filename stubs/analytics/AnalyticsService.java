// Stand-in for an internal part of Firebase Analytics (not available here), under the name the
// project calls it. The project only receives one; nothing is recorded.
package analytics;

public abstract class AnalyticsService {
    public boolean defaultCollectionEnabled;
    public AnalyticsLogger logger;

    public abstract boolean isCollectionEnabled();

    public abstract boolean isDefaultCollectionEnabled();

    /** Fails when the logger has not been created yet. */
    public static void checkInitialized(AnalyticsLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
