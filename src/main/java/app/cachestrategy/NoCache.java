/*
 * Cache result that never reports a hit, with a shared instance and a shared no-op factory.
 */
package app.cachestrategy;

public final class NoCache implements CacheResult {

    public static final NoCache INSTANCE = new NoCache();
    public static final NoOpStrategyFactory FACTORY = new NoOpStrategyFactory();

    @Override
    public final boolean contains(Object p, CacheKey k) {
        return false;
    }
}
