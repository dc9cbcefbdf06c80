/*
 * Serves two roles around one Resources instance: as a loader factory it builds a loader pairing
 * the resources with the shared item list, and as a transcoder it wraps a decoded resource for
 * drawing through those resources.
 */
package app.glide.fetch;

import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ResourceLoaderFactory
        implements ModelLoaderFactory, ResourceTranscoder  {

    public final Resources resources;

    /**
     * The type argument is not stored; only the resources are kept.
     */
    public ResourceLoaderFactory(Resources resources, int type) {
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(ModelLoaderRegistry registry) {
        ItemList itemList = ItemList.INSTANCE;
        Resources resources = this.resources;
        return new DesktopAdapter(resources, itemList);
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // A null input yields null rather than an exception; options are not used.
        return null == resource ? null : new LazyBitmapDrawableResource(resources, resource);
    }

}
