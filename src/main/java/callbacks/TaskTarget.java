package callbacks;

import android.view.View;
import android.view.ViewGroup;

import app.grid.SlideOutLayout;
import app.ui.widget.BlurDialogAction;
import queue.TaskQueue;

/**
 * The view a background task reports back to; kind tells which view it is. 24: the
 * RequestDefault card, told whether this launcher is the default home app after a tap on it.
 */
public final class TaskTarget implements TaskQueue {
    public final int kind;
    public final View target;

    public TaskTarget(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void enqueue(BlurDialogAction action) {
        switch (kind) {
            case 24:
                // the card goes once this launcher is the default; otherwise the prompt that asks
                // the system to choose the home app (slot 1) slides up over the screen
                if (action.isDefaultHome) {
                    target.setVisibility(View.GONE);
                } else {
                    SlideOutLayout prompt = new SlideOutLayout(target.getContext());
                    prompt.slot = 1;
                    ((ViewGroup) target.getRootView()).addView(prompt);
                }
                return;
        }
    }
}
