// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// A handle to a native ad object. The project only receives one.
package handles;

public interface NativeHandle {
}
