// Stand-in for Firebase's LibraryVersion (firebase-common, not available here), under the name the
// project calls it: a library name and version that the user-agent component reports. The project
// only names its class.
package app.platform;

public interface AdapterDependency {
}
