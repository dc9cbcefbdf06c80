// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it. The project only receives one.
// A task that collects ad signals, with what it needs and where it reports failures.
package adloader;

import android.content.Context;

public abstract class AdSignalTask {
    public Config config;
    public Context context;
    public Object options;
    public Reporter reporter;

    public abstract static class Config {
        public String value;
    }

    public interface Reporter {
        void report(int code, long elapsedMillis, Exception e);
    }
}
