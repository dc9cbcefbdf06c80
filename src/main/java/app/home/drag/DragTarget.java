package app.home.drag;

import android.graphics.PointF;
import android.view.View;

import com.bo.ios.launcher.model.Item;

/**
 * A place on the home screen that takes part in a drag started by DragHelper. ItemOptionView calls
 * every registered target: onDragStart when the drag begins, onDragOver while the finger is over
 * the target's drop view (with the point in that view's coordinates), onExternalDrop on the target
 * under the finger when it is lifted, then onDrop on all of them, onDragEnd on those under the
 * finger and onDragFinish on all. A drag that never left its threshold gets no onExternalDrop: its
 * view is back in its cell before onDrop, and onDragCancel comes before onDragFinish.
 */
public interface DragTarget {

    View getDropView();

    void onDragStart();

    void onDragOver(PointF pos);

    void onExternalDrop(PointF pos, Item item);

    void onDrop();

    void onDragFinish();

    void onDragCancel();

    void onDragEnd();
}
