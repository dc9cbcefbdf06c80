// Stand-in for Firebase's ComponentContainer (firebase-components, not available here): what a
// component factory takes its dependencies from. The project only receives one.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /**
     * Every registered component of the given type.
     */
    Set getAll(Class type);
}
