// Stand-in for an internal class of Firebase Crashlytics (not available here), under the short name
// the project calls it. Nothing is recorded.
// The application of a crash report session. The project only receives one.
package y8;

public abstract class e1_2 {
}
