// Stand-in for Firebase's ComponentRegistrar (firebase-components, not available here): a library's
// list of the components it registers.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
