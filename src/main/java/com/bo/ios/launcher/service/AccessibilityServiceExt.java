/*
 * Accessibility service that owns the floating touch button and the touch panel overlay, and turns
 * numbered actions into global actions, volume changes or activity launches. On connect it
 * publishes itself in the static instance and creates the button if the setting allows; on destroy
 * it tears both down and clears instance. showTouchPanel inflates and binds the panel layout,
 * sizes it to the screen and adds it as an overlay window, and removeTouchPanel runs first so
 * panels do not stack. A screenshot request is stored in pendingAction and carried out only when
 * performPendingAction runs, which closeTouchPanel calls directly when no panel is open.
 */
package com.bo.ios.launcher.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.RenewBlurBackgroundActivity;
import com.bo.ios.launcher.ui.view.floating.TouchPanelChild;

import app.eltafen.HomeClickListener;
import core.AppContext;
import folders.FolderListener;
import app.launcher.util.LauncherUtils;
import logging.Logger2;
import app.settings.LauncherSettings;
import app.touch.FloatingTouchButton;
import app.touch.HelpOverlayView;
import app.touch.TouchButtonAnimEndListener;
import app.touch.TouchPanel;
import app.touch.TouchPanelClickListener;
import app.touch.TouchPanelEnterRunnable;
import app.ui.binding.TouchPanelBinding;
import views.ViewFinder;

public class AccessibilityServiceExt extends AccessibilityService {
    /**
     * Set in onServiceConnected and cleared in onDestroy, so it is null before connection and
     * after destruction.
     */
    public static AccessibilityServiceExt instance;
    /**
     * The panel most recently built by showTouchPanel, or null once removeTouchPanel has run.
     */
    public TouchPanel touchPanel;
    /**
     * Fetched lazily from WINDOW_SERVICE by each method that adds or removes an overlay, then
     * reused.
     */
    public WindowManager windowManager;
    /**
     * Created by initTouchButton only when the touch setting is on; destroyed and cleared in
     * onDestroy.
     */
    public FloatingTouchButton touchButton;
    /**
     * The latest help overlay; showHelpHeader removes and replaces any earlier one.
     */
    public HelpOverlayView helpPopup;
    /**
     * Action to run after the panel closes, with 0 meaning none; only case 13 of performAction
     * sets it (to 14), and performPendingAction resets it to 0.
     */
    public int pendingAction;

