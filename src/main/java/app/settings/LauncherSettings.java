/*
 * Typed accessors over the inherited get/put preference store, plus layout metrics derived from
 * screen size, icon size and stored column and row counts. Most layout values go through
 * getIconSize, which is cached on its first call, so a later change to the icon-size percent or
 * the screen width has no effect until cachedIconSize is set back to -1. Several keys are built by
 * appending a widget id, city slot, tap code or index to a resource string. setDarkModeValue
 * compares the effective dark state before and after the write, and only a change in that state
 * posts an event and flags the current Home for recreation.
 */
package app.settings;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import app.concurrent.EnumUtils;
import core.AppContext;
import app.event.ActionEvent;
import app.touch.TapAction;
import logging.Logger2;
import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.home.base.manager.BaseSettings;

import org.greenrobot.eventbus.EventBus;

public final class LauncherSettings extends BaseSettings {
    public static LauncherSettings instance = null;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards, so
     * the cached icon size is shared by every caller.
     */
    public static LauncherSettings getInstance() {
        if (instance == null) {
            instance = new LauncherSettings();
        }
        return instance;
    }

    public static int getHomeDockPadding() {
        return AppContext.context.getResources().getDimensionPixelSize(R.dimen.home_dock_padding);
    }

    /**
     * Splits the width left over after the icons into equal parts and clamps the result at zero.
     * Phone example: width 1080 and icon 200 give (1080 - 800) / 12 = 23; tablets use 8 icons and
     * 22 parts.
     */
    public int getCellWidth() {
        if (Application.instance.isTablet) {
            return Math.max(0, (AppContext.context.getScreenWidth() - (getIconSize() * 8)) / 22);
        } else {
            return Math.max(0, (AppContext.context.getScreenWidth() - (getIconSize() * 4)) / 12);
        }
    }

    /**
     * Always assumes four icons, even on tablets: (1080 - 800) / 5 / 2 = 28 for a 1080 width and
     * 200 icon.
     */
    public int getPageGap() {
        return Math.max(0, (((AppContext.context.getScreenWidth() - (getIconSize() * 4)) / 5) / 2));
    }

    /**
     * Divides the leftover width into column + 1 gaps, then halves it; 4 columns, width 1080 and
     * icon 200 give 28.
     */
    public int getHomeColumnGap() {
        return Math.max(0, ((AppContext.context.getScreenWidth() - getIconSize() * getHomeColumn()) / (getHomeColumn() + 1)) / 2);
    }

    /**
     * Same formula as getHomeColumnGap, but using the dock column count (8 by default on tablets).
     */
    public int getDockGap() {
        return Math.max(0, ((AppContext.context.getScreenWidth() - getIconSize() * getDockColumn()) / (getDockColumn() + 1)) / 2);
    }

    /**
     * A width/height ratio of at least 0.5625 uses 5 rows, otherwise 6; a 1080x2400 screen (ratio
     * 0.45) gives 6. The per-row height is integer-divided before the icon and the label offset
     * are subtracted and the remainder is halved.
     */
    public float getVerticalSpacing() {
        float screenFactor = (float) AppContext.context.getScreenWidth() / AppContext.context.getScreenHeight();
        return ((getDesktopHeight() / (screenFactor >= 0.5625f ? 5 : 6) - getIconSize() - getLabelOffset())) / 2;
    }

    /**
     * Uses the stored row count, and reserves label space (the same amount as getLabelOffset) only
     * while labels are shown.
     */
    public float getDesktopSpacing() {
        return (getDesktopHeight() / getDesktopRow() - getIconSize() - (!isDesktopShowLabel() ? 0f : getIconSize() * 0.2f + AppContext.context.getResources().getDimension(R.dimen.app_item_view_label_margin_top))) / 2;
    }

    /**
     * The key is the prefix followed directly by the widget id, with no city slot.
     */
    public String getClockCity(int appWidgetId) {
        return get(AppContext.context.getString(R.string.pref_key__wgc_clock_city_) + appWidgetId, "Cupertino__US__America/Los_Angeles__cupertino");
    }

    /**
     * Slots 1 to 3 have their own defaults; slot 0 or any other number falls back to Cupertino.
     * Widget 7, slot 2 reads the key prefix + "7_2".
     */
    public String getClockCityAt(int appWidgetId, int city) {
        String cityDefault = "Cupertino__US__America/Los_Angeles__cupertino";
        switch (city) {
            case 1:
                cityDefault = "Tokyo__JP__Asia/Tokyo__tokyo";
                break;
            case 2:
                cityDefault = "Sydney__AU__Australia/Sydney__sydney";
                break;
            case 3:
                cityDefault = "Paris__FR__Europe/Paris__paris";
                break;
        }
        return get(AppContext.context.getString(R.string.pref_key__wgc_clock_city_) + appWidgetId + "_" + city, cityDefault);
    }

