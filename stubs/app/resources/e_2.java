// Stand-in for androidx.profileinstaller's ProfileVersion (package-private in that library, which is
// not on this project's class path), under the short name the project calls it: the version bytes
// of an ART profile, for each range of API levels.
package app.resources;

public final class e_2 {
    /** API 31 to 33 (V015_S). */
    public static final byte[] d = {'0', '1', '5', '\0'};
    /** API 28 to 30 (V010_P). */
    public static final byte[] e = {'0', '1', '0', '\0'};
    /** API 27 (V009_O_MR1). */
    public static final byte[] f = {'0', '0', '9', '\0'};
    /** API 26 (V005_O). */
    public static final byte[] g = {'0', '0', '5', '\0'};
    /** API 24 and 25 (V001_N). */
    public static final byte[] h = {'0', '0', '1', '\0'};

    private e_2() {
    }
}
