package app.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the middle of a picture to the given size, scaling it to cover it, whatever size the
 * target asks for: a wallpaper grid cell is itemWidth x itemHeight, the screen's aspect.
 */
public final class SizedTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "app.transform.SizedTransformation".getBytes(Charset.forName("UTF-8"));

    public final int width;
    public final int height;

    public SizedTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SizedTransformation)) {
            return false;
        }
        SizedTransformation other = (SizedTransformation) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * ID_BYTES.length + width) + height;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
    }
}
