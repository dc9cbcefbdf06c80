// Stand-in for Firebase Installations' registrar (firebase-installations, not available here).
// a(container) is its component factory; the component it makes holds the container it takes its
// dependencies from.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public final ComponentContainer container;

    private FirebaseInstallationsRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}
