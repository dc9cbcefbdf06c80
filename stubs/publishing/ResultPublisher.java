// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// Tells a sink that its results are complete, by handing it a null result.
package publishing;

import sinks.ResultSink;

public final class ResultPublisher {

    private ResultPublisher() {
    }

    public static void publish(ResultSink sink) {
        sink.accept(null);
    }
}
