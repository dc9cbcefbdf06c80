/*
 * Shows a confirmation screen for a pin request from LauncherApps, covering both shortcuts and app
 * widgets. onCreate inflates the layout, checks that each required view exists, then reads the
 * PinItemRequest from the launching intent; onNewIntent reads it again from each new intent.
 * bindShortcut and bindWidget fill the title, label and image and choose which image view is
 * visible; both read pinRequest, so it must be set before either runs. Dismissal fades the root
 * out once, guarded by dismissing, and onDestroy clears the held references.
 */
package com.bo.ios.launcher.ui.activity;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.eltafen.ConfirmPinClickListener;
import app.eltafen.HomeClickListener;
import app.settings.LauncherSettings;
import app.ui.binding.RequestQueue;
import app.ui.widget.AnimatorCallbackAdapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

import base.BaseActivity2;

import logging.Logger2;

import views.ViewFinder;

/**
 * PinItemRequest and the confirm-pin actions are API 26 features; the annotation only silences
 * lint and adds no runtime version check.
 */
@TargetApi(26)
public class ConfirmPinActivity extends BaseActivity2 {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public LauncherApps.PinItemRequest pinRequest = null;
    public ShortcutInfo shortcutInfo;
    public AppWidgetProviderInfo widgetInfo;

    public Drawable previewIcon = null;
    /**
     * Starts empty, is overwritten by whichever bind runs, and becomes null in onDestroy.
     */
    public String label = "";

    /**
     * True from the first animateDismiss call until onDestroy, so the fade-out starts at most
     * once.
     */
    public boolean dismissing = false;

    /**
     * Holds the views found in onCreate; all later code reaches them through this object, so it
     * stays null until every view check passes.
     */
    public RequestQueue binding;

