// Stand-in for Firebase's ComponentFactory (firebase-components, not available here), under the
// name the project calls it: makes one component from its container.
package app.platform;

import com.google.firebase.components.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
