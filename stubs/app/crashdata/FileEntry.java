// Stand-in for a file of a Firebase Crashlytics report (not available here), under the name the
// project calls it.
package app.crashdata;

public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
