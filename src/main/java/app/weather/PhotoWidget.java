/*
 * Shows a photo in a rounded image that fills the widget. initView inflates the layout, wraps its
 * root in the l3_2 binding, attaches it, sets the click action and starts a BackgroundTask with
 * flag true; onPause starts one with flag false. On each home-resume ActionEvent it starts the
 * true task again, but only when the time stored for this item in the settings is more than an
 * hour old. PhotoLoadRunnable loads photoUri into binding.u.
 */
package app.weather;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.google.android.gms.internal.measurement.l3_2;
import com.home.base.manager.BaseSettings;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.click.ActionClickListener;
import core.AppContext;
import app.event.ActionEvent;
import logging.Logger2;
import app.settings.LauncherSettings;
import tasks.TaskRunner;
import wallpaper.picker.BackgroundTask;

public final class PhotoWidget extends WidgetView {

    public l3_2 binding;
    public Uri photoUri;
    public PhotoWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public final void initView() {
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.wgc_photos, null, false);
        if (view != null) {
            // The same RoundedImageView is passed as both t and u, so the attached view and the
            // clickable view are one.
            binding = new l3_2((RoundedImageView) view, 10, (RoundedImageView) view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView((RoundedImageView) binding.t, lp);
            ((RoundedImageView) binding.u).setOnClickListener(new ActionClickListener(24, this));
            TaskRunner.execute(new BackgroundTask(3, this, true));
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onPause() {
        TaskRunner.execute(new BackgroundTask(3, this, false));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        // Only "action_home_resume" is handled; any other action passes through the switch with no
        // effect.
        switch (event.action) {
            case "action_home_resume":
                final long currentTime = System.currentTimeMillis();
                BaseSettings settings = LauncherSettings.getInstance();
                // The key joins a preference string with the item id, so each photo widget keeps
                // its own timestamp; with nothing stored, the default 0 makes the next check pass.
                long timeUpdatePhoto = settings.get(AppContext.context.getString(R.string.pref_key__wgc_time_update_photo_)
                        + item.getId(), Long.valueOf(0L)).longValue();
                // Refresh the photo at most once an hour.
                if (currentTime - timeUpdatePhoto > DateUtils.HOUR_IN_MILLIS) {
                    // Example: a stored 1,000,000 and a current 4,500,000 give a gap of 3,500,000
                    // ms, not over 3,600,000, so the else branch only logs; at 4,700,000 this
                    // branch runs.
                    Logger2.log("update wgc photo " + item.getId());
                    TaskRunner.execute(new BackgroundTask(3, this, true));
                } else {
                    Logger2.log("chưa đủ thời gian update wgc photo " + item.getId() + " " + this);
                }
                break;
        }
    }
}
