/*
 * Routes widget-picker touches to the activity's shared drag handler, with the mode choosing how.
 * Mode 0 drags the list container only while the sheet is offset, and mode 1 always drags the
 * sheet. Other modes decide between the recycler's own scroll and dragging the list container.
 */
package app.eltafen;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

public final class PickWidgetTouchListener implements View.OnTouchListener {
  public final int mode;
  public final PickWidgetActivity activity;
  public PickWidgetTouchListener(PickWidgetActivity activity, int opt) {
    this.mode = opt;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (mode) {
      case 0 -> {
        if (activity.binding.sheet.getTranslationY() != 0) {
          PickWidgetActivity.handleTouch(activity, event, activity.binding.listContainer);
          return true;
        }
        return false;
      }
      case 1 -> {
        PickWidgetActivity.handleTouch(activity, event, activity.binding.sheet);
        return true;
      }
      default -> {
        // While isHidden is set, every event is consumed and nothing moves.
        if (!activity.isHidden) {
          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.binding.recyclerView.getLayoutManager();
          final View firstVisibleChild = linearLayoutManager.findViewByPosition(
              linearLayoutManager.findFirstCompletelyVisibleItemPosition()
          );
          // Unless a child is found and getPosition gives 0 for it, the recycler keeps the touch.
          // touchStartY resets to -1 when that gesture ends.
          if (firstVisibleChild == null || linearLayoutManager.getPosition(firstVisibleChild) != 0) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
              activity.touchStartY = -1;
            }
            return false;
          }
          // At the top of the list the drag goes to the container. The event is consumed only
          // while the container is displaced, so the recycler still scrolls while the container
          // sits at rest.
          PickWidgetActivity.handleTouch(activity, event, activity.binding.listContainer);
          return activity.binding.listContainer.getTranslationY() != 0;
        }
        return true;
      }
    }
  }
}
