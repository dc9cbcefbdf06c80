package helpers;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives scrolling lists the elastic edge of the phone system the launcher imitates: pulled past
 * its top or bottom, a list follows the finger at half speed and springs back on release, in place
 * of the platform's edge glow.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    public static void setupScrollView(ScrollView scrollView) {
        addBounce(scrollView);
    }

    public static void setUpScrollView(ScrollView scrollView) {
        addBounce(scrollView);
    }

    public static void setup(ScrollView scrollView) {
        addBounce(scrollView);
    }

    public static void setupOverScroll(ScrollView scrollView) {
        addBounce(scrollView);
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        addBounce(recyclerView);
    }

    public static void setUpRecyclerView(RecyclerView recyclerView) {
        addBounce(recyclerView);
    }

    public static void attach(RecyclerView recyclerView) {
        addBounce(recyclerView);
    }

    private static void addBounce(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new BounceTouchListener());
    }

    /**
     * Moves the list by translationY while it is pulled past an edge. The touch is consumed only
     * while the list is displaced, so ordinary scrolling is left to the list.
     */
    private static final class BounceTouchListener implements View.OnTouchListener {
        private static final float DRAG_RATIO = 0.5f;
        private static final long RETURN_DURATION = 300L;

        private float lastY;
        private float offset;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getRawY();
                    offset = view.getTranslationY();
                    view.animate().cancel();
                    return false;
                case MotionEvent.ACTION_MOVE: {
                    float dy = event.getRawY() - lastY;
                    lastY = event.getRawY();
                    boolean pullingDown = dy > 0 && !view.canScrollVertically(-1);
                    boolean pullingUp = dy < 0 && !view.canScrollVertically(1);
                    if (offset == 0 && !pullingDown && !pullingUp) {
                        return false;
                    }
                    float next = offset + dy * DRAG_RATIO;
                    // Moving back past the rest position ends the pull, and the list scrolls again.
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                        next = 0;
                    }
                    offset = next;
                    view.setTranslationY(offset);
                    return offset != 0;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (offset != 0) {
                        offset = 0;
                        view.animate().translationY(0).setDuration(RETURN_DURATION)
                                .setInterpolator(new DecelerateInterpolator()).start();
                    }
                    return false;
                default:
                    return false;
            }
        }
    }
}
