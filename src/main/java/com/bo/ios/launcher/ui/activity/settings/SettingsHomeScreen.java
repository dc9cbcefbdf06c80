/*
 * A settings screen for the home-screen grid: desktop rows, desktop and dock columns, label and
 * auto-arrange switches, and icon size. onCreate looks up fifteen views in a nested chain and
 * stores them in a DemoScreenHolder. It then seeds every control from the LauncherSettings
 * singleton. refreshCardColors recolors the three number pickers only in dark mode. initListeners
 * attaches one change listener per control. The holder's field names do not match the layout ids,
 * so the picker or switch behind each field is known from which setting the code writes into it.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import app.settings.LauncherSettings;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SettingsSliderListener;
import app.settings.listeners.SwitchCheckListener;
import callbacks.NumberPickerListener;
import app.ui.binding.DemoScreenHolder;

import helpers.RecyclerViewHelper;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.DemoHomeScreen;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;
import com.shawnlin.numberpicker.NumberPicker;
import com.xw.repo.BubbleSeekBar;

import callbacks.AdapterListener;

import folders.FolderListener;

import views.ViewFinder;

public class SettingsHomeScreen extends BaseThemedActivity {

    /**
     * Several fields are declared with general types and cast at each use. iconViewTwo,
     * checkBoxTwo and iconViewOne are used as NumberPickers, and labelContainerTwo and
     * labelContainerOne as Switches.
     */
    public DemoScreenHolder binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // i holds the id being looked up so a missing view can be named in the error.
        int i = R.id.actionbar;
        // Inflated without a parent. The root is attached by setContentView once every required
        // view is found.
        View view = getLayoutInflater().inflate(R.layout.activity_settings_home_screen, null, false);
        // Each lookup is nested inside the previous one's null check, so the first missing view
        // drops straight to the throw with i naming it.
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(view, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.banner;
            Banner banner = (Banner) ViewFinder.find(view, R.id.banner);
            if (banner != null) {
                i = R.id.cv0;
                CardView cardView0 = (CardView) ViewFinder.find(view, R.id.cv0);
                if (cardView0 != null) {
                    i = R.id.cv1;
                    CardView cardView1 = (CardView) ViewFinder.find(view, R.id.cv1);
                    if (cardView1 != null) {
                        i = R.id.dhs;
                        DemoHomeScreen demoHomeScreen = (DemoHomeScreen) ViewFinder.find(view, R.id.dhs);
                        if (demoHomeScreen != null) {
                            i = R.id.llContent;
                            LinearLayout llContent = (LinearLayout) ViewFinder.find(view, R.id.llContent);
                            if (llContent != null) {
                                i = R.id.npDesktopColumn;
                                NumberPicker npDesktopColumn = (NumberPicker) ViewFinder.find(view, R.id.npDesktopColumn);
                                if (npDesktopColumn != null) {
                                    i = R.id.npDockColumn;
                                    NumberPicker npDockColumn = (NumberPicker) ViewFinder.find(view, R.id.npDockColumn);
                                    if (npDockColumn != null) {
                                        i = R.id.npRow;
                                        NumberPicker npRow = (NumberPicker) ViewFinder.find(view, R.id.npRow);
                                        if (npRow != null) {
                                            i = R.id.sbIconSize;
                                            BubbleSeekBar sbIconSize = (BubbleSeekBar) ViewFinder.find(view, R.id.sbIconSize);
                                            if (sbIconSize != null) {
                                                i = R.id.scrollView;
                                                ScrollView scrollView = (ScrollView) ViewFinder.find(view, R.id.scrollView);
                                                if (scrollView != null) {
                                                    i = R.id.statusView;
                                                    StatusView statusView = (StatusView) ViewFinder.find(view, R.id.statusView);
                                                    if (statusView != null) {
                                                        i = R.id.swDrop;
                                                        Switch swDrop = (Switch) ViewFinder.find(view, R.id.swDrop);
                                                        if (swDrop != null) {
                                                            i = R.id.swRemove;
                                                            Switch swRemove = (Switch) ViewFinder.find(view, R.id.swRemove);
                                                            if (swRemove != null) {
                                                                i = R.id.swRestart;
                                                                Switch swRestart = (Switch) ViewFinder.find(view, R.id.swRestart);
                                                                if (swRestart != null) {
                                                                    i = R.id.swShowLabel;
                                                                    Switch swShowLabel = (Switch) ViewFinder.find(view, R.id.swShowLabel);
                                                                    if (swShowLabel != null) {
                                                                        i = R.id.tvIconSize;
                                                                        TextViewExt tvIconSize = (TextViewExt) ViewFinder.find(view, R.id.tvIconSize);
                                                                        if (tvIconSize != null) {
                                                                            // The layout's root must be a RelativeLayout, or
                                                                            // this cast fails with a ClassCastException.
                                                                            RelativeLayout layout = (RelativeLayout) view;
                                                                            // The holder receives the views in constructor
                                                                            // order. Reordering these arguments changes which
                                                                            // view each holder field points to.
                                                                            this.binding = new DemoScreenHolder(layout, actionbar, cardView0, cardView1, demoHomeScreen, npDesktopColumn, npDockColumn, npRow, sbIconSize, scrollView, swDrop, swRemove, swRestart, swShowLabel, tvIconSize);
                                                                            // Passing the layout directly is equivalent to
                                                                            // passing the binding root used elsewhere, since
                                                                            // both are the inflated view.
                                                                            setContentView(layout);
                                                                            ((NumberPicker) this.binding.iconViewTwo).setValue(LauncherSettings.getInstance().getDesktopRow());
                                                                            ((NumberPicker) this.binding.checkBoxTwo).setValue(LauncherSettings.getInstance().getHomeColumn());
                                                                            ((NumberPicker) this.binding.iconViewOne).setValue(LauncherSettings.getInstance().getDockColumn());
                                                                            ((Switch) this.binding.labelContainerTwo).setChecked(LauncherSettings.getInstance().isDesktopShowLabel());
                                                                            ((Switch) this.binding.labelContainerOne).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_restart, Boolean.FALSE).booleanValue());
                                                                            // Together with the lines above, this seeds the
                                                                            // controls before any listener is attached in this
                                                                            // method. Picker iconViewTwo gets the desktop row
                                                                            // count, checkBoxTwo the home column count and
                                                                            // iconViewOne the dock column count.
                                                                            // labelContainerTwo shows the label flag, and
                                                                            // labelContainerOne shows the restart pref,
                                                                            // unchecked when the pref is absent.
                                                                            this.binding.toggleSwitchTwo.setChecked(LauncherSettings.getInstance().isAutoArrangeRemove());
                                                                            // The drop pref defaults to FALSE, so a fresh
                                                                            // install shows this switch unchecked.
                                                                            this.binding.toggleSwitch.setChecked(LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_drop, Boolean.FALSE).booleanValue());
                                                                            // The label joins the localized title, a space and
                                                                            // the percent. For example, a setting of 80 shows
                                                                            // the title followed by " 80%".
                                                                            this.binding.titleText.setText(getString(R.string.settings_home_screen_icon_size) + " " + LauncherSettings.getInstance().getIconSizePercent() + "%");
                                                                            // The slider is set to the same percent as the
                                                                            // label, so both start in agreement.
                                                                            this.binding.seekBar.setProgress(LauncherSettings.getInstance().getIconSizePercent());
                                                                            // The scroll view is configured only after the
                                                                            // content view is set, once all views are attached.
                                                                            RecyclerViewHelper.setupScrollView(this.binding.scrollView);
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup in the chain returned null. getResourceName turns the id in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void refreshCardColors() {
        super.refreshCardColors();
        // In light mode nothing here runs, so the pickers keep whatever text colors they already
        // have.
        if (LauncherSettings.getInstance().isDarkMode()) {
            // A single dark text color is applied to both the selected and unselected text of all
            // three pickers.
            int textColor = ColorCompat.getColor(this, R.color.Dark_TextColor);
            ((NumberPicker) this.binding.iconViewTwo).setSelectedTextColor(textColor);
            ((NumberPicker) this.binding.iconViewTwo).setTextColor(textColor);
            ((NumberPicker) this.binding.checkBoxTwo).setSelectedTextColor(textColor);
            ((NumberPicker) this.binding.checkBoxTwo).setTextColor(textColor);
            ((NumberPicker) this.binding.iconViewOne).setSelectedTextColor(textColor);
            ((NumberPicker) this.binding.iconViewOne).setTextColor(textColor);
        }
    }

    @Override
    public final void initListeners() {
        // Index 9 is passed to the shared IndexedOwnerRef listener; the hide-app and icon-pack
        // screens pass 8 and 10.
        this.binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 9));
        ((NumberPicker) this.binding.iconViewTwo).setOnValueChangedListener(new NumberPickerListener(20, this));
        ((NumberPicker) this.binding.checkBoxTwo).setOnValueChangedListener(new AdapterListener(23, this));
        ((NumberPicker) this.binding.iconViewOne).setOnValueChangedListener(new FolderListener(27, this));
        ((Switch) this.binding.labelContainerTwo).setOnCheckedChangeListener(new SwitchCheckListener(0));
        ((Switch) this.binding.labelContainerOne).setOnCheckedChangeListener(new SwitchCheckListener(1));
        // Each switch gets its own SwitchCheckListener index, 0 through 3, in the same order the
        // switches are seeded above. Changing an index alters which switch the listener treats as
        // the source.
        this.binding.toggleSwitchTwo.setOnCheckedChangeListener(new SwitchCheckListener(2));
        this.binding.toggleSwitch.setOnCheckedChangeListener(new SwitchCheckListener(3));
        // The slider listener gets this activity with index 2.
        this.binding.seekBar.setOnProgressChangedListener(new SettingsSliderListener(this, 2));
    }
}
