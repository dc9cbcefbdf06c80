/*
 * MediaPlayer prepared callback for the dictionary screen. It logs the event and makes the play
 * icon visible, which pairs with the error listener that hides that icon again.
 */
package app.eltafen;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.ui.activity.DictionaryActivity;

import logging.Logger2;

public final class DictionaryPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DictionaryActivity activity;

    public DictionaryPreparedListener(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Logger2.info("onPrepared mp dictionary");
        ((ImageView) activity.views.playIcon).setVisibility(View.VISIBLE);
    }
}
