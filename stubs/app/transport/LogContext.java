// Stand-in for Firebase data transport's Encoding (transport-runtime, not available here), under
// the name the project calls it: the name of the encoding that stored events are written in.
package app.transport;

public final class LogContext {
    public final String name;

    public LogContext(String name) {
        this.name = name;
    }
}
