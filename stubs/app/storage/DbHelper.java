// Stand-in for the helpers of Firebase data transport's SQLiteEventStore (transport-runtime, not
// available here), under the name the project calls them: the encoding of stored events, and
// reading a cursor through a converter.
package app.storage;

import android.database.Cursor;

import app.transport.Converter;
import app.transport.LogContext;

public final class DbHelper {
    public static final LogContext logContext = new LogContext("proto");

    private DbHelper() {
    }

    /**
     * Gives the cursor to the converter and closes it afterwards, whatever the converter does.
     */
    public static Object query(Cursor cursor, Converter converter) {
        try {
            return converter.convert(cursor);
        } finally {
            cursor.close();
        }
    }
}
