// Stand-in for Firebase Sessions' registrar (firebase-sessions, not available here).
// a(container) is its component factory; the component it makes holds the container it takes its
// dependencies from.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    public final ComponentContainer container;

    private FirebaseSessionsRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseSessionsRegistrar(container);
    }
}
