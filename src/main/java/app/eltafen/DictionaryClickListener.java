/*
 * Click handler for the dictionary screen. Actions 0 and 1 act as back navigation. Any other
 * action plays the activity's MediaPlayer, whose play icon is shown or hidden by the prepared and
 * error listeners.
 */
package app.eltafen;

import android.media.MediaPlayer;
import android.view.View;

import com.bo.ios.launcher.ui.activity.DictionaryActivity;

public final class DictionaryClickListener implements View.OnClickListener {
    public final int action;
    public final DictionaryActivity activity;

    public DictionaryClickListener(DictionaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = DictionaryActivity.NO_VALUE;
                activity.onBackPressed();
                return;
            }
            case 1: {
                int i = DictionaryActivity.NO_VALUE;
                activity.onBackPressed();
                return;
            }
            // With no player created yet, the click does nothing. Otherwise start() plays the
            // prepared audio.
            default: {
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    return;
                }
                return;
            }
        }
    }
}
