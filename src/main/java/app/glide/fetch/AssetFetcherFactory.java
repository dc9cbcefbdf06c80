/*
 * Builds the asset fetcher that AssetUriLoader uses for a path inside an AssetManager.
 */
package app.glide.fetch;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface AssetFetcherFactory {
    k_2 buildFetcher(AssetManager assetManager, String assetPath);
}
