package callbacks;

import android.view.View;

/**
 * The view a background task reports back to; kind tells the task which view it is. 24: the
 * RequestDefault card whose tap started the default-launcher prompt.
 */
public final class TaskTarget {
    public final int kind;
    public final View target;

    public TaskTarget(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }
}
