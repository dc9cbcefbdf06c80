package effects;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import blur.BlurTask;

/**
 * Picture effects for Glide requests, picked by kind. Kind 1 blurs the picture: the wallpaper
 * detail screen shows the blurred thumbnail behind the wallpaper.
 */
public final class ImageTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "effects.ImageTransform".getBytes(Charset.forName("UTF-8"));
    /**
     * Box radius of the three blur passes, about a 25 px Gaussian blur.
     */
    public static final int BLUR_RADIUS = 8;

    public final int kind;

    public ImageTransform(int kind) {
        this.kind = kind;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        switch (kind) {
            case 1:
            default:
                return BlurTask.blur(toTransform, BLUR_RADIUS);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return ID_BYTES.length * 31 + kind;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(kind).array());
    }
}
