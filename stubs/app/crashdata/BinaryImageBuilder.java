// Stand-in for the builder of a binary image in a Firebase Crashlytics report (not available
// here), under the name the project calls it. build() checks the required fields and gives the
// filled record.
package app.crashdata;

public final class BinaryImageBuilder {
    public String name;
    public Long size;
    public String uuid;
    public Long baseAddress;

    public BinaryImageBuilder build() {
        String missing = "";
        if (baseAddress == null) {
            missing = " baseAddress";
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = missing.concat(" name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return this;
    }
}
