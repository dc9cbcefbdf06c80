// Stand-in for an internal part of Firebase Analytics (not available here), under the name the
// project calls it. The project only receives one; nothing is recorded.
package analytics;

public abstract class AnalyticsLogger {
    public Channel debug;
    public Channel info;

    public interface Channel {
        void log(String message, Object value);

        void logValues(Object first, Object second, String message);
    }
}
