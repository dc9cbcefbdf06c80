// Stand-in for an internal type of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it: a result still to come.
package i8;

public interface a_2 {
}
