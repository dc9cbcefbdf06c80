// Stand-in for the builder of Firebase data transport's TransportContext (transport-runtime, not
// available here), under the name the project calls it.
package app.builders;

import app.priority.EventPriority;

public final class BuilderFactory {
    private String backendName;
    private EventPriority priority;
    /**
     * A plain public field here, where the library's builder takes extras through setExtras.
     */
    public byte[] extras;

    private BuilderFactory() {
    }

    public static BuilderFactory newBuilder() {
        return new BuilderFactory();
    }

    public BuilderFactory setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public BuilderFactory setPriority(EventPriority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    public d5.i_2 build() {
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new d5.i_2(backendName, extras, priority);
    }
}
