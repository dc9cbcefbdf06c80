package homeview;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

import app.home.drag.DragTarget;

/**
 * Turns desktop pages while a dragged item is held over a screen edge: side 0 is the left drag
 * handle and turns back, side 1 the right handle and turns forward, adding an empty page after the
 * last one. A turn happens after the item has rested on the handle for FLIP_DELAY ms and repeats at
 * that pace while it stays there. Both sides share one handler.
 */
public final class EdgeDragListener implements DragTarget, Runnable {
    public static final long FLIP_DELAY = 1000L;

    public final int side;
    public final Handler handler;
    public boolean pending = false;

    public EdgeDragListener(int side, Handler handler) {
        this.side = side;
        this.handler = handler;
    }

    @Override
    public View getDropView() {
        Home home = Home.current;
        if (home == null || home.views == null) return null;
        return (View) (side == 0 ? home.views.scrollContent : home.views.listenerSetFour);
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragOver(PointF pos) {
        if (!pending) {
            pending = true;
            handler.postDelayed(this, FLIP_DELAY);
        }
    }

    /**
     * The delayed page turn.
     */
    @Override
    public void run() {
        pending = false;
        Home home = Home.current;
        if (home == null || home.views == null) return;
        Desktop desktop = (Desktop) home.views.middleContainer;
        int page = desktop.getCurrentItem();
        if (side == 0) {
            if (page > 0) {
                desktop.setCurrentItem(page - 1, true);
            }
        } else {
            if (page + 1 >= desktop.pages.size()) {
                desktop.addPage(false);
            }
            desktop.setCurrentItem(page + 1, true);
        }
        // Still over the edge: the next turn is scheduled the same way.
        pending = true;
        handler.postDelayed(this, FLIP_DELAY);
    }

    private void stop() {
        handler.removeCallbacks(this);
        pending = false;
    }

    @Override
    public void onExternalDrop(PointF pos, Item item) {
        stop();
    }

    @Override
    public void onDrop() {
        stop();
    }

    @Override
    public void onDragFinish() {
        stop();
    }

    @Override
    public void onDragCancel() {
        stop();
    }

    @Override
    public void onDragEnd() {
        stop();
    }
}
