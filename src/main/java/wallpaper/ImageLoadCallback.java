package wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bo.ios.launcher.ui.activity.ios.WallpapersDetailActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.home.base.view.TextViewExt;

/**
 * Receives the full wallpaper of the detail screen: kind 0 a picture from a content URI, whose
 * size is known only now, kind 1 a wallpaper from the web service. The bitmap is kept for
 * setting it as wallpaper, shown, and the set button revealed.
 */
public final class ImageLoadCallback extends CustomTarget<Bitmap> {
    public final WallpapersDetailActivity activity;
    public final int kind;

    public ImageLoadCallback(WallpapersDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.bitmap = resource;
        switch (kind) {
            case 0:
                ((TextViewExt) activity.binding.tvSizeContent).setText(resource.getWidth() + " x " + resource.getHeight());
                break;
            default:
                break;
        }
        ((ImageView) activity.binding.ivWallpaper).setImageBitmap(resource);
        WallpapersDetailActivity.revealContent(activity);
    }

    /**
     * Glide takes the bitmap back: it is no longer shown nor kept.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        activity.bitmap = null;
        ((ImageView) activity.binding.ivWallpaper).setImageDrawable(placeholder);
    }
}
