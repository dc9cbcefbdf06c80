// Stand-in for Play services' com.google.android.gms.common.internal.ClientSettings
// (play-services-basement, not on this project's class path). The project names it only in a signature.
package com.google.android.gms.common.internal;

public final class ClientSettings {

    private ClientSettings() {
    }
}
