/*
 * Shows a full-screen overlay window that holds a help card. The constructor inflates the layout,
 * and if any required child is absent it throws naming that child. It then builds HelpBinding,
 * adds itself as a window and wires the clicks. Tapping the background or the confirm text calls
 * dismiss. dismiss runs once: it stores false under settingKey and slides the card down, and
 * AnimatorCallbackAdapter handles the end of the slide.
 */
package app.touch;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.view.floating.FloatingHelpHeader;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeClickListener;
import app.settings.LauncherSettings;
import app.ui.widget.AnimatorCallbackAdapter;
import app.ui.widget.HelpBinding;
import logging.Logger2;
import views.ViewFinder;

public final class HelpOverlayView extends FrameLayout {

    public static final int INITIAL_STATE = 0;

    public final HelpBinding binding;

    public WindowManager windowManager;

    /**
     * The settings key written as false on dismiss. dismissed makes any repeat dismiss do nothing.
     */
    public int settingKey = 0;
    public boolean dismissed = false;


    public HelpOverlayView(AccessibilityServiceExt ass) {
        super(ass);
        // The layout is inflated without a parent, then added below as a MATCH_PARENT child of
        // this frame.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.floating_view_help, null, false);
        FrameLayout root = (FrameLayout) view;
        // Id of the first required view that could not be found
        int missingId = R.id.header;
        // Before each lookup, missingId is set to the id about to be searched, so the first null
        // leaves the name of that view.
        FloatingHelpHeader header = (FloatingHelpHeader) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.llContent;
            LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContent);
            if (llContent != null) {
                missingId = R.id.tvGotIt;
                TextViewExt tvGotIt = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvGotIt);
                if (tvGotIt != null) {
                    missingId = R.id.tvMsg;
                    TextViewExt tvMsg = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg);
                    if (tvMsg != null) {
                        missingId = R.id.tvTitle;
                        TextViewExt tvTitle = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            binding = new HelpBinding(root, root, header, llContent, tvGotIt, tvMsg, tvTitle, 4);
                            addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                            // TYPE_ACCESSIBILITY_OVERLAY exists only from API 22 (LOLLIPOP_MR1),
                            // so older releases use TYPE_PHONE.
                            // NOT_FOCUSABLE lets key input reach the windows below.
                            WindowManager.LayoutParams lp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                                    ? new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                    PixelFormat.TRANSLUCENT)
                                    : new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.TYPE_PHONE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                    PixelFormat.TRANSLUCENT);

                            // If adding the window fails, the error is logged and the constructor
                            // returns before any click listeners are set.
                            try {
                                getWindowManager().addView(this, lp);
                            } catch (Exception e) {
                                Logger2.error(e);
                                return;
                            }

                            // The card has its own listener, so taps on it reach that listener
                            // rather than the dismissing root.
                            binding.rootFrame.setOnClickListener(new HelpClickListener(this, 0));
                            binding.llContent.setOnClickListener(new HomeClickListener(15));
                            binding.tvGotIt.setOnClickListener(new HelpClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public final void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;

        LauncherSettings.getInstance().put(settingKey, false);

        // Translating by its own height moves the card down by its full height. Adapter code 12
        // runs when the slide ends.
        binding.llContent.animate().translationY(binding.llContent.getHeight()).setListener(new AnimatorCallbackAdapter(12, this)).start();
    }
}
