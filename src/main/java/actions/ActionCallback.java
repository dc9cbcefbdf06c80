package actions;

import task.ViewCallback;

/**
 * Kind 23: the listener of the App Library's letter strip. The strip scrolls the list itself and
 * reads from this callback, through ViewCallback.target, the App Library it serves.
 */
public final class ActionCallback extends ViewCallback {
    public final int kind;

    public ActionCallback(int kind, Object target) {
        super(target);
        this.kind = kind;
    }
}
