/*
 * Widget variants, each holding two integers w and h (each 2 or 4) and a label lookup. getLabelRes
 * maps each constant to a string resource: both world-clock variants share one label, all three
 * weather sizes share another, and the 2x2 Photo uses a plain label instead of a detail label.
 */
package app.settings;

import com.bo.ios.launcher.R;

public enum WidgetSize {
    Weather22(2, 2),
    Weather42(4, 2),
    Weather44(4, 4),

    Calendar22(2, 2),
    Calendar42(4, 2),
    Calendar44(4, 4),

    Photo(2, 2),
    Photo42(4, 2),
    Photo44(4, 4),

    Battery22(2, 2),

    ClockCurrent(2, 2),
    ClockCity22(2, 2),
    ClockWorld42(4, 2),
    ClockWorld22(2, 2),
    ;

    public final int w;
    public final int h;

    WidgetSize(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public int getLabelRes() {
        switch (this) {
            case ClockCity22:
                return R.string.wgc_clock22_label_detail;

            case ClockWorld42:
            case ClockWorld22:
                return R.string.wgc_clock42_label_detail;

            case ClockCurrent:
                return R.string.wgc_clock_current_label_detail;

            case Battery22:
                return R.string.wgc_battery_label_detail;

            case Photo42:
                return R.string.wgc_photos42_label_detail;
            case Photo44:
                return R.string.wgc_photos44_label_detail;
            case Photo:
                return R.string.wgc_photos_label;

            case Calendar22:
                return R.string.wgc_calendar22_label_detail;
            case Calendar42:
                return R.string.wgc_calendar42_label_detail;
            case Calendar44:
                return R.string.wgc_calendar44_label_detail;

            case Weather22:
            case Weather44:
            case Weather42:
                return R.string.wgc_weather_label_detail;


            // Every current constant has a case above, so only a constant added later without its
            // own case reaches this default.
            default:
                return R.string.widget;
        }
    }


}
