// Stand-in for the builder of a thread in a Firebase Crashlytics report (not available here),
// under the name the project calls it. build() checks the required fields and gives the filled
// record.
package app.threads;

import java.util.List;

public final class ThreadBuilder {
    public final int kind;
    public String name;
    public Integer importance;
    public List frames;

    public ThreadBuilder(int kind) {
        this.kind = kind;
    }

    public ThreadBuilder build() {
        String missing = "";
        if (name == null) {
            missing = " name";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = missing.concat(" frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return this;
    }
}
