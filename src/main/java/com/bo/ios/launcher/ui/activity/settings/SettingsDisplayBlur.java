/*
 * Lets the user choose whether the blur background comes from the device wallpaper or from a
 * custom image. onCreate checks and binds the required views and sizes both preview cards to a
 * third of the screen. It then shows the device wallpaper and the saved custom image, marks the
 * selected card with updateLayout, and registers a GetContent picker whose launcher is published
 * in the static pickerLauncher. onDestroy withdraws that launcher only if it still belongs to this
 * instance. The current choice is read from LauncherSettings.getBlurBackgroundType(), and
 * setupListeners attaches click listeners to the two cards.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.f_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;

import helpers.RecyclerViewHelper;

import androidx.activity.result.contract.ActivityResultContracts;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.BlurClickListener;
import app.settings.listeners.IndexedOwnerRef;

import result.ResultCallback;

import core.AppContext;

import views.ViewFinder;

import app.ui.binding.SettingsDisplayBlurBinding;

import app.settings.LauncherSettings;

public class SettingsDisplayBlur extends BaseThemedActivity {

    /**
     * Static; each onCreate replaces it with one created for the newest activity, and onDestroy
     * clears it if it still belongs to the activity being destroyed.
     */
    public static ActivityResultLauncher pickerLauncher;

    /**
     * Kept per instance so that onDestroy can tell whether the static pickerLauncher still points
     * at this activity's launcher.
     */
    private ActivityResultLauncher ownLauncher;

    /**
     * Assigned only at the end of a successful onCreate; updateLayout, loadCustomWallpaper and
     * setupListeners all read it.
     */
    public SettingsDisplayBlurBinding binding;

    @Override
    public final void setupListeners() {
        binding.actionbar.setSettingsChildActionbarListener(new IndexedOwnerRef(this, 6));
        // Both cards share BlurClickListener; index 0 goes with the device card and index 1 with
        // the custom card.
        binding.cvDevice.setOnClickListener(new BlurClickListener(this, 0));
        binding.cvCustom.setOnClickListener(new BlurClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent so that the views can be checked before the root is installed.
        View root = getLayoutInflater().inflate(R.layout.activity_settings_display_blur, null, false);
        // Each required view is looked up in turn; i holds the id reported if one is missing.
        int i = R.id.actionbar;
        SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.find(root, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.banner;
            Banner banner = (Banner) ViewFinder.find(root, R.id.banner);
            if (banner != null) {
                i = R.id.customIvCheck;
                ImageView customIvCheck = (ImageView) ViewFinder.find(root, R.id.customIvCheck);
                if (customIvCheck != null) {
                    i = R.id.cvCustom;
                    CardView cvCustom = (CardView) ViewFinder.find(root, R.id.cvCustom);
                    if (cvCustom != null) {
                        i = R.id.cvDevice;
                        CardView cvDevice = (CardView) ViewFinder.find(root, R.id.cvDevice);
                        if (cvDevice != null) {
                            i = R.id.deviceIvCheck;
                            ImageView deviceIvCheck = (ImageView) ViewFinder.find(root, R.id.deviceIvCheck);
                            if (deviceIvCheck != null) {
                                i = R.id.ivCustom;
                                ImageView ivCustom = (ImageView) ViewFinder.find(root, R.id.ivCustom);
                                if (ivCustom != null) {
                                    i = R.id.ivDevivce;
                                    ImageView ivDevivce = (ImageView) ViewFinder.find(root, R.id.ivDevivce);
                                    if (ivDevivce != null) {
                                        i = R.id.llContent;
                                        LinearLayout ll = (LinearLayout) ViewFinder.find(root, R.id.llContent);
                                        if (ll != null) {
                                            i = R.id.pb;
                                            ProgressBar pb = (ProgressBar) ViewFinder.find(root, R.id.pb);
                                            if (pb != null) {
                                                i = R.id.rlCustom;
                                                RelativeLayout rlCustom = (RelativeLayout) ViewFinder.find(root, R.id.rlCustom);
                                                if (rlCustom != null) {
                                                    i = R.id.rlDevice;
                                                    RelativeLayout rlDevice = (RelativeLayout) ViewFinder.find(root, R.id.rlDevice);
                                                    if (rlDevice != null) {
                                                        i = R.id.scrollView;
                                                        ScrollView scrollView = (ScrollView) ViewFinder.find(root, R.id.scrollView);
                                                        if (scrollView != null) {
                                                            i = R.id.statusView;
                                                            StatusView statusView = (StatusView) ViewFinder.find(root, R.id.statusView);
                                                            if (statusView != null) {
                                                                i = R.id.tvCustom;
                                                                TextViewExt tvCustom = (TextViewExt) ViewFinder.find(root, R.id.tvCustom);
                                                                if (tvCustom != null) {
                                                                    i = R.id.tvDevice;
                                                                    TextViewExt tvDevice = (TextViewExt) ViewFinder.find(root, R.id.tvDevice);
                                                                    if (tvDevice != null) {
                                                                        // The root is cast to RelativeLayout, so a layout
                                                                        // whose root is of another type fails here with
                                                                        // ClassCastException.
                                                                        binding = new SettingsDisplayBlurBinding((RelativeLayout) root, actionbar, banner, customIvCheck, cvCustom, cvDevice, deviceIvCheck, ivCustom, ivDevivce, ll, pb, rlCustom, rlDevice, scrollView, statusView, tvCustom, tvDevice);
                                                                        setContentView(root);
                                                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cvDevice.getLayoutParams();
                                                                        // Integer division: a 1080x2340 screen makes each
                                                                        // card 360x780 pixels.
                                                                        layoutParams.width = AppContext.context.getWidth() / 3;
                                                                        layoutParams.height = AppContext.context.getHeight() / 3;
                                                                        binding.cvDevice.setLayoutParams(layoutParams);
                                                                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.cvCustom.getLayoutParams();
                                                                        layoutParams2.width = AppContext.context.getWidth() / 3;
                                                                        layoutParams2.height = AppContext.context.getHeight() / 3;
                                                                        binding.cvCustom.setLayoutParams(layoutParams2);
                                                                        try {
                                                                            // Any exception from reading the system wallpaper is
                                                                            // caught and passed on with a tag, so the screen
                                                                            // still opens, with the device preview left empty.
                                                                            binding.ivDevice.setImageDrawable(WallpaperManager.getInstance(AppContext.context).getDrawable());
                                                                        } catch (Exception e) {
                                                                            f_2.x(e, new StringBuilder("device "));
                                                                        }
                                                                        // Runs after binding is assigned, because both calls
                                                                        // reach the views through it.
                                                                        updateLayout();
                                                                        loadCustomWallpaper();
                                                                        RecyclerViewHelper.setup(binding.scrollView);
                                                                        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
                                                                        // Registration happens inside onCreate because
                                                                        // AndroidX only accepts registerForActivityResult
                                                                        // before the activity reaches the started state.
                                                                        ownLauncher = registerForActivityResult(contract, new ResultCallback(1, this));
                                                                        // Overwrites any launcher published by an earlier
                                                                        // instance, so the newest activity's picker is the
                                                                        // one exposed.
                                                                        pickerLauncher = ownLauncher;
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
        // Reached only when one of the lookups returned null; the message names that view's
        // resource from i.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        // Example: instance A publishes its launcher and instance B then replaces it. When A is
        // destroyed the identities differ, so B's launcher stays published.
        if (pickerLauncher == ownLauncher) {
            pickerLauncher = null;
        }
        ownLauncher = null;
        super.onDestroy();
    }

    /**
     * A blur background type of 1 selects the device card; any other stored value selects the
     * custom card.
     */
    public final void updateLayout() {
        if (LauncherSettings.getInstance().getBlurBackgroundType() == 1) {
            // The selected card gets primary-coloured shadows; the other card gets the default
            // black ones back.
            if (Build.VERSION.SDK_INT >= 28) {
                binding.cvDevice.setOutlineAmbientShadowColor(ColorCompat.getColor(this, R.color.colorPrimary));
                binding.cvDevice.setOutlineSpotShadowColor(ColorCompat.getColor(this, R.color.colorPrimary));
                binding.cvCustom.setOutlineAmbientShadowColor(Color.BLACK);
                binding.cvCustom.setOutlineSpotShadowColor(Color.BLACK);
            }
            binding.deviceIvCheck.setVisibility(View.VISIBLE);
            binding.customIvCheck.setVisibility(View.GONE);
            return;
        }
        // Outline shadow colours can only be set on API 28 and higher; on older versions only the
        // check marks show which card is selected.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.cvCustom.setOutlineAmbientShadowColor(ColorCompat.getColor(this, R.color.colorPrimary));
            binding.cvCustom.setOutlineSpotShadowColor(ColorCompat.getColor(this, R.color.colorPrimary));
            binding.cvDevice.setOutlineAmbientShadowColor(Color.BLACK);
            binding.cvDevice.setOutlineSpotShadowColor(Color.BLACK);
        }
        // Exactly one check mark is visible after either branch.
        binding.deviceIvCheck.setVisibility(View.GONE);
        binding.customIvCheck.setVisibility(View.VISIBLE);
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, which
     * clears the preview instead of throwing; any other exception is caught and passed on with a
     * tag.
     */
    public final void loadCustomWallpaper() {
        try {
            binding.ivCustom.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/wallpaper/custom.jpg"));
        } catch (Exception e) {
            f_2.x(e, new StringBuilder("device "));
        }
    }
}
