/*
 * Lists the button's three gestures, each with a numeric code and a string resource for its label.
 * The constant is what the settings lookups for each gesture's action take.
 */
package app.touch;

import com.bo.ios.launcher.R;

public enum TapAction {
    SINGLE_TAP(0, R.string.ass_touch_custom_actions_single),
    DOUBLE_TAP(1, R.string.ass_touch_custom_actions_double),
    LONG_PRESS(2, R.string.ass_touch_custom_actions_long);

    TapAction(int code, int labelResId) {
        this.code = code;
        this.labelResId = labelResId;
    }

    public final int code;

    public final int labelResId;
}
