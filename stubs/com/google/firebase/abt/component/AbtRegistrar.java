// Stand-in for Firebase A/B Testing's registrar (firebase-abt, not available here).
// a(container) is its component factory; the component it makes holds the container it takes its
// dependencies from.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public final class AbtRegistrar {
    public final ComponentContainer container;

    private AbtRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new AbtRegistrar(container);
    }
}
