/*
 * Builds the app picker grid in two steps chosen by mode. Mode 0 filters the installed apps and
 * creates a tile and click listener for each one. It appends a holder with that tile's column and
 * row to the activity's selectedApps list, then posts mode 1 to the UI thread. Mode 1 sizes the
 * cell layout to fit those holders and places each tile at its stored cell, so it relies on mode 0
 * having filled the list first.
 */
package app.eltafen;

import android.view.View;
import android.widget.LinearLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import java.util.ArrayList;
import java.util.List;

import core.AppContext;
import app.grid.CellLayout;
import logging.Logger2;
import app.settings.LauncherSettings;
import views.ViewFinder;

public final class SelectAppLoader implements Runnable {
  public final int mode;
  public final SelectAppActivity activity;
  public SelectAppLoader(
      SelectAppActivity activity, int opt
  ) {
    this.mode = opt;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0 -> {
        int column = -1, row = 0;
        final List<App> tmpApps = new ArrayList<>(AppManager.get().getAllApps(true));
        Logger2.info("size tmpApps " + tmpApps.size() + "   " + AppManager.get().getAllApps().size());
        List<AppItemHolder> holders = activity.selectedApps;
        for (App app : tmpApps) {
          // hideApp drops this app itself and any app whose hideCheck is true; childMode drops
          // apps whose alGetIdUsing value equals defaultName.
          if (activity.hideApp && (app.getPackageName().equals(activity.getPackageName()) || app.hideCheck())) {
            continue;
          }
          if (activity.childMode && DatabaseManager.get().alGetIdUsing(app.getPackageName()).equals(activity.defaultName)) {
            continue;
          }
          // Column counts 0 to 3 and wraps onto a new row, giving four columns. Starting from -1,
          // the first kept app is column 0 row 0, the fifth is column 0 row 1 and the sixth is
          // column 1 row 1.
          if (column < 3) {
            column++;
          } else {
            column = 0;
            row++;
          }
          AppItemViewLite itemView = ViewFinder.createAppItemView(
              activity, null, app, LauncherSettings.getInstance().getIconSize()
          );
          if (activity.multiSelect) {
            itemView.setRoundStyle(androidx.core.content.ContextCompat.getColor(AppContext.context, R.color.colorAccent), Logger2.dpToPx(AppContext.context, 10));
          }
          final AppItemHolder holder = new AppItemHolder();
          holder.selected = false;
          holder.view = itemView;
          holder.column = column;
          holder.row = row;
          holder.app = app;
          itemView.setOnClickListener(new AppItemClickListener(activity, holder, itemView, app));
          holders.add(holder);
        }
        activity.runOnUiThread(new SelectAppLoader(activity, 1));  // place the collected views on the UI thread
      }
      default -> {
        final CellLayout cellContainer = activity.binding.cellContainer;
        final int column = 4;
        // Rows round up so a partial last row fits; for example, 6 tiles give ceil(6 / 4.0) = 2
        // rows.
        final int row = (int) Math.ceil(activity.selectedApps.size() / (float) column);
        cellContainer.setGridSize(column, row);
        for (AppItemHolder holder : (List<AppItemHolder>) activity.selectedApps) {
          cellContainer.placeView(holder.view, holder.column, holder.row, 1, 1);
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        if (activity.multiSelect) {
          LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.binding.cellContainer.getLayoutParams();
          // In multi-select, the grid's bottom margin leaves room for the bottom text's height
          // plus 12 dp.
          lp.bottomMargin = activity.binding.bottomText.getHeight() + Logger2.dpToPx(activity, 12);
          activity.binding.cellContainer.setLayoutParams(lp);
        }
      }
    }
  }
}
