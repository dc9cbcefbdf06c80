/*
 * Reacts to the screen-capture projection stopping: it unregisters itself, drops the activity's
 * projection reference and finishes the activity.
 */
package app.eltafen;

import android.media.projection.MediaProjection;

import com.bo.ios.launcher.ui.activity.RenewBlurBackgroundActivity;

import logging.Logger2;

public final class ProjectionStopCallback extends MediaProjection.Callback {
  public final RenewBlurBackgroundActivity activity;
  public ProjectionStopCallback(RenewBlurBackgroundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStop() {
    Logger2.log("stopping projection.");
    // The null check lets a repeated stop, or a projection already cleared, fall through to
    // finish.
    if (activity.mediaProjection != null) {
      activity.mediaProjection.unregisterCallback(this);
      activity.mediaProjection = null;
    }
    activity.finish();
  }
}
