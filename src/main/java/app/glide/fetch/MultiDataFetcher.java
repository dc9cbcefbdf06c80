/*
 * Tries a non-empty list of fetchers one after another, registering itself as the callback of
 * each. A failure, or a null data result, moves on to the next fetcher with the same priority and
 * caller callback. The first non-null data goes straight to the caller. Failures are collected in
 * a list borrowed from the pool in loadData and released in cleanup. When the last fetcher fails,
 * the caller gets a single GlideException holding a copy of that list. The data class and data
 * source are taken from the first fetcher only.
 */
package app.glide.fetch;

import app.glide.load.DataSource;
import app.pool.ObjectPool;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataCallback;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

public final class MultiDataFetcher implements DataFetcher, DataCallback {
    public final List<DataFetcher> fetchers;
    public final ObjectPool pool;
    /**
     * Index of the fetcher now running. It only moves forward and never passes the last index.
     */
    public int currentIndex;
    public Priority priority;
    public DataCallback callback;
    /**
     * Null until loadData borrows a list from the pool, and null again after cleanup returns it.
     */
    public List exceptions;
    public boolean cancelled;

    public MultiDataFetcher(ArrayList listReferrer, ObjectPool pool) {
        this.pool = pool;
        if (listReferrer.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        fetchers = listReferrer;
        currentIndex = 0;
    }

    /**
     * With three fetchers, failures at indexes 0 and 1 restart loading at 1 and then 2, and a
     * failure at 2 ends the search. The error carries a copy because the pooled list is released
     * in cleanup. A null result advances without adding an exception, so the error can hold fewer
     * causes than there were fetchers.
     */
    public void fetchNext() {
        if (cancelled) {
            return;
        }

        if (currentIndex < fetchers.size() - 1) {
            currentIndex++;
            loadData(priority, callback);
        } else {
            app.transformer.BasePageTransformer.checkNotNull(exceptions);
            callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(exceptions)));
        }
    }

    @Override
    public Class getDataClass() {
        return ((DataFetcher) fetchers.get(0)).getDataClass();
    }

    @Override
    public void cancel() {
        cancelled = true;
        for (DataFetcher fetcher : fetchers) {
            fetcher.cancel();
        }
    }

    @Override
    public void cleanup() {
        List list = exceptions;
        if (list != null) {
            pool.release(list);
        }
        exceptions = null;
        for (DataFetcher fetcher : fetchers) {
            fetcher.cleanup();
        }
    }

    /**
     * Requires loadData to have run first, since the exception list is only borrowed there.
     */
    @Override
    public void onLoadFailed(Exception e) {
        List list = exceptions;
        app.transformer.BasePageTransformer.checkNotNull(list);
        list.add(e);
        fetchNext();
    }

    @Override
    public DataSource getDataSource() {
        return ((DataFetcher) fetchers.get(0)).getDataSource();
    }

    /**
     * Priority and callback are stored so that fetchNext can restart with them. The cancelled
     * check after starting forwards a cancel that arrived during the start to the fetcher just
     * launched.
     */
    @Override
    public void loadData(Priority priority, DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        if (exceptions == null) {
            exceptions = (List) pool.acquire();
        }
        fetchers.get(currentIndex).loadData(priority, this);
        if (cancelled) {
            cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        if (data != null) {
            callback.onDataReady(data);
        } else {
            fetchNext();
        }
    }
}
