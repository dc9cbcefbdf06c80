// Stand-in for Play services' com.google.android.gms.common.api.Api (play-services-basement, not on
// this project's class path). The project names its client and options types only in a signature.
package com.google.android.gms.common.api;

public final class Api {

    private Api() {
    }

    /** A connection to a Play services API. */
    public interface Client {
    }

    /** The options an API client is built with. */
    public interface ApiOptions {
    }
}