    @Override
    public final void onBackPressed() {
        animateDismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so the root becomes the content view only
        // after the checks below succeed.
        View root = getLayoutInflater().inflate(R.layout.activity_confirm_shortcut, null, false);
        // id of the first view missing from the layout
        int missingId = R.id.cvBg;
        // Each lookup sits inside the previous one; at the first null, missingId is set to that
        // view's id and control falls through to the throw at the end. Example: if tvAdd is
        // absent, missingId becomes R.id.tvAdd and the exception names that resource.
        CardView cvBg = (CardView) ViewFinder.find(root, R.id.cvBg);
        if (cvBg != null) {
            // The root itself is the FrameLayout and is passed to the binding twice.
            FrameLayout rootLayout = (FrameLayout) root;
            ImageView ivIcon = (ImageView) ViewFinder.find(root, R.id.ivIcon);
            if (ivIcon != null) {
                ImageView ivPreviewWidget = (ImageView) ViewFinder.find(root, R.id.ivPreviewWidget);
                if (ivPreviewWidget != null) {
                    ViewLine lineCenter = (ViewLine) ViewFinder.find(root, R.id.lineCenter);
                    if (lineCenter != null) {
                        LinearLayout llContent = (LinearLayout) ViewFinder.find(root, R.id.llContent);
                        if (llContent != null) {
                            TextViewExt tvAdd = (TextViewExt) ViewFinder.find(root, R.id.tvAdd);
                            if (tvAdd != null) {
                                TextViewExt tvCancel = (TextViewExt) ViewFinder.find(root, R.id.tvCancel);
                                if (tvCancel != null) {
                                    TextViewExt tvLabel = (TextViewExt) ViewFinder.find(root, R.id.tvLabel);
                                    if (tvLabel != null) {
                                        TextViewExt tvTitle = (TextViewExt) ViewFinder.find(root, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            binding = new RequestQueue(rootLayout, cvBg, rootLayout, ivIcon,
                                                    ivPreviewWidget, lineCenter, llContent, tvAdd, tvCancel,
                                                    tvLabel, tvTitle);
                                            setContentView(rootLayout);

                                            Logger2.log("AutoConfirmPinActivity onCreate");

                                            // Since && binds tighter than ||, the activity
                                            // finishes when the intent is null or when its action
                                            // is neither the shortcut nor the widget confirm
                                            // action.
                                            if (getIntent() == null || !getIntent().getAction().equals(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                                                    && !getIntent().getAction().equals(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET)) {
                                                Logger2.log("AutoConfirmPinActivity finish step 0");
                                                finish();
                                                return;
                                            }

                                            // getPinItemRequest returns null when the intent
                                            // carries no pin request, which the next check handles
                                            // by finishing.
                                            pinRequest = ((LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE))
                                                    .getPinItemRequest(getIntent());

                                            if (pinRequest == null) {
                                                finish();
                                                return;
                                            }

                                            // A request has one type, so at most one of the two
                                            // binds runs; a request of any other type leaves the
                                            // labels and images unset.
                                            if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                                                bindShortcut();
                                            }

                                            if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
                                                bindWidget();
                                            }

                                            ((TextViewExt) binding.secondaryButton).setOnClickListener(new ConfirmPinClickListener(this, 0));
                                            ((FrameLayout) binding.rootLayout).setOnClickListener(new ConfirmPinClickListener(this, 1));
                                            ((LinearLayout) binding.contentLayout).setOnClickListener(new HomeClickListener(0));
                                            ((TextViewExt) binding.primaryButton).setOnClickListener(new ConfirmPinClickListener(this, 2));
                                            return;
                                        }
                                        // Reached only when tvTitle was not found; the assignments
                                        // below report whichever view failed first.
                                        missingId = R.id.tvTitle;
                                    } else {
                                        missingId = R.id.tvLabel;
                                    }
                                } else {
                                    missingId = R.id.tvCancel;
                                }
                            } else {
                                missingId = R.id.tvAdd;
                            }
                        } else {
                            missingId = R.id.llContent;
                        }
                    } else {
                        missingId = R.id.lineCenter;
                    }
                } else {
                    missingId = R.id.ivPreviewWidget;
                }
            } else {
                missingId = R.id.ivIcon;
            }
        }
        // getResourceName gives the full "package:type/entry" name, so the message identifies the
        // missing view exactly.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void applyDarkMode() {
        // Only dark mode changes the card color; otherwise the color from the layout stays.
        if (LauncherSettings.getInstance().isDarkMode()) {
            ((CardView) binding.cardBackground).setCardBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // After base setup the root fades to full opacity after 240 ms; setListener(null) clears
        // any listener left on the view's reused animator.
        super.onPostCreate(savedInstanceState);

        ((FrameLayout) binding.rootLayout).animate().alpha(1f).setListener(null).setStartDelay(240L).start();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, the action is not checked here, and getIntent() still returns the first
        // intent because setIntent is not called.
        pinRequest = ((LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .getPinItemRequest(intent);

        if (pinRequest == null) {
            finish();
            return;
        }

        if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            bindShortcut();
        }

        if (pinRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            bindWidget();
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping the request, infos and drawable releases them once the screen is gone;
        // dismissing is reset with them.
        pinRequest = null;
        shortcutInfo = null;
        widgetInfo = null;
        previewIcon = null;
        label = null;
        dismissing = false;

        super.onDestroy();
    }

    public final void animateDismiss() {
        // Repeated back presses or taps while the fade runs return here, so only one fade-out and
        // one completion callback happen.
        if (dismissing) {
            return;
        }

        dismissing = true;

        ((FrameLayout) binding.rootLayout).animate().alpha(0f).setListener(new AnimatorCallbackAdapter(3, this)).setStartDelay(0L).start();
    }

    public final void bindShortcut() {
        ((TextViewExt) binding.titleText).setText(R.string.confirm_pin_title_shortcut);

        shortcutInfo = pinRequest.getShortcutInfo();

        // An empty short label falls back to the long label; for a short label of "" and a long
        // label of "Open mail", "Open mail" is shown.
        label = shortcutInfo.getShortLabel().toString();
        if (TextUtils.isEmpty(label)) {
            label = shortcutInfo.getLongLabel().toString();
        }

        ((TextViewExt) binding.labelText).setText(label);

        // The icon is loaded at the screen's own density, so it matches the display.
        previewIcon = ((LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE)).getShortcutIconDrawable(shortcutInfo,
                getResources().getDisplayMetrics().densityDpi);

        ((ImageView) binding.icon).setVisibility(View.VISIBLE);
        ((ImageView) binding.icon).setImageDrawable(previewIcon);
        ((ImageView) binding.previewWidget).setVisibility(View.GONE);
    }

    public final void bindWidget() {
        ((TextViewExt) binding.titleText).setText(R.string.confirm_pin_title_widget);

        widgetInfo = pinRequest.getAppWidgetProviderInfo(this);

        // The widget label is loaded through the package manager from the provider's info.
        label = widgetInfo.loadLabel(getPackageManager());

        ((TextViewExt) binding.labelText).setText(label);

        // The preview is requested at a fixed density rather than the screen density used for
        // shortcut icons.
        previewIcon = widgetInfo.loadPreviewImage(this, 320);

        ((ImageView) binding.icon).setVisibility(View.GONE);
        ((ImageView) binding.previewWidget).setVisibility(View.VISIBLE);
        ((ImageView) binding.previewWidget).setImageDrawable(previewIcon);
    }
}
