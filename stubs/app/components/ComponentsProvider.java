// Stand-in for Firebase's ComponentRegistrarProcessor (firebase-components, not available here),
// under the name the project calls it: turns a registrar into the components it registers.
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentsProvider {
    List getComponents(ComponentRegistrar registrar);
}
