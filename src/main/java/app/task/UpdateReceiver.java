package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bo.ios.launcher.service.NotificationListenerExt;

/**
 * Receiver of the app's own update broadcasts, told apart by kind. 3: the notification listener
 * hears "update-notifications" (sent by Home on resume) and recounts the badges.
 */
public final class UpdateReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public UpdateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3:
                ((NotificationListenerExt) target).notifyUpdate();
                break;
        }
    }
}
