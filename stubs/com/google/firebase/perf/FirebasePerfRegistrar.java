// Stand-in for Firebase Performance's registrar (firebase-perf, not available here).
// a(container) is its component factory; the component it makes holds the container it takes its
// dependencies from.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public final class FirebasePerfRegistrar {
    public final ComponentContainer container;

    private FirebasePerfRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebasePerfRegistrar(container);
    }
}
