package task;

import grid.FastScrollListener;

/**
 * A callback that carries the view it works on. As the listener of the App Library's letter
 * strip, target is the App Library, whose list the strip scrolls.
 */
public abstract class ViewCallback implements FastScrollListener {
    public final Object target;

    protected ViewCallback(Object target) {
        this.target = target;
    }
}
