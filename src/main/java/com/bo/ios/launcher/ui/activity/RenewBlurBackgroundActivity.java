/*
 * Sets up screen capture through MediaProjection while RecorderService runs. onCreate starts the
 * service and requests capture permission. onActivityResult turns a granted result into a
 * screen-sized ImageReader, with image and projection-stop callbacks on a main-thread handler. It
 * then hides the accessibility touch button and posts further work for two seconds later. A
 * refusal finishes the activity, and onDestroy stops the service and shows the touch button again.
 */
package com.bo.ios.launcher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import app.eltafen.BlurImageAvailableListener;
import app.eltafen.ProjectionStopCallback;
import app.settings.LauncherSettings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.service.RecorderService;

import tasks.WeatherBlockPostTask;

import base.BaseActivity;

import core.AppContext;

import logging.Logger2;

public class RenewBlurBackgroundActivity extends BaseActivity {
   public boolean captureStarted = false;
   public MediaProjectionManager projectionManager;
   public MediaProjection mediaProjection;
   public ImageReader imageReader;
   public VirtualDisplay virtualDisplay;
   public Handler handler;
   public int imageWidth;
   public int imageHeight;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      Logger2.debug("onActivityResult " + requestCode + " " + resultCode);
      super.onActivityResult(requestCode, resultCode, data);
      // 1235 is the request code passed in onCreate. A refused or cancelled request, or a null
      // projection, falls through to finish().
      if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
         this.mediaProjection = this.projectionManager.getMediaProjection(resultCode, data);
         if (this.mediaProjection != null) {
            int dpi = getResources().getDisplayMetrics().densityDpi;
            Display display = getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            // getRealSize reports the full physical screen, including system bar areas.
            display.getRealSize(realSize);
            this.imageWidth = realSize.x;
            this.imageHeight = realSize.y;
            // The reader matches the full physical screen size and holds up to five images.
            this.imageReader = ImageReader.newInstance(this.imageWidth, this.imageHeight, 1, 5);
            // Both callbacks use the main-looper handler created in onCreate, so they run on the
            // main thread.
            this.imageReader.setOnImageAvailableListener(new BlurImageAvailableListener(this), this.handler);
            this.mediaProjection.registerCallback(new ProjectionStopCallback(this), this.handler);
            AccessibilityServiceExt accessibilityService = AccessibilityServiceExt.instance;
            if (accessibilityService != null) {
               // Hidden here, before capture begins; onDestroy shows it again.
               accessibilityService.hideTouchButton();
            }
            // The display density goes to the task that runs two seconds later.
            this.handler.postDelayed(new WeatherBlockPostTask(this, dpi, 2), 2000L);
            return;
         }
      }
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent serviceIntent = new Intent(this, RecorderService.class);
      // API 26 and up use startForegroundService, which requires the service to call
      // startForeground soon after it starts.
      if (Build.VERSION.SDK_INT >= 26) {
         this.startForegroundService(serviceIntent);
      } else {
         this.startService(serviceIntent);
      }
      this.getWindow().getDecorView().setSystemUiVisibility(5894);
      this.handler = new Handler(Looper.getMainLooper());
      this.projectionManager = (MediaProjectionManager)this.getSystemService("media_projection");
      // The answer arrives in onActivityResult under request code 1235.
      this.startActivityForResult(this.projectionManager.createScreenCaptureIntent(), 1235);
      // The help text shows unless its preference is false, which defaults to true. It is anchored
      // at the left edge, halfway down the screen, and given the preference key.
      if (LauncherSettings.getInstance().get(R.string.pref_key__help_renew_blur, true)) {
         float y = AppContext.instance.getScreenHeight() * 0.5F;
         float[] xy = new float[]{0.0F, y};
         AccessibilityServiceExt ass = AccessibilityServiceExt.instance;
         if (ass != null) {
            ass.showHelpHeader(this.getString(R.string.ass_touch_action_renew_blur), this.getString(R.string.help_renew_blur_msg), xy, false, R.string.pref_key__help_renew_blur);
         }
      }
   }

   @Override
   public final void onDestroy() {
      Logger2.debug("onDestroy RenewBlurBackgroundActivity");
      this.stopService(new Intent(this, RecorderService.class));
      AccessibilityServiceExt accessibilityService = AccessibilityServiceExt.instance;
      // Shows again the touch button hidden in onActivityResult.
      if (accessibilityService != null && accessibilityService.touchButton != null) {
         accessibilityService.touchButton.show();
      }
      super.onDestroy();
   }
}
