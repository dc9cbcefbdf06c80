/*
 * Serves an in-memory byte array to the image loader: loadData decodes it with the given decoder
 * and hands the result straight to the callback, getDataClass reports the decoder's class, and the
 * data source is always local.
 */
package app.glide.fetch;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public final class ByteArrayFetcher
        implements DataFetcher {
    public final byte[] data;
    public final ByteArrayDecoder decoder;

    public ByteArrayFetcher(byte[] data, ByteArrayDecoder decoder) {
        this.data = data;
        this.decoder = decoder;
    }

    @Override
    public final void cancel() {}

    @Override
    public final void cleanup() {}

    @Override
    public final Class getDataClass() {
        return decoder.getDataClass();
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        // Decoding runs on the calling thread and priority is not used; an exception from decode
        // reaches the caller rather than the callback.
        dataCallback.onDataReady(decoder.decode(data));
    }
}
