// Stand-in for the Function of Firebase data transport's SQLiteEventStore (transport-runtime, not
// available here), under the name the project calls it: turns a database or cursor into a result.
package app.transport;

public interface Converter {
    Object convert(Object value);
}
