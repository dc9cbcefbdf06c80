// Stand-in for Play services' com.google.android.gms.common.api.GoogleApiClient (play-services-basement,
// not on this project's class path). The project names its callback types only in a signature.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    /** Told when the client connects or its connection is suspended. */
    public interface ConnectionCallbacks {
    }

    /** Told when the client fails to connect. */
    public interface OnConnectionFailedListener {
    }
}
