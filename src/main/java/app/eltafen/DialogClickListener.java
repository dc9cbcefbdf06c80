/*
 * Button handler for a weather-screen dialog. Mode 0 only dismisses the dialog. Any other mode
 * dismisses it and opens this app's system details settings page, whose return reaches the
 * activity under request code 1236.
 */
package app.eltafen;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bo.ios.launcher.ui.activity.WeatherActivity;

public final class DialogClickListener implements View.OnClickListener {
  public final int mode;
  public final WeatherActivity activity;
  public final AlertDialog dialog;

  public DialogClickListener(WeatherActivity activity, AlertDialog dialog, int opt) {
    this.mode = opt;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0 -> dialog.dismiss();
      default -> {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI carrying the app's own package name selects which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1236);
      }
    }
  }
}