    /**
     * Publishes the static instance, then tries to create the floating button, which does nothing
     * if one exists or the setting is off.
     */
    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        Logger2.debug("AccessibilityServiceExt onServiceConnected");
        instance = this;
        initTouchButton();
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent e) {
        // Events are only logged; no behaviour depends on them.
        Logger2.debug("AccessibilityServiceExt onAccessibilityEvent " + e.getAction());
    }

    @Override
    public final void onInterrupt() {
        Logger2.debug("AccessibilityServiceExt onInterrupt");
    }

    @Override
    public final void onDestroy() {
        Logger2.debug("AccessibilityServiceExt onDestroy");
        // The button is destroyed and the panel removed before instance is cleared and the
        // superclass finishes.
        if (touchButton != null) {
            touchButton.destroy();
            touchButton = null;
        }
        removeTouchPanel();
        instance = null;
        super.onDestroy();
    }

    /**
     * Dispatches on x_action - 1, so each case label is one below the incoming code: an x_action
     * of 3 hits case 2 and performs Back, and 17 hits case 16 and opens the blur background
     * screen. Codes below 2 or above 17 reach default and do nothing. Cases 1, 3 and 4 rebuild the
     * panel with different flag pairs. Cases 2, 9, 10, 14, 15 and 16 leave the panel as it is,
     * while the other system actions call closeTouchPanel afterwards.
     */
    public final void performAction(int x_action) {
        switch (x_action - 1) {
            case 1:
                showTouchPanel(false, false);
                break;
            case 2:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case 3:
                showTouchPanel(true, false);
                break;
            case 4:
                showTouchPanel(false, true);
                break;
            case 5:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                closeTouchPanel();
                break;
            case 6:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                closeTouchPanel();
                break;
            case 7:
                // The launcher's own home navigation is tried first; the global Home action is
                // used only when it returns false.
                if (!LauncherUtils.goToHomeScreen(this)) {
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                }
                closeTouchPanel();
                break;
            case 8:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                closeTouchPanel();
                break;
            case 9:
                //hiển thị thanh chỉnh âm lượng
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Raises the volume one step with the system UI and a sound; the panel is not
                // closed.
                am.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case 10:
                //hiển thị thanh chỉnh âm lượng
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case 11:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                closeTouchPanel();
                break;
            case 12:
                // The global lock-screen action needs API 28; older systems get a short toast
                // instead, and the panel is closed either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                } else {
                    Toast.makeText(this,
                                   R.string.do_not_support_function,
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                closeTouchPanel();
                break;
            // 14 is the only pendingAction value performPendingAction has a branch for; any other
            // non-zero value would just be reset to 0 there.
            case 13:
                // screenshot is taken once the panel has been closed
                pendingAction = 14;
                //yêu cầu xóa panel
                closeTouchPanel();
                break;
            case 14:
                // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23, so older systems show a toast
                // instead, here and in case 15.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am.adjustVolume(AudioManager.ADJUST_MUTE,
                                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                } else {
                    Toast.makeText(this,
                                   R.string.do_not_support_function,
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                break;
            case 15:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am.adjustVolume(AudioManager.ADJUST_UNMUTE,
                                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                } else {
                    Toast.makeText(this,
                                   R.string.do_not_support_function,
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                break;
            case 16:
                Intent intent = new Intent(this, RenewBlurBackgroundActivity.class);
                // Started from a service context, so the activity needs its own task via
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //Thực hiện pending action sau khi tắt panel touch
    public final void performPendingAction() {
        // With nothing pending, the method returns at once and the field stays 0.
        if (pendingAction == 0) {
            return;
        }
        // Only 14 is handled; any other value skips the switch and is cleared below.
        switch (pendingAction) {
            case 14:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The floating button is hidden before the global screenshot is requested, and
                    // a runnable is posted on it for 3000 ms later; without a button the
                    // screenshot is still requested.
                    if (touchButton != null) {
                        touchButton.setVisibility(View.GONE);
                        touchButton.postDelayed(new androidx.activity.b_2(8, this), 3000);
                    }
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                } else {
                    // Uses the static instance as context; below API 28 only a toast is shown.
                    Toast.makeText(instance,
                                   R.string.do_not_support_function,
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                break;
        }
        // Cleared after handling, so one request yields at most one screenshot.
        pendingAction = 0;
    }

    public final void showTouchPanel(boolean favoriteShortcutHelper, boolean performDefaultActionHelper) {
        // Any existing panel window is removed first, so repeated calls do not stack panels.
        removeTouchPanel();
        FolderListener listener = new FolderListener(20, this);
        TouchPanel touchPanelVar = new TouchPanel(this);
        // The new panel starts idle on page 0, with no touch position and editing off.
        touchPanelVar.isAnimating = false;
        touchPanelVar.touchDownX = 0;
        touchPanelVar.touchDownY = 0;
        touchPanelVar.currentPage = 0;
        touchPanelVar.isEditing = false;
        touchPanelVar.listener = listener;

        View view = ((LayoutInflater) touchPanelVar.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.floating_view_touch_panel, null, false);
        TouchPanelBinding binding = null;
        int id;
        // Each required child is looked up in order, and the first one missing breaks out of the
        // block, leaving binding null and id set to that view's ID. For example, if childFavorite3
        // is absent, lookups stop there and the exception below names childFavorite3. Several
        // views are only checked for presence and are not passed to the binding.
        missingId:
        {
            id = R.id.chilDeviceNull;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDevice;
            TouchPanelChild childDevice = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childDevice == null) break missingId;
            id = R.id.childDeviceLock;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDeviceMute;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDevicePower;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDeviceScreenShot;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDeviceUnMute;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDeviceVolumeDown;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childDeviceVolumeUp;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childFavorite;
            TouchPanelChild childFavorite = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite == null) break missingId;
            id = R.id.childFavorite0;
            TouchPanelChild childFavorite0 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite0 == null) break missingId;
            id = R.id.childFavorite1;
            TouchPanelChild childFavorite1 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite1 == null) break missingId;
            id = R.id.childFavorite2;
            TouchPanelChild childFavorite2 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite2 == null) break missingId;
            id = R.id.childFavorite3;
            TouchPanelChild childFavorite3 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite3 == null) break missingId;
            id = R.id.childFavorite4;
            TouchPanelChild childFavorite4 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite4 == null) break missingId;
            id = R.id.childFavorite5;
            TouchPanelChild childFavorite5 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite5 == null) break missingId;
            id = R.id.childFavorite6;
            TouchPanelChild childFavorite6 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite6 == null) break missingId;
            id = R.id.childFavorite7;
            TouchPanelChild childFavorite7 = (TouchPanelChild) ViewFinder.findChildViewById(view, id);
            if (childFavorite7 == null) break missingId;
            id = R.id.childHome;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childNotification;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childQuickSettings;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.childRecent;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.clDevice;
            ConstraintLayout clDevice = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clDevice == null) break missingId;
            id = R.id.clFavorite;
            ConstraintLayout clFavorite = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clFavorite == null) break missingId;
            id = R.id.clHome;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.deleteFavorite0;
            ImageView deleteFavorite0 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite0 == null) break missingId;
            id = R.id.deleteFavorite1;
            ImageView deleteFavorite1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite1 == null) break missingId;
            id = R.id.deleteFavorite2;
            ImageView deleteFavorite2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite2 == null) break missingId;
            id = R.id.deleteFavorite3;
            ImageView deleteFavorite3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite3 == null) break missingId;
            id = R.id.deleteFavorite4;
            ImageView deleteFavorite4 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite4 == null) break missingId;
            id = R.id.deleteFavorite5;
            ImageView deleteFavorite5 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite5 == null) break missingId;
            id = R.id.deleteFavorite6;
            ImageView deleteFavorite6 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite6 == null) break missingId;
            id = R.id.deleteFavorite7;
            ImageView deleteFavorite7 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deleteFavorite7 == null) break missingId;
            id = R.id.device_ivBack;
            ImageView deviceIvBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (deviceIvBack == null) break missingId;
            id = R.id.favorite_ivBack;
            ImageView favoriteIvBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (favoriteIvBack == null) break missingId;
            // The inflated root is cast to FrameLayout and passed as both the first and the last
            // binding argument.
            FrameLayout root = (FrameLayout) view;
            id = R.id.guideLineHori;
            if (ViewFinder.findChildViewById(view, id) == null) break missingId;
            binding = new TouchPanelBinding(root, childDevice, childFavorite, childFavorite0,
                                            childFavorite1, childFavorite2, childFavorite3, childFavorite4,
                                            childFavorite5, childFavorite6, childFavorite7, clDevice,
                                            clFavorite, deleteFavorite0, deleteFavorite1, deleteFavorite2,
                                            deleteFavorite3, deleteFavorite4, deleteFavorite5,
                                            deleteFavorite6, deleteFavorite7, deviceIvBack,
                                            favoriteIvBack, root);
        }
        if (binding == null) {
            // getResourceName turns the ID left by the failed lookup into its resource name for
            // the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        touchPanelVar.binding = binding;

        // The home block is square: three child widths plus padding on both sides, so a 60 px
        // child width and 10 px padding give 180 + 20 = 200 px each way, centred in the panel.
        int childrenWidth = touchPanelVar.getResources()
                .getDimensionPixelSize(R.dimen.touch_panel_child_width) * 3;
        int homeSize = touchPanelVar.getResources()
                .getDimensionPixelSize(R.dimen.touch_panel_home_padding) * 2 + childrenWidth;
        FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(homeSize, homeSize);
        homeParams.gravity = Gravity.CENTER;
        touchPanelVar.addView(binding.rootView, homeParams);
        // The inner layouts get HomeClickListener with codes 16, 17 and 18, while the panel
        // itself, the favorite and device entries and their back buttons get
        // TouchPanelClickListener with codes 0 to 4.
        binding.rootView.setOnClickListener(new HomeClickListener(16));
        touchPanelVar.setOnClickListener(new TouchPanelClickListener(touchPanelVar, 0));
        binding.childFavorite.setOnClickListener(new TouchPanelClickListener(touchPanelVar, 1));
        binding.clFavorite.setOnClickListener(new HomeClickListener(17));
        binding.favoriteIvBack.setOnClickListener(new TouchPanelClickListener(touchPanelVar, 2));
        binding.childDevice.setOnClickListener(new TouchPanelClickListener(touchPanelVar, 3));
        binding.clDevice.setOnClickListener(new HomeClickListener(18));
        binding.deviceIvBack.setOnClickListener(new TouchPanelClickListener(touchPanelVar, 4));

        // The field is set before the window is added, so it refers to this panel even if addView
        // fails below.
        touchPanel = touchPanelVar;
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        // The panel's start point is the floating button's current position, stored on the panel
        // and also passed to the enter runnable.
        float x = touchButton.getX();
        float y = touchButton.getY();
        touchPanel.startX = x;
        touchPanel.startY = y;
        WindowManager.LayoutParams params;
        int widthPx = AppContext.screenSize.getWidth();
        int heightPx = AppContext.screenSize.getHeight();
        // In any orientation other than portrait, the two screen dimensions are swapped, e.g.
        // 1080x2340 becomes a 2340x1080 window; with no Resources the values stay as read.
        if (touchPanel.getResources() != null) {
            if (touchPanel.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                widthPx = AppContext.screenSize.getHeight();
                heightPx = AppContext.screenSize.getWidth();
            }
        }

        // TYPE_ACCESSIBILITY_OVERLAY is available from API 22 and needs no overlay permission for
        // an accessibility service; earlier releases use TYPE_PHONE. Both windows are full size,
        // non-focusable and translucent, and may extend past the screen bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            params = new WindowManager.LayoutParams(widthPx,
                                                    heightPx,
                                                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(widthPx,
                                                    heightPx,
                                                    WindowManager.LayoutParams.TYPE_PHONE,
                                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                                    PixelFormat.TRANSLUCENT);
        }

        // If adding fails, the error is logged and the enter runnable is never posted, while
        // touchPanel still points to the panel that was not added.
        try {
            windowManager.addView(touchPanel, params);
        } catch (Exception ignore) {
            Logger2.error(ignore);
            return;
        }


        // Posting defers the enter step to a later turn of the main thread's queue, after addView
        // has returned; the runnable gets the start point and both flags passed in.
        touchPanel.post(new TouchPanelEnterRunnable(x,
                                                    y,
                                                    touchPanel,
                                                    favoriteShortcutHelper,
                                                    performDefaultActionHelper));
    }

    public final void closeTouchPanel() {
        Logger2.info("closeTouchPanel " + touchPanel);

        // With a panel open, closing is left to the panel's own close(). Without one, the button
        // is shown again and any pending action runs at once, so a screenshot request still
        // completes.
        if (touchPanel != null) {
            touchPanel.close();
        } else {
            //nếu ko có panel thì vẽ lại nút nổi
            if (touchButton != null) {
                touchButton.show();
            }
            performPendingAction();
        }
    }

    public final void removeTouchPanel() {
        // Any removal error, such as a view that was never attached, is swallowed, and the field
        // is cleared regardless.
        if (touchPanel != null) {
            try {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                }
                windowManager.removeView(touchPanel);
            } catch (Exception ignore) {
            }
            touchPanel = null;
        }
    }

    public final void initTouchButton() {

        // Logs the setting and the current button before the early return, so every call is
        // logged.
        Logger2.debug("addTouchButton " +
                  LauncherSettings.getInstance()
                                  .get(R.string.pref_key__ass_touch_enable,
                                       false) + "   " + touchButton);

        // A second call while a button exists keeps the current button and creates no other.
        if (touchButton != null) {
            return;
        }

        // The setting defaults to false, so no button is created until it is turned on.
        if (LauncherSettings.getInstance()
                            .get(R.string.pref_key__ass_touch_enable,
                                 false)) {
            touchButton = new FloatingTouchButton(this);
        }
    }

    public final void hideTouchButton() {
        if (touchButton != null) {
            // The pending dim callback is cancelled so it does not run during the fade.
            touchButton.removeCallbacks(touchButton.dimRunnable);
            // Fades alpha to 0; TouchButtonAnimEndListener receives the button and code 2 to act
            // when the fade ends.
            touchButton.animate()
                       .alpha(0.0f)
                       .setListener(new TouchButtonAnimEndListener(touchButton, 2))
                       .start();
        }
    }

    public final void showHelpHeader(String title,
                        String content,
                        float[] position,
                        boolean drawArrow,
                        int setting_key) {
        // An earlier help overlay is detached and dropped first; errors from a view that was not
        // attached are ignored.
        if (helpPopup != null) {
            try {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                }
                windowManager.removeView(helpPopup);
            } catch (Exception ignore) {
            }
            helpPopup = null;
        }

        helpPopup = new HelpOverlayView(this);
        helpPopup.settingKey = setting_key;
        helpPopup.binding.title.setText(title);
        helpPopup.binding.content.setText(content);
        // position must hold at least two values: [0] shifts the header horizontally and [1] the
        // container vertically, e.g. {120, 400} moves the header 120 px right and the container
        // 400 px down.
        helpPopup.binding.header.setTranslationX(position[0]);
        helpPopup.binding.container.setTranslationY(position[1]);
        // The header is shown only when drawArrow is true.
        helpPopup.binding.header.setVisibility(!drawArrow ? View.GONE : View.VISIBLE);
    }
}
