/*
 * Provider that returns NoCache for memory-cache loads. For every other source it returns one
 * shared d1_2, configured with this provider's memory cache size and enabled flag.
 */
package app.cachestrategy;

import com.google.android.gms.internal.ads.d1_2;

import datasource.LoadSource;

public final class ResourceCacheStrategy implements CacheStrategyProvider {

    public final int memoryCacheSize;
    public final boolean isMemoryCacheEnable;
    public d1_2 resourceStrategy;

    public ResourceCacheStrategy(int i, boolean z) {
        memoryCacheSize = i;
        isMemoryCacheEnable = z;
    }

    @Override
    public final CacheResult getCache(LoadSource source) {
        if (source == LoadSource.MEMORY_CACHE) {
            return NoCache.INSTANCE;
        }
        // created lazily on first non-memory request
        if (resourceStrategy == null) {
            d1_2 resourceStrategy = new d1_2(0);
            // The values are copied once. The same instance is then returned for every later
            // non-memory source, whichever one asks.
            resourceStrategy.s = this.memoryCacheSize;
            resourceStrategy.t = this.isMemoryCacheEnable;
            this.resourceStrategy = resourceStrategy;
        }
        return this.resourceStrategy;
    }
}
