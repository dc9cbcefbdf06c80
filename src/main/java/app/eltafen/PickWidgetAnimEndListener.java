/*
 * Runs when a widget-picker animation ends, and the mode picks what happens. Modes 0, 1 and 2
 * clear the picker's isHidden flag; mode 1 also closes the picker and mode 2 also starts a
 * PickWidgetRunnable task. Any other mode commits the selected widget at the pager's current page.
 * A system widget is bound through WidgetManager; anything else becomes a new item placed on the
 * slide menu or the desktop, either replacing the item WidgetManager holds for replacement or
 * filling free space.
 */
package app.eltafen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.SlideMenu;

import tasks.TaskRunner;

public final class PickWidgetAnimEndListener extends AnimatorListenerAdapter {
  public final int mode;
  public final PickWidgetActivity activity;
  public PickWidgetAnimEndListener(PickWidgetActivity activity, int opt) {
    this.mode = opt;
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switch (mode) {
      case 0 -> {
        super.onAnimationEnd(animation);
        activity.isHidden = false;
      }
      case 1 -> {
        super.onAnimationEnd(animation);
        activity.isHidden = false;
        activity.finish();
      }
      case 2 -> {
        super.onAnimationEnd(animation);
        activity.isHidden = false;
        TaskRunner.executeRunnable(new PickWidgetRunnable(activity, 2));
      }
      default -> {
        super.onAnimationEnd(animation);
        PickWidgetItem selectedWidget = activity.selectedWidget;
        if (selectedWidget != null) {
          activity.isHidden = false;
          Item item = null;
          // Pager pages index system widgets first. With 3 entries in getList, pages 0 to 2 bind a
          // provider, and page 3 or higher takes the other branch, which reads getListWgcs at that
          // same page index.
          if (selectedWidget.getList().size() > activity.binding.viewPager.getCurrentItem()) {
            AppWidgetProviderInfo w = activity.selectedWidget.getList().get(activity.binding.viewPager.getCurrentItem());
            WidgetManager.get().bindWidget(w);
          } else {
            item = Item.newWGCItem(activity.selectedWidget.getListWgcs().get(activity.binding.viewPager.getCurrentItem()));
            // Without a current Home the item is built but never placed, and the picker still
            // finishes.
            if (Home.current != null && Home.current.views != null) {
              if (((SlideMenu) Home.current.views.menuView).getVisibility() == View.VISIBLE) {
                // menu not ready yet: leave the picker open
                if (((SlideMenu) Home.current.views.menuView).homeBinding == null) {
                  return;
                }
                // The replacement target is cleared after use, so the next pick places a new item
                // instead of replacing again.
                if (WidgetManager.get().replaceItem != null) {
                  ((SlideMenu) Home.current.views.menuView).replaceWidgetItem(item, WidgetManager.get().replaceItem, WidgetManager.get().replaceView);
                  WidgetManager.get().replaceItem = null;
                  WidgetManager.get().replaceView = null;
                } else {
                  if (!((SlideMenu) Home.current.views.menuView).placeItemInFreeCell(item)) {
                    Toast.makeText(Home.current, R.string.toast_not_add_widget, Toast.LENGTH_SHORT).show();
                  }
                }
              } else {
                if (WidgetManager.get().replaceItem != null) {
                  Desktop desktop = (Desktop) Home.current.views.middleContainer;
                  desktop.replaceItem(item, WidgetManager.get().replaceItem, WidgetManager.get().replaceView);
                  WidgetManager.get().replaceItem = null;
                  WidgetManager.get().replaceView = null;
                } else {
                  Desktop desktop = (Desktop) Home.current.views.middleContainer;
                  // placeItem starts at the desktop's current page; a non-negative result is the
                  // page the item landed on, and that page is then shown.
                  final int newScreen = desktop.placeItem(item, desktop.getCurrentItem());
                  if (newScreen >= 0) {
                    ((Desktop) Home.current.views.middleContainer).setCurrentItem(newScreen);
                  }
                }
              }
            }
          }
          // With no selected widget this step is skipped, so the picker stays open.
          activity.finish();
        }
      }
    }
  }
}
