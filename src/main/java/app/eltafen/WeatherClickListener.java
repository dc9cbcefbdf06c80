/*
 * Click handler on the weather screen that opens a weather settings page, chosen by mode. Mode 0
 * opens SettingsWeather entering from the left. Any other mode opens SettingsWeatherList for a
 * result under request code 1237, entering from the right.
 */
package app.eltafen;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeather;
import com.bo.ios.launcher.ui.activity.settings.SettingsWeatherList;

public final class WeatherClickListener implements View.OnClickListener {
  public final int mode;
  public final WeatherActivity activity;
  public WeatherClickListener(WeatherActivity activity, int opt) {
    this.mode = opt;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0 -> {
        activity.startActivity(new Intent(
            activity,
            SettingsWeather.class
        ));
        // overridePendingTransition applies to the activity start just made, so it must come right
        // after that call.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }
      default -> {
        activity.startActivityForResult(new Intent(
            activity,
            SettingsWeatherList.class
        ), 1237);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    }
  }
}
