/*
 * Turns the inherited local clock into one for a city chosen per item. The stored value is split
 * on "__": its first part gives the label (e.g. "london" becomes "LON") and its third part the
 * time zone ID. The face then also shows its zone offset.
 */
package app.weather;

import android.content.Context;

import com.bo.ios.launcher.model.Item;

import app.settings.LauncherSettings;

import java.util.TimeZone;

public final class SingleClockWidget extends ClockWidget {

    public SingleClockWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public final void initView() {
        super.initView();
        LauncherSettings settings = LauncherSettings.getInstance();
        String c = settings.getClockCity(item.getId());
        String[] x = c.split("__");
        String place = x[0];
        String placeCut = place.substring(0, Math.min(3, place.length())).toUpperCase();
        TimeZone t = TimeZone.getTimeZone(x[2]);
        clockFace.label = placeCut;
        clockFace.timeZone = t;
        clockFace.showTimeZoneOffset = true;
    }
}
