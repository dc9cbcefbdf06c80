/*
 * Holds the settings root's views so the screen can use them without looking each one up again.
 * The constructor takes every view in one fixed order and stores each in the field of the same
 * name. getRoot hands back the scroll view at the top of the tree. The class does no lookups, null
 * checks or listener wiring itself, so whoever builds it must pass views that were already found,
 * in parameter order.
 */
package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.bo.ios.launcher.ui.view.widget.RequestDefault;

/**
 * Views of activity_settings, the settings root: one icon and one row per sub-screen, the two
 * switches and the default-launcher request card.
 */
public final class SettingsBinding {
    /**
     * The only private field, reachable just through getRoot; all 35 others are public and final.
     */
    private final ScrollView rootView;
    public final ImageView alIvIcon;
    public final ImageView defaultIvIcon;
    public final ImageView displayIvIcon;
    public final ImageView generalIvIcon;
    public final ImageView hapticFeedbackIvIcon;
    public final ImageView hideAppIvIcon;
    public final ImageView homeScreenIvIcon;
    public final ImageView iconPackIvIcon;
    public final ImageView languageIvIcon;
    /**
     * The one LinearLayout kept, and the only field that is neither a row, an icon, a switch nor
     * the request card.
     */
    public final LinearLayout llContent;
    public final ImageView notificationIvIcon;
    public final ImageView policyIvIcon;
    /**
     * A custom widget type, so unlike the rows it carries its own behaviour rather than being a
     * plain container.
     */
    public final RequestDefault requestDefault;
    public final ImageView resetDefaultIvIcon;
    public final ImageView resetIvIcon;
    /**
     * Fifteen rows of one type, rlAL through rlTransformers, so a swapped pair still compiles;
     * only the field name tells them apart.
     */
    public final RelativeLayout rlAL;
    public final RelativeLayout rlAssTouch;
    public final RelativeLayout rlDefault;
    public final RelativeLayout rlDisplay;
    public final RelativeLayout rlGeneral;
    public final RelativeLayout rlHideApp;
    public final RelativeLayout rlHomeScreen;
    public final RelativeLayout rlIconStyle;
    public final RelativeLayout rlLanguage;
    public final RelativeLayout rlPolicy;
    public final RelativeLayout rlReset;
    public final RelativeLayout rlResetDefault;
    public final RelativeLayout rlSearch;
    public final RelativeLayout rlSupport;
    public final RelativeLayout rlTransformers;
    public final ImageView searchIvIcon;
    public final ImageView supportIvIcon;
    /**
     * The two Switch fields are the only ones holding an on/off state; the rest are containers,
     * icons or the request card.
     */
    public final Switch swHapticFeedback;
    public final Switch swNotification;
    public final ImageView transformersIvIcon;

    /**
     * Parameters run in alphabetical order of the field names, for example resetIvIcon before rlAL
     * before searchIvIcon. With 16 ImageViews and 15 RelativeLayouts, the compiler catches no
     * mix-up within a type. A new view should take its alphabetical slot here and in the call that
     * builds the binding.
     */
    public SettingsBinding(ScrollView rootView, ImageView alIvIcon, ImageView defaultIvIcon, ImageView displayIvIcon,
            ImageView generalIvIcon, ImageView hapticFeedbackIvIcon, ImageView hideAppIvIcon, ImageView homeScreenIvIcon,
            ImageView iconPackIvIcon, ImageView languageIvIcon, LinearLayout llContent, ImageView notificationIvIcon,
            ImageView policyIvIcon, RequestDefault requestDefault, ImageView resetDefaultIvIcon, ImageView resetIvIcon,
            RelativeLayout rlAL, RelativeLayout rlAssTouch, RelativeLayout rlDefault, RelativeLayout rlDisplay,
            RelativeLayout rlGeneral, RelativeLayout rlHideApp, RelativeLayout rlHomeScreen, RelativeLayout rlIconStyle,
            RelativeLayout rlLanguage, RelativeLayout rlPolicy, RelativeLayout rlReset, RelativeLayout rlResetDefault,
            RelativeLayout rlSearch, RelativeLayout rlSupport, RelativeLayout rlTransformers, ImageView searchIvIcon,
            ImageView supportIvIcon, Switch swHapticFeedback, Switch swNotification, ImageView transformersIvIcon) {
        this.rootView = rootView;
        this.alIvIcon = alIvIcon;
        this.defaultIvIcon = defaultIvIcon;
        this.displayIvIcon = displayIvIcon;
        this.generalIvIcon = generalIvIcon;
        this.hapticFeedbackIvIcon = hapticFeedbackIvIcon;
        this.hideAppIvIcon = hideAppIvIcon;
        this.homeScreenIvIcon = homeScreenIvIcon;
        this.iconPackIvIcon = iconPackIvIcon;
        this.languageIvIcon = languageIvIcon;
        this.llContent = llContent;
        this.notificationIvIcon = notificationIvIcon;
        this.policyIvIcon = policyIvIcon;
        this.requestDefault = requestDefault;
        this.resetDefaultIvIcon = resetDefaultIvIcon;
        this.resetIvIcon = resetIvIcon;
        this.rlAL = rlAL;
        this.rlAssTouch = rlAssTouch;
        this.rlDefault = rlDefault;
        this.rlDisplay = rlDisplay;
        this.rlGeneral = rlGeneral;
        this.rlHideApp = rlHideApp;
        this.rlHomeScreen = rlHomeScreen;
        this.rlIconStyle = rlIconStyle;
        this.rlLanguage = rlLanguage;
        this.rlPolicy = rlPolicy;
        this.rlReset = rlReset;
        this.rlResetDefault = rlResetDefault;
        this.rlSearch = rlSearch;
        this.rlSupport = rlSupport;
        this.rlTransformers = rlTransformers;
        this.searchIvIcon = searchIvIcon;
        this.supportIvIcon = supportIvIcon;
        this.swHapticFeedback = swHapticFeedback;
        this.swNotification = swNotification;
        this.transformersIvIcon = transformersIvIcon;
    }

    /**
     * Returns the ScrollView passed first to the constructor, the view a caller would set as the
     * screen's content.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
