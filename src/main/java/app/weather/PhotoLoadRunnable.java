/*
 * Loads the owning PhotoWidget's current photoUri with Glide into the image view held by its
 * binding. mode chooses the branch: mode 0 lets a thrown exception propagate, and any other value
 * catches and drops it.
 */
package app.weather;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PhotoLoadRunnable implements Runnable {
    public final int mode;
    public final PhotoWidget owner;

    public PhotoLoadRunnable(PhotoWidget owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // owner.photoUri is read when run() executes, not when the runnable is built, so
                // the latest URI is loaded; Glide's into() must be called on the main thread.
                Glide.with(owner.getContext()).as(Drawable.class).load(owner.photoUri).into(((RoundedImageView) owner.binding.u));
                break;
            }

            case 1: {
                try {
                    Glide.with(owner.getContext()).as(Drawable.class).load(owner.photoUri).into(((RoundedImageView) owner.binding.u));

                } catch (Exception e) {
                    // Load failures are ignored.
                }
                break;
            }

            default: {
                try {
                    Glide.with(owner.getContext()).as(Drawable.class).load(owner.photoUri).into(((RoundedImageView) owner.binding.u));
                } catch (Exception e) {
                    // Load failures are ignored.
                }
                break;
            }
        }
    }
}