    /**
     * Writes the exact key that getClockCityAt reads for the same widget and slot.
     */
    public void setClockCityAt(String value, int appWidgetId, int city) {
        put(AppContext.context.getString(R.string.pref_key__wgc_clock_city_) + appWidgetId + "_" + city, value);
    }

    /**
     * A single tap defaults to OPEN_MENU and every other tap to NONE; the stored name is converted
     * to an int by EnumUtils.
     */
    public int getTouchAction(TapAction tapAction) {
        String defaultValue = tapAction == TapAction.SINGLE_TAP ? "OPEN_MENU" : "NONE";
        return EnumUtils.parseAssistiveAction(get(AppContext.context.getString(R.string.pref_key__ass_touch_button_action_) + tapAction.code, defaultValue));
    }

    public int getIdleOpacity() {
        return get(R.string.pref_key__ass_touch_button_idle_opacity, 30);
    }

    public void setTouchFavorite(int index, String value) {
        put(AppContext.context.getString(R.string.pref_key__ass_touch_favorite_) + index, value);
    }

    public boolean isAutoArrangeRemove() {
        return get(R.string.pref_key__auto_arrange_remove, true);
    }

    /**
     * Stores a type name (default DEVICE) and converts it to an int; the value 2 is checked in
     * shouldShowBlurDialog.
     */
    public int getBlurBackgroundType() {
        return EnumUtils.parseBlurBackgroundType(get(R.string.pref_key__blur_background_type, "DEVICE"));
    }

    /**
     * Returns false when the disable flag is set, or when blur is on with type 2; otherwise true.
     * Each branch logs a distinct marker.
     */
    public boolean shouldShowBlurDialog() {
        if (get(R.string.pref_key__disable_dialog_enable_custom_blur_background, false)) {
            Logger2.log("showDialogEnableCustomBlurBackground 000000");
            return false;
        }
        if (isBlurBackgroundEnabled() && getBlurBackgroundType() == 2) {
            Logger2.log("showDialogEnableCustomBlurBackground 22222");
            return false;
        }
        Logger2.log("showDialogEnableCustomBlurBackground 111111");
        return true;
    }

    /**
     * Defaults to on only below SDK 33.
     */
    public boolean isBlurBackgroundEnabled() {
        return get(R.string.pref_key__use_blur_background, Build.VERSION.SDK_INT < 33);
    }

    /**
     * Clamped to between 1 and 8: a stored 0 gives 1, and a stored 16 gives 8.
     */
    public int getBlurDownSample() {
        return Math.min(8, Math.max(1, get(R.string.pref_key__bm_down_sample_blur, 4)));
    }

