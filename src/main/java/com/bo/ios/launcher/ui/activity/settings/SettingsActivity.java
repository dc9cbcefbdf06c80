/*
 * Builds the launcher's settings screen. onCreate inflates the layout, checks that each required
 * child view exists, wraps them in a SettingsBinding, tints each row icon, primes the haptic
 * switch and requests an ad load. The binding field is the state that later callbacks read, so
 * onResume, refreshCardColors, setClickListeners and getContentView depend on onCreate having
 * assigned it. Each resume re-syncs the notification switch from three live conditions. Row clicks
 * go to SettingsMenuClickListener instances that differ only by an integer selector.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import app.ads.InterstitialAdManager;

import androidx.core.content.ContextCompat;

import callbacks.AdapterListener;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.ui.view.widget.RequestDefault;

import app.ui.widget.BlurDialogAction;

import layouts.SettingsBinding;

import app.settings.LauncherSettings;

import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.NotificationToggleListener;
import app.settings.listeners.SettingsMenuClickListener;

import tasks.TaskRunner;

import app.language.LanguageUtils;

import androidx.viewbinding.ViewBindings;

public class SettingsActivity extends BaseThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until onCreate assigns it; onResume checks for null, while refreshCardColors,
     * setClickListeners and getContentView use it without a check.
     */
    public SettingsBinding binding;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK finishes the activity; any other code or a
        // cancelled result leaves the screen open, and super still receives every result first.
        if (requestCode == 1238) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing fast when a required view is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // The layout is inflated without a parent, so it only becomes the activity's content later
        // through setContentView.
        ImageView alIvIcon = (ImageView) requireView(view, R.id.al_ivIcon);
        // Lookups whose results are thrown away, such as this one and cv0 to cv2, still make
        // onCreate throw if the layout lacks that id, so deleting such an id from the layout
        // without deleting the call breaks startup.
        requireView(view, R.id.assTouch_ivIcon);
        requireView(view, R.id.cv0);
        requireView(view, R.id.cv1);
        requireView(view, R.id.cv2);
        ImageView defaultIvIcon = (ImageView) requireView(view, R.id.default_ivIcon);
        ImageView displayIvIcon = (ImageView) requireView(view, R.id.display_ivIcon);
        ImageView generalIvIcon = (ImageView) requireView(view, R.id.general_ivIcon);
        ImageView hapticFeedbackIvIcon = (ImageView) requireView(view, R.id.hapticFeedback_ivIcon);
        ImageView hideAppIvIcon = (ImageView) requireView(view, R.id.hideApp_ivIcon);
        ImageView homeScreenIvIcon = (ImageView) requireView(view, R.id.homeScreen_ivIcon);
        ImageView iconPackIvIcon = (ImageView) requireView(view, R.id.iconPack_ivIcon);
        ImageView languageIvIcon = (ImageView) requireView(view, R.id.language_ivIcon);
        LinearLayout llContent = (LinearLayout) requireView(view, R.id.llContent);
        ImageView notificationIvIcon = (ImageView) requireView(view, R.id.notification_ivIcon);
        ImageView policyIvIcon = (ImageView) requireView(view, R.id.policy_IvIcon);
        RequestDefault requestDefault = (RequestDefault) requireView(view, R.id.requestDefault);
        ImageView resetDefaultIvIcon = (ImageView) requireView(view, R.id.resetDefault_ivIcon);
        ImageView resetIvIcon = (ImageView) requireView(view, R.id.reset_ivIcon);
        RelativeLayout rlAL = (RelativeLayout) requireView(view, R.id.rlAL);
        RelativeLayout rlAssTouch = (RelativeLayout) requireView(view, R.id.rlAssTouch);
        RelativeLayout rlDefault = (RelativeLayout) requireView(view, R.id.rlDefault);
        RelativeLayout rlDisplay = (RelativeLayout) requireView(view, R.id.rlDisplay);
        RelativeLayout rlGeneral = (RelativeLayout) requireView(view, R.id.rlGeneral);
        requireView(view, R.id.rlHapticFeedback);
        RelativeLayout rlHideApp = (RelativeLayout) requireView(view, R.id.rlHideApp);
        RelativeLayout rlHomeScreen = (RelativeLayout) requireView(view, R.id.rlHomeScreen);
        RelativeLayout rlIconStyle = (RelativeLayout) requireView(view, R.id.rlIconStyle);
        RelativeLayout rlLanguage = (RelativeLayout) requireView(view, R.id.rlLanguage);
        requireView(view, R.id.rlNotification);
        RelativeLayout rlPolicy = (RelativeLayout) requireView(view, R.id.rlPolicy);
        RelativeLayout rlReset = (RelativeLayout) requireView(view, R.id.rlReset);
        RelativeLayout rlResetDefault = (RelativeLayout) requireView(view, R.id.rlResetDefault);
        RelativeLayout rlSearch = (RelativeLayout) requireView(view, R.id.rlSearch);
        RelativeLayout rlSupport = (RelativeLayout) requireView(view, R.id.rlSupport);
        RelativeLayout rlTransformers = (RelativeLayout) requireView(view, R.id.rlTransformers);
        // The inflated root itself must be a ScrollView; any other root type raises
        // ClassCastException here, after all child checks have passed.
        ScrollView root = (ScrollView) view;
        ImageView searchIvIcon = (ImageView) requireView(view, R.id.search_ivIcon);
        ImageView supportIvIcon = (ImageView) requireView(view, R.id.support_IvIcon);
        Switch swHapticFeedback = (Switch) requireView(view, R.id.swHapticFeedback);
        Switch swNotification = (Switch) requireView(view, R.id.swNotification);
        ImageView transformersIvIcon = (ImageView) requireView(view, R.id.transformers_ivIcon);
        // Argument order must match the SettingsBinding constructor; swapping neighbouring
        // arguments of the same type, such as the many RelativeLayout rows, would still compile
        // but bind the wrong rows.
        binding = new SettingsBinding(root, alIvIcon, defaultIvIcon, displayIvIcon, generalIvIcon,
                hapticFeedbackIvIcon, hideAppIvIcon, homeScreenIvIcon, iconPackIvIcon, languageIvIcon,
                llContent, notificationIvIcon, policyIvIcon, requestDefault, resetDefaultIvIcon,
                resetIvIcon, rlAL, rlAssTouch, rlDefault,
                rlDisplay, rlGeneral, rlHideApp, rlHomeScreen,
                rlIconStyle, rlLanguage, rlPolicy, rlReset,
                rlResetDefault, rlSearch, rlSupport, rlTransformers,
                searchIvIcon, supportIvIcon, swHapticFeedback, swNotification, transformersIvIcon);
        // The content is set before tinting. Each icon background must be a GradientDrawable or
        // the casts on the following lines throw, and each icon gets a fixed color written in code
        // rather than taken from a theme.
        setContentView(root);
        ((GradientDrawable) binding.generalIvIcon.getBackground()).setColor(Color.parseColor("#660000"));
        ((GradientDrawable) binding.homeScreenIvIcon.getBackground()).setColor(Color.parseColor("#FF6666"));
        ((GradientDrawable) binding.searchIvIcon.getBackground()).setColor(Color.parseColor("#00FFCC"));
        ((GradientDrawable) binding.alIvIcon.getBackground()).setColor(Color.parseColor("#FFCC00"));
        ((GradientDrawable) binding.iconPackIvIcon.getBackground()).setColor(Color.parseColor("#800080"));
        ((GradientDrawable) binding.displayIvIcon.getBackground()).setColor(Color.parseColor("#3399FF"));
        ((GradientDrawable) binding.transformersIvIcon.getBackground()).setColor(Color.parseColor("#996600"));
        ((GradientDrawable) binding.hideAppIvIcon.getBackground()).setColor(Color.parseColor("#FFCC99"));
        ((GradientDrawable) binding.languageIvIcon.getBackground()).setColor(Color.parseColor("#0000FF"));
        ((GradientDrawable) binding.notificationIvIcon.getBackground()).setColor(Color.parseColor("#AA0000"));
        ((GradientDrawable) binding.hapticFeedbackIvIcon.getBackground()).setColor(Color.parseColor("#006600"));
        ((GradientDrawable) binding.supportIvIcon.getBackground()).setColor(Color.parseColor("#000033"));
        ((GradientDrawable) binding.policyIvIcon.getBackground()).setColor(Color.parseColor("#2c79bd"));
        ((GradientDrawable) binding.defaultIvIcon.getBackground()).setColor(Color.parseColor("#FF99CC"));
        ((GradientDrawable) binding.resetIvIcon.getBackground()).setColor(Color.parseColor("#CC9900"));
        ((GradientDrawable) binding.resetDefaultIvIcon.getBackground()).setColor(Color.parseColor("#0033CC"));
        // The haptic switch starts from the stored preference, with true passed as the fallback
        // value; it is set only once here, while the notification switch is re-synced on every
        // resume.
        binding.swHapticFeedback.setChecked(LauncherSettings.getInstance().get(R.string.pref_key__haptic_feedback, true));
        // Only asks the shared manager to load an ad; nothing in this class displays it.
        InterstitialAdManager.getInstance().loadAd();
    }

    /** Looks up a child view that the layout must contain. */
    private static View requireView(View root, int id) {
        // findChildViewById searches below root for the id; null means the layout lacks it.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The message carries the full resource name, e.g. com.bo.ios.launcher:id/cv0, so the
            // crash points at the missing id.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips all work when binding was never assigned.
        if (binding != null) {
            AdapterListener listener = new AdapterListener(22, this);
            // Each resume schedules a new BlurDialogAction through TaskRunner, paired with an
            // AdapterListener that refers back to this activity, so returning to the screen
            // repeats it.
            TaskRunner.execute(new BlurDialogAction(this, listener, 18));
            // The switch is on only when all three hold: badges enabled in settings, notification
            // access granted and the listener's connected flag set. For example, access granted
            // but connected false gives off. Re-reading on resume picks up access changed in
            // system settings while the screen was away.
            if (LauncherSettings.getInstance().isNotificationsBadgeEnabled() && LanguageUtils.hasNotificationAccess(this) && NotificationListenerExt.connected) {
                // setChecked notifies an attached OnCheckedChangeListener when the state actually
                // changes, so the NotificationToggleListener set in setClickListeners can fire
                // from this sync as well as from taps.
                binding.swNotification.setChecked(true);
            } else {
                binding.swNotification.setChecked(false);
            }
        }
    }

    @Override
    public final void refreshCardColors() {
        super.refreshCardColors();
        // In dark mode the request-default card gets the base card color and dark text. In light
        // mode only the label color changes, so the background keeps whatever it already had, such
        // as the color from an earlier dark pass.
        if (LauncherSettings.getInstance().isDarkMode()) {
            int card_bg = cardBackgroundColor();
            binding.requestDefault.setBackgroundColor(card_bg);
            binding.requestDefault.binding.labelView.setTextColor(ContextCompat.getColor(this, R.color.Dark_TextColor));
        } else {
            binding.requestDefault.binding.labelView.setTextColor(ContextCompat.getColor(this, R.color.Light_TextColor));
        }
    }

    @Override
    public final void setClickListeners() {
        // Each row gets its own SettingsMenuClickListener, and the integer is the only difference.
        // Values 0 to 14 are each used once, so the row-to-number mapping must stay in step with
        // how SettingsMenuClickListener reads it.
        binding.rlGeneral.setOnClickListener(new SettingsMenuClickListener(this, 0));

        binding.rlHomeScreen.setOnClickListener(new SettingsMenuClickListener(this, 6));
        binding.rlSearch.setOnClickListener(new SettingsMenuClickListener(this, 7));
        binding.rlAL.setOnClickListener(new SettingsMenuClickListener(this, 8));
        binding.rlIconStyle.setOnClickListener(new SettingsMenuClickListener(this, 9));
        binding.rlDisplay.setOnClickListener(new SettingsMenuClickListener(this, 10));
        binding.rlTransformers.setOnClickListener(new SettingsMenuClickListener(this, 11));
        binding.rlAssTouch.setOnClickListener(new SettingsMenuClickListener(this, 12));
        binding.rlHideApp.setOnClickListener(new SettingsMenuClickListener(this, 13));
        binding.rlLanguage.setOnClickListener(new SettingsMenuClickListener(this, 14));
        // Both switches share NotificationToggleListener, told apart by 0 for notifications and 1
        // for haptic feedback.
        binding.swNotification.setOnCheckedChangeListener(new NotificationToggleListener(this, 0));
        binding.swHapticFeedback.setOnCheckedChangeListener(new NotificationToggleListener(this, 1));
        binding.rlSupport.setOnClickListener(new SettingsMenuClickListener(this, 1));

        binding.rlPolicy.setOnClickListener(new SettingsMenuClickListener(this, 2));
        binding.rlDefault.setOnClickListener(new SettingsMenuClickListener(this, 3));
        binding.rlReset.setOnClickListener(new SettingsMenuClickListener(this, 4));
        binding.rlResetDefault.setOnClickListener(new SettingsMenuClickListener(this, 5));
    }

    @Override
    public final View getContentView() {
        // Returns the inner LinearLayout rather than the ScrollView root, so callers of this
        // override get the column of rows, not the scrolling container.
        return binding.llContent;
    }

}
