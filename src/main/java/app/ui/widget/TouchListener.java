package app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import com.bo.ios.launcher.ui.view.SearchHome;

import app.transformer.BasePageTransformer;
import app.settings.AnimationConstants;

/**
 * Touch handling of a screen, chosen by kind. Kind 1 is the scroll view of the search page
 * (SearchHome): once its content cannot scroll further, pulling up moves the page up with the
 * finger and fades it; on release a fast upward fling, or a page faded below 0.2, closes it, and
 * anything less settles it open again. Scrolling itself is left to the scroll view.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 1:
                return onSearchHomeTouch((SearchHome) this.target, view, event);
            default:
                return false;
        }
    }

    /**
     * The search page keeps the gesture: touchStartX and offsetY where the finger went down
     * (offsetY moves along while the content still scrolls), downTime when (reset when the pull
     * starts, -1 between gestures), and isExpanded while the page follows the finger.
     */
    private static boolean onSearchHomeTouch(SearchHome searchHome, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                searchHome.touchStartX = event.getRawX();
                searchHome.offsetY = event.getRawY();
                searchHome.downTime = System.currentTimeMillis();
                searchHome.isExpanded = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!searchHome.isExpanded) {
                    // a gesture that went down on a result row reaches here only once the scroll
                    // view takes it over, so it starts here
                    if (searchHome.downTime < 0) {
                        searchHome.touchStartX = event.getRawX();
                        searchHome.offsetY = event.getRawY();
                        searchHome.downTime = System.currentTimeMillis();
                        return false;
                    }
                    if (view.canScrollVertically(1)) {
                        // the content still scrolls: the pull starts where its end is reached
                        searchHome.offsetY = event.getRawY();
                        return false;
                    }
                    float dy = searchHome.offsetY - event.getRawY();
                    float dx = Math.abs(event.getRawX() - searchHome.touchStartX);
                    if (dy < AnimationConstants.offsetMedium || dy < dx) {
                        return false;
                    }
                    searchHome.isExpanded = true;
                    searchHome.offsetY = event.getRawY();
                    searchHome.downTime = System.currentTimeMillis();
                }
                // The page follows the finger up to its hidden position, fading out on the way:
                // with offsetSideNegative -136, a pull of 68 px leaves it at alpha 0.5.
                float distance = Math.max(0f, searchHome.offsetY - event.getRawY());
                float hiddenDistance = -AnimationConstants.offsetSideNegative;
                searchHome.setTranslationY(-Math.min(distance, hiddenDistance));
                searchHome.setAlpha(Math.max(0f, 1f - distance / hiddenDistance));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!searchHome.isExpanded) {
                    searchHome.downTime = -1;
                    return false;
                }
                searchHome.isExpanded = false;
                // px per ms over the pull; above 1.0 upward counts as a fling
                long dt = System.currentTimeMillis() - searchHome.downTime;
                boolean fling = (searchHome.offsetY - event.getRawY()) / (float) dt > 1.0f;
                searchHome.downTime = -1;
                if (fling || searchHome.getAlpha() < 0.2f) {
                    BasePageTransformer.hideSearchHome();
                } else {
                    BasePageTransformer.showSearchHome();
                }
                return true;
            default:
                return false;
        }
    }
}
