/*
 * One picker tile's view, app, grid cell and selection state.
 */
package app.eltafen;

import android.view.View;

import com.bo.ios.launcher.model.App;

public final class AppItemHolder {
  public boolean selected;
  public View view;
  public App app;
  public int column;
  public int row;
}
