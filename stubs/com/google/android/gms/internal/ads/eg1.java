// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// Scopes a provider to its component; the providers here create nothing, so the provider is
// handed back as it is.
package com.google.android.gms.internal.ads;

public final class eg1 {

    private eg1() {
    }

    public static mg1 c(mg1 provider) {
        return provider;
    }
}
