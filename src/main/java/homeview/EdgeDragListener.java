package homeview;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

import app.home.drag.DragTarget;

/**
 * Drag target on the left (side 0) or right (side 1) edge of the home screen. While a dragged item
 * rests there the desktop turns one page every FLIP_DELAY ms; past the last page a new one is
 * added.
 */
public final class EdgeDragListener implements DragTarget, Runnable {

    public static final long FLIP_DELAY = 700L;

    public final int side;
    public final Handler handler;
    public boolean waiting = false;

    public EdgeDragListener(int side, Handler handler) {
        this.side = side;
        this.handler = handler;
    }

    @Override
    public View getDropView() {
        Home home = Home.current;
        if (home == null) {
            return null;
        }
        return home.findViewById(side == 0 ? R.id.leftDragHandle : R.id.rightDragHandle);
    }

    @Override
    public void onDragStart() {
        stop();
    }

    @Override
    public void onDragOver(PointF pos) {
        if (!waiting) {
            waiting = true;
            handler.postDelayed(this, FLIP_DELAY);
        }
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

    public void stop() {
        waiting = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        waiting = false;
        Home home = Home.current;
        if (home == null) {
            return;
        }
        // the desktop turns only while nothing is shown over it
        if (home.findViewById(R.id.folderView).getVisibility() == View.VISIBLE
                || home.findViewById(R.id.slideMenu).getVisibility() == View.VISIBLE) {
            return;
        }
        Desktop desktop = home.findViewById(R.id.desktop);
        int page = desktop.getCurrentItem();
        if (side == 0) {
            if (page > 0) {
                desktop.setCurrentItem(page - 1, true);
            }
        } else {
            if (page >= desktop.pages.size() - 1) {
                desktop.addPage(false);
            }
            desktop.setCurrentItem(page + 1, true);
        }
        // keeps turning while the item stays on the edge
        waiting = true;
        handler.postDelayed(this, FLIP_DELAY);
    }
}
