/*
 * MediaPlayer error callback for the dictionary screen. It logs the what and extra codes and hides
 * the play icon, so the user cannot try to play audio that failed.
 */
package app.eltafen;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.ui.activity.DictionaryActivity;

import logging.Logger2;

public final class DictionaryErrorListener implements MediaPlayer.OnErrorListener {
    public final DictionaryActivity activity;

    public DictionaryErrorListener(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.debug("onError mp dictionary " + what + " " + extra);
        ((ImageView) activity.views.playIcon).setVisibility(View.GONE);
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener, if one is set.
        return false;
    }
}
