package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.greenrobot.eventbus.EventBus;

import app.event.BatteryUpdateEvent;

/**
 * Receives ACTION_BATTERY_CHANGED (registered by Home) and keeps the battery level in percent and
 * the charging state in static fields that the battery widgets read.
 */
public class BatteryState extends BroadcastReceiver {
    public static int level;
    public static boolean charging;

    public final int kind;

    public BatteryState(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update(intent);
    }

    /**
     * Reads level, scale and status from a battery intent (null when none was sent yet) and tells
     * the widgets when either value changed.
     */
    public static void update(Intent intent) {
        if (intent == null) return;
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int newLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean newCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        if (newLevel != level || newCharging != charging) {
            level = newLevel;
            charging = newCharging;
            EventBus.getDefault().post(new BatteryUpdateEvent());
        }
    }
}
