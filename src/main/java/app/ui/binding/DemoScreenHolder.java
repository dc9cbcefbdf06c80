/*
 * Groups the views of two different screens behind one set of public final fields, chosen by which
 * constructor runs. The fields are typed as plain View or ViewGroup so that either layout's
 * widgets fit. A field's name therefore does not fix what it holds: checkBoxOne is a CheckBox in
 * one mode and a DemoHomeScreen in the other. Callers must cast each field according to the
 * constructor that built the holder.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.home.base.view.TextViewExt;
import com.shawnlin.numberpicker.NumberPicker;
import com.xw.repo.BubbleSeekBar;

public final class DemoScreenHolder {
    public final SettingsActionbar actionbar;
    public final ViewGroup containerView;
    public final Switch toggleSwitch;
    public final TextViewExt titleText;
    public final View checkBoxOne;
    public final View checkBoxTwo;
    public final View iconViewOne;
    public final View iconViewTwo;
    public final View labelContainerOne;
    public final View labelContainerTwo;
    public final BubbleSeekBar seekBar;
    public final ScrollView scrollView;
    public final Switch toggleSwitchTwo;
    public final View footerView;

    /**
     * Checkbox-and-badge layout. The two CheckBoxes, the two ImageViews and the two LinearLayouts
     * fill the field pairs in argument order, and launcherPurposeText becomes footerView. The root
     * layout is not kept.
     */
    public DemoScreenHolder(RelativeLayout root, SettingsActionbar actionbar, RelativeLayout imageWatermarkContainer, Switch demoIndicator, TextViewExt watermarkText, CheckBox wallpaperIcon, CheckBox iconPackIcon, ImageView freeWatermarkContainer, ImageView freeWatermarkIndicator, LinearLayout freeBadge, LinearLayout freeBadgeText, BubbleSeekBar freeTagText, ScrollView fontSelector, Switch resourceRequirementText, TextViewExt launcherPurposeText) {
        this.actionbar = actionbar;
        this.containerView = imageWatermarkContainer;
        this.toggleSwitch = demoIndicator;
        this.titleText = watermarkText;
        this.checkBoxOne = wallpaperIcon;
        this.checkBoxTwo = iconPackIcon;
        this.iconViewOne = freeWatermarkContainer;
        this.iconViewTwo = freeWatermarkIndicator;
        this.labelContainerOne = freeBadge;
        this.labelContainerTwo = freeBadgeText;
        this.seekBar = freeTagText;
        this.scrollView = fontSelector;
        this.toggleSwitchTwo = resourceRequirementText;
        this.footerView = launcherPurposeText;
    }

    /**
     * Number-picker layout. The DemoHomeScreen goes into checkBoxOne, and the three NumberPickers
     * fill checkBoxTwo, iconViewOne and iconViewTwo. The first two switches are toggleSwitch and
     * toggleSwitchTwo, and the last two land in labelContainerOne and labelContainerTwo. The
     * second CardView is footerView, so footerView is a TextViewExt in the other mode.
     */
    public DemoScreenHolder(RelativeLayout root, SettingsActionbar settingsActionbar, CardView cardView, CardView cardView2, DemoHomeScreen demoHomeScreen, NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, BubbleSeekBar bubbleSeekBar, ScrollView scrollView, Switch switchView, Switch switchView2, Switch switchView3, Switch switchView4, TextViewExt textViewExt) {
        this.actionbar = settingsActionbar;
        this.containerView = cardView;
        this.footerView = cardView2;
        this.checkBoxOne = demoHomeScreen;
        this.checkBoxTwo = numberPicker;
        this.iconViewOne = numberPicker2;
        this.iconViewTwo = numberPicker3;
        this.seekBar = bubbleSeekBar;
        this.scrollView = scrollView;
        this.toggleSwitch = switchView;
        this.toggleSwitchTwo = switchView2;
        this.labelContainerOne = switchView3;
        this.labelContainerTwo = switchView4;
        this.titleText = textViewExt;
    }
}
