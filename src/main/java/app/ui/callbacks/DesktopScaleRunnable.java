/*
 * Records a new drag scale in the shared DragState and then queues a DragScaleTask through
 * TaskRunner with that same value.
 */
package app.ui.callbacks;

import com.bo.ios.launcher.ui.view.Desktop;
import drag.DragScaleTask;
import drag.DragState;
import tasks.TaskRunner;

public final class DesktopScaleRunnable implements Runnable {
    public final float scale;

    public DesktopScaleRunnable(float scale) {
        this.scale = scale;
    }

    @Override
    public final void run() {
        int pageWidth = Desktop.DEFAULT_PAGE;
        DragState dragState = DragState.getInstance();
        // Set before the task is queued, so the task reads the new scale.
        dragState.scale = this.scale;
        TaskRunner.execute(new DragScaleTask(dragState, dragState.scale));
    }
}
