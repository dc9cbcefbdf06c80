package views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the hand-written bindings. Each find method searches the children of root for
 * the id, as ViewBindings.findChildViewById does, and gives null when the layout lacks it, so the
 * binding code can report the missing id by name.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * A drawable or mipmap resource, vector drawables included.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
