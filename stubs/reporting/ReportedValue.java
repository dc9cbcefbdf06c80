// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// A value reported by the SDK.
package reporting;

public interface ReportedValue {
    Object value();
}
