// Stand-in for a native library's build id in a Firebase Crashlytics report (not available here),
// under the name the project calls it.
package app.crashdata;

public final class LibraryInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public LibraryInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
