/*
 * Provider that ignores the load source and always returns NoCache.INSTANCE.
 */
package app.cachestrategy;

import datasource.LoadSource;

public final class NoOpStrategyFactory implements CacheStrategyProvider {
    @Override
    public final CacheResult getCache(LoadSource source) {
        return NoCache.INSTANCE;
    }
}
