package tasks;

import androidx.activity.result.ActivityResultLauncher;

import com.bo.ios.launcher.model.Item;

/**
 * State shared between Home's media pickers and their result callbacks. Home registers both
 * launchers in onCreate; an image picked with resultLauncher becomes the overlay editor's icon,
 * the images picked with secondaryResultLauncher go to the photo widget held in pendingItem.
 */
public final class PendingRequest {
    /**
     * Picks one image.
     */
    public static ActivityResultLauncher resultLauncher;
    /**
     * Picks several images.
     */
    public static ActivityResultLauncher secondaryResultLauncher;
    /**
     * The photo widget waiting for the picked images, or null.
     */
    public static Item pendingItem;

    private PendingRequest() {
    }
}
