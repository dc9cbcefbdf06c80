// Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common, not available here),
// under the name the project calls it: the one shared registrar of library versions, kept in
// instance by the code that makes it.
package app.platform;

public final class AdapterListener {
    public static volatile AdapterListener instance;

    public final int kind;

    public AdapterListener(int kind) {
        this.kind = kind;
    }
}
