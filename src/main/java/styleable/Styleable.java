package styleable;

import com.bo.ios.launcher.R;

/**
 * The attribute sets that the custom views read with obtainStyledAttributes. Each is the
 * styleable of the same name in res/values/attrs.xml; the views read the values by index in the
 * order declared there.
 */
public final class Styleable {
    public static final int[] CELL_LAYOUT = R.styleable.CELL_LAYOUT;
    public static final int[] pagerIndicator = R.styleable.pagerIndicator;
    public static final int[] SettingsActionbar = R.styleable.SettingsActionbar;
    public static final int[] ViewLine = R.styleable.ViewLine;
    public static final int[] BlurViewWallpaper = R.styleable.BlurViewWallpaper;
    public static final int[] WEATHER_BLOCK_NORMAL = R.styleable.WEATHER_BLOCK_NORMAL;

    private Styleable() {
    }
}
