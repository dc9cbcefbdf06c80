package queue;

import app.ui.widget.BlurDialogAction;

/**
 * Receives, on the UI thread, the outcome of a BlurDialogAction that ran off it (kind 18 asks
 * whether this launcher is the default home app; the answer is in isDefaultHome).
 */
public interface TaskQueue {
    void enqueue(BlurDialogAction action);
}
