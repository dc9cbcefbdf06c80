// Stand-in for an internal part of the ads SDK (play-services-ads, not available here), under the
// name the project calls it: builds providers from a set provider, chosen by kind.
package di;

import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.mg1;

public final class ProviderFactory extends mg1 {
    public final int kind;

    private ProviderFactory(kg1 setProvider, int kind) {
        super(setProvider);
        this.kind = kind;
    }

    public static mg1 createProvider(kg1 setProvider, int kind) {
        return new ProviderFactory(setProvider, kind);
    }

    public static mg1 createSetProvider(kg1 setProvider, int kind) {
        return new ProviderFactory(setProvider, kind);
    }
}
