// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it.
// The ad settings a component is built for. The project only receives them.
package ads;

public abstract class AdParams {
}
