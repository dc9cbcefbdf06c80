package app.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a wallpaper thumbnail with the 48 px radius of HighlightDrawable, the
 * placeholder the grid shows in the same place while the picture loads.
 */
public final class BasicTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "app.transform.BasicTransformation".getBytes(Charset.forName("UTF-8"));
    public static final int CORNER_RADIUS = 48;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, CORNER_RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BasicTransformation;
    }

    @Override
    public int hashCode() {
        return ID_BYTES.length * 31 + CORNER_RADIUS;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
