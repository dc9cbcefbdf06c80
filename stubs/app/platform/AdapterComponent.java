// Stand-in for Firebase's DefaultUserAgentPublisher (firebase-common, not available here), under
// the name the project calls it: holds the library versions and the shared registrar it reports.
package app.platform;

import java.util.Set;

public final class AdapterComponent {
    public final Set dependencies;
    public final AdapterListener registrar;

    public AdapterComponent(Set dependencies, AdapterListener registrar) {
        this.dependencies = dependencies;
        this.registrar = registrar;
    }
}
