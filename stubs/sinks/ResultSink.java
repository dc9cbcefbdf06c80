// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// Receives a result.
package sinks;

public interface ResultSink {
    void accept(Object result);
}
