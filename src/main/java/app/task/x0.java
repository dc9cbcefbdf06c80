package app.task;

import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;

import app.ui.widget.BlurDialogAction;
import queue.TaskQueue;

/**
 * Owner reference handed to background work, told apart by kind:
 * 14 Home, told on each resume whether this launcher is the default home app,
 * 15 the owner of the city list of EditWgcClockPickCityActivity (a tap on a city, ActionClickListener
 * type 9, reads the screen from target).
 */
public final class x0 implements TaskQueue {
    public final int kind;
    public final Object target;

    public x0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The answer of BlurDialogAction 18 for Home: the card under the search home that asks to make
     * this launcher the default home app shows only while another app is the default. Before the
     * search home has built its views there is no card yet.
     */
    @Override
    public final void enqueue(BlurDialogAction action) {
        Home home = (Home) this.target;
        View card = home.findViewById(R.id.requestDefault);
        if (card != null) {
            card.setVisibility(action.isDefaultHome ? View.GONE : View.VISIBLE);
        }
    }
}
