/*
 * Provides one lazily built analog clock icon view in place of the plain badge view. The first E()
 * call creates the view with a clock drawable set to dark style, the default time zone and no
 * offset display, and later calls return that same instance.
 */
package app.grid;

import android.content.Context;

import com.bo.ios.launcher.R;
import app.drawable.AnalogClockDrawable;

import java.util.TimeZone;

public final class ClockItemHolder extends ItemHolder {

    public ClockIconView clockView;

    public ClockItemHolder(Context ctx) {
        super(ctx);
    }

    @Override
    public final ClockIconView E() {
        if (clockView == null) {
            ClockIconView view = new ClockIconView((Context) t);
            view.redrawTask = new androidx.activity.g_2(29, view);
            view.icon = androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.item_icon_clock);
            view.clockDrawable = new AnalogClockDrawable(view.getContext());

            AnalogClockDrawable drawable = view.clockDrawable;
            drawable.dark = true;
            drawable.timeZone = TimeZone.getDefault();
            drawable.showTimeZoneOffset = false;

            clockView = view;
        }
        return clockView;
    }
}
