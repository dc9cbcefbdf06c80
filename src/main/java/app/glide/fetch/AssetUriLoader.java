/*
 * Loads models given as file URIs under android_asset: handles accepts them, and buildLoadData
 * strips the prefix and asks the factory for a fetcher on the remaining asset path, cached under a
 * key made from the whole URI.
 */
package app.glide.fetch;

import android.content.res.AssetManager;
import android.net.Uri;

import app.glide.key.ModelKey;
import app.glide.load.LoadOptions;

public final class AssetUriLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Drops the "file:///android_asset/" prefix.
        String assetPath = uri.toString().substring(22);
        return new LoadData(new ModelKey(uri), factory.buildFetcher(assetManager, assetPath));
    }
}
