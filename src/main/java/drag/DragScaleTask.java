package drag;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;

import app.grid.CellLayout;

/**
 * Applies a scale from DragState to every desktop page; the views change on the desktop's own
 * thread.
 */
public final class DragScaleTask implements Runnable {
    public final DragState state;
    public final float scale;

    public DragScaleTask(DragState state, float scale) {
        this.state = state;
        this.scale = scale;
    }

    @Override
    public void run() {
        Home home = Home.current;
        if (home == null) {
            return;
        }
        final Desktop desktop = home.findViewById(R.id.desktop);
        desktop.post(new Runnable() {
            @Override
            public void run() {
                // a newer scale set in the meantime wins
                if (state.scale != scale) {
                    return;
                }
                for (Object page : desktop.pages) {
                    ((CellLayout) page).setScaleX(scale);
                    ((CellLayout) page).setScaleY(scale);
                }
            }
        });
    }
}
