package result;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bo.ios.launcher.ui.activity.settings.SettingsDisplayBlur;
import com.bobek.compass.preference.PreferenceStore;

import app.task.MultiTaskRunnable;

import tasks.TaskRunner;

/**
 * Activity results, picked by kind: 1 the image SettingsDisplayBlur's picker returns, 2 the answer
 * to the compass's location permission request. O is the result type of the contract it serves.
 */
public final class ResultCallback<O> implements ActivityResultCallback<O> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(O result) {
        switch (this.kind) {
            case 1: {
                // A picked image is copied in the background (MultiTaskRunnable 11), which hides
                // the progress bar again when done. Cancelling the picker returns null.
                SettingsDisplayBlur activity = (SettingsDisplayBlur) this.target;
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    TaskRunner.execute(new MultiTaskRunnable(activity, 11, uri));
                }
                return;
            }
            default: {
                // Without the location the compass cannot correct for true north, so a refusal
                // turns that preference off and the compass goes on with magnetic north.
                Context context = (Context) this.target;
                if (!Boolean.TRUE.equals(result)) {
                    PreferenceStore.setTrueNorth(context, false);
                }
                return;
            }
        }
    }
}
