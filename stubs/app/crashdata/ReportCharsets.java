// Stand-in for the charset constant of Firebase Crashlytics' reports (not available here), under
// the name the project calls it.
package app.crashdata;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReportCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private ReportCharsets() {
    }
}
