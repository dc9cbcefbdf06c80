/*
 * Builds the display settings screen, which covers dark mode, the blur toggle, the blur sample
 * size and two wallpaper previews. onCreate inflates the layout, checks that every required view
 * is present, wraps the views in a DemoScreenHolder and sizes both previews to a third of the
 * screen. setupListeners then attaches a listener to each control. All state comes from the
 * LauncherSettings singleton: updateSwitches copies the dark-mode flags into the check boxes and
 * switch, and onResume reloads the blur toggle and calls updateBlurValue(true). updateBlurValue
 * rebuilds the sample-size label and both previews, and passes the downscaled wallpaper to
 * BlurManager.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.activity.f_2;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;
import com.xw.repo.BubbleSeekBar;

import app.settings.LauncherSettings;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.DisplayClickListener;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SettingsSliderListener;

import app.ui.binding.DemoScreenHolder;

import listeners.SettingsCheckedListener;

import core.AppContext;

import app.launcher.util.LauncherUtils;

import views.ViewFinder;

import blur.BlurManager;

public class SettingsDisplay extends BaseThemedActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only at the end of a successful onCreate; every other method here reads it, so each
     * of them relies on onCreate having completed first.
     */
    public DemoScreenHolder binding;

    @Override
    public final void setupListeners() {
        // DisplayClickListener is reused for seven controls with indices 0 to 6, so the index
        // passed with the activity is the only thing that tells those listeners apart.
        binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 5));
        ((LinearLayout) binding.labelContainerTwo).setOnClickListener(new DisplayClickListener(this, 0));
        ((CheckBox) binding.checkBoxTwo).setOnClickListener(new DisplayClickListener(this, 1));
        ((LinearLayout) binding.labelContainerOne).setOnClickListener(new DisplayClickListener(this, 2));
        ((CheckBox) binding.checkBoxOne).setOnClickListener(new DisplayClickListener(this, 3));
        binding.toggleSwitchTwo.setOnClickListener(new DisplayClickListener(this, 4));
        binding.seekBar.setOnProgressChangedListener(new SettingsSliderListener(this, 1));
        // SettingsCheckedListener takes its index before the activity, the opposite order to the
        // other listener classes used here.
        binding.toggleSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(5, this));
        ((ImageView) binding.iconViewTwo).setOnClickListener(new DisplayClickListener(this, 5));
        ((ImageView) binding.iconViewOne).setOnClickListener(new DisplayClickListener(this, 6));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent so that the views can be checked before the root is installed
        // with setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_settings_display, null, false);
        // Each required view is looked up in turn; i holds the id reported if one is missing.
        int i = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(root, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.banner;
            // The banner, llContent and statusView are only checked for presence and are not
            // passed into the holder.
            if (((Banner) ViewFinder.find(root, R.id.banner)) != null) {
                i = R.id.blurBackgroundRlEnable;
                RelativeLayout blurBackgroundRlEnable = (RelativeLayout) ViewFinder.find(root, R.id.blurBackgroundRlEnable);
                if (blurBackgroundRlEnable != null) {
                    i = R.id.blurBackgroundSwEnable;
                    Switch blurBackgroundSwEnable = (Switch) ViewFinder.find(root, R.id.blurBackgroundSwEnable);
                    if (blurBackgroundSwEnable != null) {
                        i = R.id.blurBackgroundTvMsg;
                        TextViewExt blurBackgroundTvMsg = (TextViewExt) ViewFinder.find(root, R.id.blurBackgroundTvMsg);
                        if (blurBackgroundTvMsg != null) {
                            i = R.id.cbDark;
                            CheckBox cbDark = (CheckBox) ViewFinder.find(root, R.id.cbDark);
                            if (cbDark != null) {
                                i = R.id.cbLight;
                                CheckBox cbLight = (CheckBox) ViewFinder.find(root, R.id.cbLight);
                                if (cbLight != null) {
                                    i = R.id.ivBlurPreview;
                                    ImageView ivBlurPreview = (ImageView) ViewFinder.find(root, R.id.ivBlurPreview);
                                    if (ivBlurPreview != null) {
                                        i = R.id.ivWallpaperPreview;
                                        ImageView ivWallpaperPreview = (ImageView) ViewFinder.find(root, R.id.ivWallpaperPreview);
                                        if (ivWallpaperPreview != null) {
                                            i = R.id.llContent;
                                            if (((LinearLayout) ViewFinder.find(root, R.id.llContent)) != null) {
                                                i = R.id.llDark;
                                                LinearLayout llDark = (LinearLayout) ViewFinder.find(root, R.id.llDark);
                                                if (llDark != null) {
                                                    i = R.id.llLight;
                                                    LinearLayout llLight = (LinearLayout) ViewFinder.find(root, R.id.llLight);
                                                    if (llLight != null) {
                                                        i = R.id.sbBlurValue;
                                                        BubbleSeekBar sbBlurValue = (BubbleSeekBar) ViewFinder.find(root, R.id.sbBlurValue);
                                                        if (sbBlurValue != null) {
                                                            i = R.id.scrollView;
                                                            ScrollView scrollView = (ScrollView) ViewFinder.find(root, R.id.scrollView);
                                                            if (scrollView != null) {
                                                                i = R.id.statusView;
                                                                if (((StatusView) ViewFinder.find(root, R.id.statusView)) != null) {
                                                                    i = R.id.swAuto;
                                                                    Switch swAuto = (Switch) ViewFinder.find(root, R.id.swAuto);
                                                                    if (swAuto != null) {
                                                                        i = R.id.tvBlurValue;
                                                                        TextViewExt tvBlurValue = (TextViewExt) ViewFinder.find(root, R.id.tvBlurValue);
                                                                        if (tvBlurValue != null) {
                                                                            // The root is cast to RelativeLayout, so a layout
                                                                            // whose root is of another type fails here with
                                                                            // ClassCastException.
                                                                            binding = new DemoScreenHolder((RelativeLayout) root, actionbar, blurBackgroundRlEnable, blurBackgroundSwEnable, blurBackgroundTvMsg, cbDark, cbLight, ivBlurPreview, ivWallpaperPreview, llDark, llLight, sbBlurValue, scrollView, swAuto, tvBlurValue);
                                                                            setContentView(root);
                                                                            // Runs after binding is assigned, because it reads
                                                                            // the check boxes and switch through the holder.
                                                                            updateSwitches();
                                                                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ImageView) binding.iconViewTwo).getLayoutParams();
                                                                            // Integer division: a 1080x2340 screen gives each
                                                                            // preview 360x780 pixels.
                                                                            layoutParams.width = AppContext.context.getWidth() / 3;
                                                                            layoutParams.height = AppContext.context.getHeight() / 3;
                                                                            ((ImageView) binding.iconViewTwo).setLayoutParams(layoutParams);
                                                                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ((ImageView) binding.iconViewOne).getLayoutParams();
                                                                            layoutParams2.width = AppContext.context.getWidth() / 3;
                                                                            layoutParams2.height = AppContext.context.getHeight() / 3;
                                                                            ((ImageView) binding.iconViewOne).setLayoutParams(layoutParams2);
                                                                            // The extra container and title are only made
                                                                            // visible on API 33 and higher; below that they keep
                                                                            // the visibility set in the layout.
                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                ((RelativeLayout) binding.containerView).setVisibility(View.VISIBLE);
                                                                                binding.titleText.setVisibility(View.VISIBLE);
                                                                            }
                                                                            RecyclerViewHelper.setup(binding.scrollView);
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
        // Reached only when one of the lookups returned null; the message names that view's full
        // resource name, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on each resume, so a change made elsewhere while this screen was in the
        // background shows up when the user returns.
        binding.toggleSwitch.setChecked(LauncherSettings.getInstance().isBlurBackgroundEnabled());
        updateBlurValue(true);
    }

    /**
     * With initize true the seek bar is first moved to the stored sample size; with false only the
     * label and the previews are rebuilt, and the seek bar keeps its current position.
     */
    public final void updateBlurValue(boolean initize) {
        if (initize) {
            binding.seekBar.setProgress(LauncherSettings.getInstance().getBlurDownSample());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.settings_display_blur_value_title));
        sb.append(" ");
        sb.append(LauncherSettings.getInstance().getBlurDownSample());
        // Example: a stored sample size of 6 gives the title, then " 6", then the default-value
        // text with 4 filled in; a stored value of 4 gives only the title and " 4".
        if (LauncherSettings.getInstance().getBlurDownSample() != 4) {
            sb.append(" ");
            // The default-value text carries a placeholder for the default sample size.
            sb.append(getString(R.string.settings_display_blur_value_title_default).replace("xxxxxx", "4"));
        }
        ((TextViewExt) binding.footerView).setText(sb);
        try {
            // When no wallpaper bitmap is returned, both previews keep their current images and
            // BlurManager is not updated.
            Bitmap wallpaperBitmap = LauncherUtils.getWallpaperBitmap(this);
            if (wallpaperBitmap != null) {
                ((ImageView) binding.iconViewTwo).setImageBitmap(Bitmap.createBitmap(wallpaperBitmap));
                // The scale factor makes the wallpaper cover a screen reduced by the sample size
                // in both directions. Example: screen 1080x2340 with sample size 4 gives targets
                // of 270x585. For a 1440x2560 wallpaper the factors are 0.1875 and about 0.2285;
                // the larger is taken, giving a scaled size of 329x585. A sample size of 0 would
                // make the integer division throw, and the catch below would receive it.
                float max = Math.max((((float) (AppContext.context.getWidth() / LauncherSettings.getInstance().getBlurDownSample())) * 1.0f) / wallpaperBitmap.getWidth(), (((float) (AppContext.context.getHeight() / LauncherSettings.getInstance().getBlurDownSample())) * 1.0f) / wallpaperBitmap.getHeight());
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, (int) (wallpaperBitmap.getWidth() * max), (int) (wallpaperBitmap.getHeight() * max), true);
                // BlurManager and the blur preview hold the same Bitmap instance.
                BlurManager.get().scaledWallpaper = createScaledBitmap;
                ((ImageView) binding.iconViewOne).setImageBitmap(createScaledBitmap);
            }
        } catch (Exception e) {
            // Any failure while loading or scaling is passed on with the "ivBlurPreview " tag and
            // is not rethrown, so the label above is still updated.
            f_2.x(e, new StringBuilder("ivBlurPreview "));
        }
    }

    /**
     * Copies the dark-mode state into the controls: the two check boxes always hold opposite
     * values.
     */
    public final void updateSwitches() {
        boolean isDarkMode = LauncherSettings.getInstance().isDarkMode();
        ((CheckBox) binding.checkBoxTwo).setChecked(!isDarkMode);
        ((CheckBox) binding.checkBoxOne).setChecked(isDarkMode);
        // A dark-mode value of 2 turns the switch on and disables both check boxes, so they cannot
        // be changed while that value is stored.
        binding.toggleSwitchTwo.setChecked(LauncherSettings.getInstance().getDarkModeValue() == 2);
        ((CheckBox) binding.checkBoxOne).setEnabled(LauncherSettings.getInstance().getDarkModeValue() != 2);
        ((CheckBox) binding.checkBoxTwo).setEnabled(LauncherSettings.getInstance().getDarkModeValue() != 2);
    }
}
