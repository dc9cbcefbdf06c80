/*
 * Saves one screen-capture frame as a custom blur wallpaper. Each callback drains the reader's
 * latest images and converts each into a bitmap of the activity's capture width and height. The
 * first frame that is not empty is written as JPEG to the app's wallpaper folder, and the blur
 * preferences are switched to that custom image. The activity's captureStarted flag is shared
 * state: it is set after that first saved frame and makes later callbacks return at once. Setting
 * it also tears down the virtual display, the reader listener and the projection.
 */
package app.eltafen;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.RenewBlurBackgroundActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import logging.Logger2;
import app.settings.LauncherSettings;

public final class BlurImageAvailableListener implements ImageReader.OnImageAvailableListener {
  public final RenewBlurBackgroundActivity activity;
  public BlurImageAvailableListener(RenewBlurBackgroundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onImageAvailable(ImageReader reader) {
    Logger2.debug("onImageAvailable: " + activity.captureStarted);
    if (activity.captureStarted) {
      return;
    }
    // The folder must exist before the FileOutputStream below can create custom.jpg in it.
    new File(activity.getFilesDir() + "/wallpaper/").mkdirs();
    while (true) {
      final Image image = reader.acquireLatestImage();
      Logger2.debug("image " + image);
      if (image == null) {
        break;
      }
      Bitmap bitmap = null;
      FileOutputStream fos = null;
      boolean success = false;
      try {
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        final int pixelStride = planes[0].getPixelStride();
        final int rowStride = planes[0].getRowStride();
        // Rows can be wider than the image, so rowPadding is the extra bytes per row, turned into
        // extra pixel columns so that copyPixelsFromBuffer matches the buffer layout. For example,
        // rowStride 4352, pixelStride 4 and width 1080 give padding 32 and a 1088-wide bitmap.
        final int rowPadding = rowStride - pixelStride * activity.imageWidth;
        bitmap = Bitmap.createBitmap(activity.imageWidth + rowPadding / pixelStride, activity.imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // The padding columns are then cut off so the saved image matches the screen width.
        if (bitmap.getWidth() != activity.imageWidth) {
          final Bitmap padded = bitmap;
          bitmap = Bitmap.createBitmap(padded, 0, 0, activity.imageWidth, activity.imageHeight);
          padded.recycle();
        }
        Logger2.debug("processBitmap bitmap " + bitmap + "   " + bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())));
        // an all-empty frame is skipped
        if (!bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()))) {
          fos = new FileOutputStream(activity.getFilesDir() + "/wallpaper/custom.jpg");
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
          Log.v("BlurCapture", "captured image done -------");
          success = true;
          Toast.makeText(activity, R.string.renew_blur_bg_success, Toast.LENGTH_SHORT).show();
          LauncherSettings.getInstance().put(R.string.pref_key__use_blur_background, true);
          LauncherSettings.getInstance().put(R.string.pref_key__blur_background_type, "CUSTOM");
        }
      } catch (Exception e) {
        Logger2.error(e);
      } finally {
        try {
          if (null != fos) {
            fos.flush();
            fos.close();
          }
        } catch (IOException e) {
          Logger2.warn("capture screen shot finally: " + e.getMessage());
        }
        // This runs on every path, so the bitmap is released whether it was saved, skipped or
        // failed.
        if (bitmap != null && !bitmap.isRecycled()) {
          bitmap.recycle();
        }
      }
      // A failed or empty frame is closed, and the loop tries the next one until the reader has
      // none left.
      if (success) {
        image.close();
        activity.captureStarted = true;
        break;
      }
      image.close();
    }
    // Teardown happens only after a saved frame; otherwise capture goes on and a later callback
    // tries again.
    if (activity.captureStarted) {
      if (activity.virtualDisplay != null) {
        activity.virtualDisplay.release();
        activity.virtualDisplay = null;
      }
      if (activity.imageReader != null) {
        activity.imageReader.setOnImageAvailableListener(null, null);
        activity.imageReader = null;
      }
      if (activity.mediaProjection != null) {
        activity.mediaProjection.stop();
      }
    }
  }
}
