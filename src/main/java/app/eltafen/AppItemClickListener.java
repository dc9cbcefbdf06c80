/*
 * Handles a tap on one app tile in the app picker. In multi-select mode it only flips the tile's
 * selection flag and outline and keeps the picker open. Otherwise it hands the chosen app back,
 * either as a touch-panel favorite or as the activity result, and closes the picker.
 */
package app.eltafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import app.settings.LauncherSettings;

public final class AppItemClickListener implements View.OnClickListener {
  public final SelectAppActivity activity;
  public final AppItemHolder holder;
  public final AppItemViewLite itemView;
  public final App app;
  public AppItemClickListener(SelectAppActivity activity, AppItemHolder holder, AppItemViewLite itemView, App app) {
    this.activity = activity;
    this.holder = holder;
    this.itemView = itemView;
    this.app = app;
  }

  @Override
  public void onClick(View v) {
    if (activity.multiSelect){
      holder.selected = !holder.selected;
      itemView.setRound(holder.selected);
    }else {
      if (activity.favoritePosition != -1) {
        // The favorite is stored as package and class joined by a double underscore, so a.b and
        // a.b.Main give a.b__a.b.Main. The panel is reshown only when the service instance exists.
        LauncherSettings.getInstance().setTouchFavorite(
            activity.favoritePosition, app.getPackageName() + "__" + app.getClassName()
        );
        AccessibilityServiceExt service = AccessibilityServiceExt.instance;
        if (service != null) {
          service.showTouchPanel(true,false);
        }
      } else {
        Intent intent = new Intent();
        intent.putExtra("packageName", app.getPackageName());
        intent.putExtra("className", app.getClassName());
        activity.setResult(Activity.RESULT_OK, intent);
      }
      activity.finish();
    }
  }
}
