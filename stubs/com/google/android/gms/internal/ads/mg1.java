// Stand-in for an internal class of the ads SDK (play-services-ads, not available here), under the
// short name the project calls it.
// A provider of the SDK's object graph: it keeps the inputs it was built from. No ad is ever loaded
// here, so nothing asks a provider for its object.
package com.google.android.gms.internal.ads;

public abstract class mg1 {
    public final Object[] inputs;

    protected mg1(Object... inputs) {
        this.inputs = inputs;
    }
}
