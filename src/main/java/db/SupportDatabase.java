/*
 * Closeable database handle that exposes its name, a write-ahead-logging switch and
 * openSupportDatabase.
 */
package db;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    InitRunnable openSupportDatabase();
    void setWriteAheadLoggingEnabled(boolean enabled);
    String getDatabaseName();
}
