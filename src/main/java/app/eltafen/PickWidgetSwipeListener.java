/*
 * Tap detector for the widget picker while its sheet is offset. It forwards every event to the
 * shared drag handler and records where and when a press began. On release it treats a short,
 * nearly still touch as a tap, which reveals the search field and opens the keyboard.
 */
package app.eltafen;

import android.view.MotionEvent;
import android.view.View;

import com.bo.ios.launcher.ui.activity.PickWidgetActivity;

import app.launcher.util.LauncherUtils;
import app.settings.AnimationConstants;

public final class PickWidgetSwipeListener implements View.OnTouchListener {
  public final PickWidgetActivity activity;

  public long downTime;
  public float downX;
  public float downY;

  public PickWidgetSwipeListener(PickWidgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // At zero offset the event is not consumed, which leaves it to the views below.
    if (activity.binding.sheet.getTranslationY() == 0) {
      return false;
    }

    PickWidgetActivity.handleTouch(activity, event, activity.binding.listContainer);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN -> {
        downX = event.getRawX();
        downY = event.getRawY();
        downTime = System.currentTimeMillis();
      }
      case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        final float dx = event.getRawX() - downX;
        final float dy = event.getRawY() - downY;
        final long duration = System.currentTimeMillis() - downTime;
        // A tap means under offsetMedium of movement on both axes within 280 ms; a cancel that
        // meets this also counts as a tap.
        if (Math.abs(dx) < AnimationConstants.offsetMedium && Math.abs(dy) < AnimationConstants.offsetMedium
            && duration <= 280L) {
          if (activity.binding.hintView.getVisibility() == View.VISIBLE) {
            activity.binding.hintView.setVisibility(View.GONE);
            activity.binding.titleView.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            LauncherUtils.showKeyboard(activity, activity.binding.searchField);
          }
        }
      }
    }
    return true;
  }
}
