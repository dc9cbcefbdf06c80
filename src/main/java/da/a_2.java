package da;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The row inflation the settings list adapters share.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Inflates layout with the inflater of parent's context; parent is usually also the root.
     */
    public static View f(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
