// Stand-in for Firebase's data transport registrar (firebase-datatransport, not available here).
// a(container) is its component factory; the component it makes holds the container it takes its
// dependencies from.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public final ComponentContainer container;

    private TransportRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new TransportRegistrar(container);
    }
}