    /**
     * Value 2 follows the system night mode; if the night bit is undefined, it falls through to
     * value == 1, which is false. Only 1 forces dark mode.
     */
    public boolean isDarkMode() {
        int value = getDarkModeValue();
        // 2 follows the system night mode
        if (value == 2) {
            int currentNightMode = AppContext.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
            }
        }
        return value == 1;
    }

    public int getDarkModeValue() {
        return get(R.string.pref_key__dark_mode_value, 2);
    }

    /**
     * Compares effective states rather than the raw values: switching from 2 to 1 while the system
     * is already dark posts no event.
     */
    public void setDarkModeValue(int newValue) {
        boolean oldDarkMode = isDarkMode();
        put(R.string.pref_key__dark_mode_value, newValue);
        if (oldDarkMode != isDarkMode()) {
            EventBus.getDefault().post(new ActionEvent("action_change_dark_mode"));
            if (Home.current != null) {
                Home.current.needsRecreate = true;
            }
        }
    }

    public int getHomeColumn() {
        return get(R.string.pref_key__home_column, 4);
    }

    /**
     * Uses the measured height of the desktop view once it is laid out (more than 1px); otherwise
     * it estimates from the screen height minus the insets, the dock (icon plus two paddings), the
     * pager indicator and three desktop margins. Each `-=` truncates the float dimension back to
     * an int.
     */
    public int getDesktopHeight() {
        if (Home.current != null && Home.current.views != null && ((Desktop) Home.current.views.middleContainer).getHeight() > 1) {
            return ((Desktop) Home.current.views.middleContainer).getHeight();
        } else {
            int desktopHeight = (int) (AppContext.context.getScreenHeight() - getInsetsBottom() - AppContext.context.getResources().getDimension(R.dimen.home_dock_margin_bottom));
            int dockHeight = getIconSize() + getHomeDockPadding() * 2;
            desktopHeight -= dockHeight;
            desktopHeight -= AppContext.context.getResources().getDimension(R.dimen.home_desktop_margin);
            desktopHeight -= AppContext.context.getResources().getDimension(R.dimen.pager_indicator_height_home);
            desktopHeight -= getInsetsTop();
            desktopHeight -= AppContext.context.getResources().getDimension(R.dimen.home_desktop_margin);
            desktopHeight -= AppContext.context.getResources().getDimension(R.dimen.home_desktop_margin);
            return desktopHeight;
        }
    }

    /**
     * The default uses the same 0.5625 aspect threshold as getVerticalSpacing.
     */
    public int getDesktopRow() {
        return get(R.string.pref_key__desktop_row, (float) AppContext.context.getScreenWidth() / AppContext.context.getScreenHeight() >= 0.5625f ? 5 : 6);
    }

    public boolean isDesktopShowLabel() {
        return get(R.string.pref_key__desktop_show_label, true);
    }

    /**
     * Looks up the stored index; an unknown index falls back to the default. No constant uses
     * index 10, so a stored 10 also gives the default, and 100 gives a random effect.
     */
    public app.transformer.BasePageTransformer getPageTransformer() {
        for (PageTransformerType transformerType : PageTransformerType.values()) {
            if (transformerType.index == getPageTransformerIndex()) {
                return transformerType.createTransformer();
            }
        }
        return PageTransformerType.DefaultTransformer.createTransformer();
    }

    public int getPageTransformerIndex() {
        return get(R.string.pref_key__desktop_transformer, 0);
    }

    public int getDockColumn() {
        return get(R.string.pref_key__dock_column, Application.instance.isTablet ? 8 : 4);
    }

    /**
     * The icon size is integer-divided by 6 before doubling. With an icon of 200 and d =
     * dpToPx(3), the result is (200 - 66 - 2d) / 3, truncated to an int.
     */
    public int getCellPadding() {
        return (int) ((getIconSize() - (getInstance().getIconSize() / 6 * 2f) - Logger2.dpToPx(AppContext.context, 3) * 2f) / 3);
    }

    /**
     * If the package lookup throws, the app's own package is used instead; an empty stored string
     * skips the check and is returned as it is.
     */
    public String getIconPackPackage() {
        String iconPackPackage = get(R.string.pref_key__icon_pack, AppContext.context.getPackageName());
        if (!TextUtils.isEmpty(iconPackPackage)) {
            try {
                AppContext.context.getPackageManager().getPackageInfo(iconPackPackage, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                iconPackPackage = AppContext.context.getPackageName();
            }
        }
        return iconPackPackage;
    }

    public int getIconSizePercent() {
        return get(R.string.pref_key__icon_size_percent, 100);
    }

    /**
     * -1 means not yet computed; getIconSize fills it in on first use.
     */
    public int cachedIconSize = -1;

    // Computed once and cached for the lifetime of the settings instance
    public int getIconSize() {
        // Integer maths truncates at each step: a 1080 width gives base 135, which is scaled by
        // the resource integer over 100 and then by the stored percent over 100.
        if (cachedIconSize == -1) {
            int screenWidth = AppContext.context.getScreenWidth();
            int base = screenWidth / 4 / 2;
            int defaultIconSize = (base * (AppContext.context.getResources().getInteger(R.integer.magicValueIconSize))) / 100;
            cachedIconSize = (defaultIconSize * getIconSizePercent()) / 100;
        }
        return cachedIconSize;
    }

    public int getInsetsBottom() {
        return get(R.string.pref_key__insets_bottom, 0);
    }

    public int getInsetsTop() {
        return get(R.string.pref_key__insets_top, 0);
    }

    /**
     * 20% of the icon size plus the label's top margin; getDesktopSpacing repeats this amount
     * inline.
     */
    public float getLabelOffset() {
        return getIconSize() * 0.2f + AppContext.context.getResources().getDimension(R.dimen.app_item_view_label_margin_top);
    }

    /**
     * Returns "" only when both coordinates are exactly 0; 10.5 and 20.25 give "10.5,20.25".
     */
    public String getLocationString() {
        double lat = get(R.string.pref_key__location_lat, 0.0d);
        double lon = get(R.string.pref_key__location_lon, 0.0d);
        return lat == 0 && lon == 0 ? "" : lat + "," + lon;
    }

    /**
     * Latitude and longitude are written as two separate keys, and getLocationString reads them
     * back.
     */
    public void setLocation(double lat, double lng) {
        put(R.string.pref_key__location_lat, lat);
        put(R.string.pref_key__location_lon, lng);
    }

    public boolean isDistanceMetric() {
        return get(R.string.pref_key__weather_unit_distance, true);
    }

    public boolean isAltitudeMetric() {
        return get(R.string.pref_key__weather_unit_altitude, true);
    }

    public boolean isCelsius() {
        return get(R.string.pref_key__weather_unit_oC, true);
    }

    public int getWeatherUpdateInterval() {
        return get(R.string.pref_key__weather_update_time, 2);
    }

    public boolean isSearchContacts() {
        return get(R.string.pref_key__search_contact, false);
    }

    public boolean isNotificationsBadgeEnabled() {
        return get(R.string.pref_key__notifications_badge, false);
    }

}
