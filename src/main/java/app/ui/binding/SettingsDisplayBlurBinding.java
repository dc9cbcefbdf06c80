/*
 * Holds the views of one of two unrelated layouts in a single class: the first constructor fills
 * the weather-widget group of fields and the second fills the blur-settings group. Nothing is
 * looked up here, since callers pass the views in. A caller must know which constructor built an
 * instance before reading its fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import items.AppItemBinding;

/**
 * Binds wgc_weather42, the medium weather widget, and activity_settings_display_blur, one layout
 * per constructor. Fields of the other layout stay null.
 */
public final class SettingsDisplayBlurBinding {
    // wgc_weather42
    public CardView root;
    /**
     * These fields are not final because each constructor fills only one group, and Java requires
     * a final field to be assigned on every constructor path.
     */
    public View bgDark;
    public ConstraintLayout clContent;
    public FrameLayout flAll;
    public ImageView ivWeatherIcon;
    /**
     * The six hourly entries are separate AppItemBinding objects, numbered 0 to 5.
     */
    public AppItemBinding llHourly0;
    public AppItemBinding llHourly1;
    public AppItemBinding llHourly2;
    public AppItemBinding llHourly3;
    public AppItemBinding llHourly4;
    public AppItemBinding llHourly5;
    public TextViewExt tvCenter;
    public TextViewExt tvLocation;
    public TextViewExt tvMaxMin;
    public TextViewExt tvTemp;
    public TextViewExt tvWeatherText;
    // activity_settings_display_blur
    public SettingsActionbar actionbar;
    /**
     * Set only by the second constructor and null after the first.
     */
    public ImageView customIvCheck;
    public CardView cvCustom;
    public CardView cvDevice;
    public ImageView deviceIvCheck;
    public ImageView ivCustom;
    public ImageView ivDevice;
    public ProgressBar progressBar;
    public ScrollView scrollView;

    /**
     * Leaves every blur-settings field null.
     */
    public SettingsDisplayBlurBinding(CardView root, View bgDark, ConstraintLayout clContent, FrameLayout flAll,
                                      ImageView ivWeatherIcon, LinearLayout llHourly, AppItemBinding llHourly0,
                                      AppItemBinding llHourly1, AppItemBinding llHourly2, AppItemBinding llHourly3,
                                      AppItemBinding llHourly4, AppItemBinding llHourly5, TextViewExt tvCenter,
                                      TextViewExt tvLocation, TextViewExt tvMaxMin, TextViewExt tvTemp,
                                      TextViewExt tvWeatherText) {
        // root is the CardView of the weather widget.
        this.root = root;
        this.bgDark = bgDark;
        this.clContent = clContent;
        this.flAll = flAll;
        this.ivWeatherIcon = ivWeatherIcon;
        // Each hourly slot is assigned from the parameter with the same index.
        this.llHourly0 = llHourly0;
        this.llHourly1 = llHourly1;
        this.llHourly2 = llHourly2;
        this.llHourly3 = llHourly3;
        this.llHourly4 = llHourly4;
        this.llHourly5 = llHourly5;
        this.tvCenter = tvCenter;
        this.tvLocation = tvLocation;
        this.tvMaxMin = tvMaxMin;
        this.tvTemp = tvTemp;
        this.tvWeatherText = tvWeatherText;
    }

    /**
     * Leaves root and every weather field null; the rootView parameter is not kept, so reading
     * root gives null for this layout.
     */
    public SettingsDisplayBlurBinding(RelativeLayout rootView, SettingsActionbar actionbar, Banner banner,
                                      ImageView customIvCheck, CardView cvCustom, CardView cvDevice,
                                      ImageView deviceIvCheck, ImageView ivCustom, ImageView ivDevice, LinearLayout ll,
                                      ProgressBar pb, RelativeLayout rlCustom, RelativeLayout rlDevice,
                                      ScrollView scrollView, StatusView statusView, TextViewExt tvCustom,
                                      TextViewExt tvDevice) {
        this.actionbar = actionbar;
        this.customIvCheck = customIvCheck;
        this.cvCustom = cvCustom;
        this.cvDevice = cvDevice;
        this.deviceIvCheck = deviceIvCheck;
        this.ivCustom = ivCustom;
        this.ivDevice = ivDevice;
        // progressBar is the pb parameter under its full name.
        this.progressBar = pb;
        this.scrollView = scrollView;
    }
}
