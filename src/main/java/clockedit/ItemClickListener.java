package clockedit;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockActivity;
import com.bo.ios.launcher.ui.activity.editwgc.EditWgcClockPickCityActivity;

import app.launcher.util.LauncherUtils;

/**
 * Clicks of the clock editor, told apart by kind: 0 the dimmed area around the card closes the
 * editor, 1 the city of a single-city clock opens the city picker for it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final EditWgcClockActivity activity;
    public final int kind;

    public ItemClickListener(EditWgcClockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            default: {
                // Position -1 makes the picker read and write the single city of the clock. Its
                // result comes back under 1242, as for the rows of the world clock.
                Intent intent = new Intent(activity, EditWgcClockPickCityActivity.class);
                intent.putExtra("itemId", activity.item.getId());
                intent.putExtra("position", -1);
                activity.startActivityForResult(intent, 1242, LauncherUtils.getLaunchAnimationBundle(activity.binding.preview));
            }
        }
    }
}
