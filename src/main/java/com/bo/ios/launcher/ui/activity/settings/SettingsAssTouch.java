/*
 * Builds and drives the assistive touch settings screen. onCreate inflates the layout, looks up
 * each required child view in a fixed order, packs them into a SettingsViewHolder and shows the
 * root. onResume then reloads the enable switch, the idle opacity label and slider, and the titles
 * of the single, double and long press actions from LauncherSettings each time the screen returns.
 * setListeners attaches the listeners that react to edits. Both methods read views through the
 * shared bindings field, so it must already be built when either runs.
 */
package com.bo.ios.launcher.ui.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.service.AccessibilityServiceExt;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;
import com.xw.repo.BubbleSeekBar;

import app.settings.LauncherSettings;
import app.settings.listeners.AssTouchActionClickListener;
import app.settings.listeners.BaseThemedActivity;
import app.settings.listeners.IndexedOwnerRef;
import app.settings.listeners.SettingsSliderListener;

import app.touch.TapAction;

import listeners.SettingsCheckedListener;

import app.concurrent.EnumUtils;

import views.ViewFinder;

import app.ui.binding.SettingsViewHolder;

public class SettingsAssTouch extends BaseThemedActivity {

	public static final int defaultValue = 0;
	/**
	 * Null until onCreate has found every required view; setListeners and onResume use it without
	 * a null check.
	 */
	public SettingsViewHolder bindings;

	/**
	 * The numbers passed here go unchanged into the listener constructors. The three action rows
	 * share one listener type and are told apart only by 0, 1 and 2, so swapping a number swaps
	 * which row triggers which action.
	 */
	@Override
	public final void setListeners() {
		((SettingsActionbar) bindings.settingsList).setSettingsChildActionbarListener(new IndexedOwnerRef(this, 2));

		((Switch) bindings.statusView).setOnCheckedChangeListener(new SettingsCheckedListener(4, this));
		((BubbleSeekBar) bindings.seekBar).setOnProgressChangedListener(
				new SettingsSliderListener(this, 0));
		((RelativeLayout) bindings.profileImage).setOnClickListener(new AssTouchActionClickListener(this, 0));
		((RelativeLayout) bindings.actionContainer).setOnClickListener(new AssTouchActionClickListener(this, 1));
		((RelativeLayout) bindings.navigationLayout).setOnClickListener(new AssTouchActionClickListener(this, 2));
	}

	/**
	 * Everything is reread from LauncherSettings on every resume rather than held in fields. The
	 * switch shows on only when the stored flag is true and AccessibilityServiceExt.instance is
	 * non-null, so if the service isn't running it appears off even with the flag set. The opacity
	 * label is the label string, a space, the value and a percent sign; for example, 40 gives
	 * label + " 40%". The slider is set to the same value.
	 */
	@Override
	public final void onResume() {
		// The superclass call must come first, as the platform requires for onResume.
		super.onResume();

		((Switch) bindings.statusView).setChecked(LauncherSettings.getInstance().get(R.string.pref_key__ass_touch_enable, false)
				&& AccessibilityServiceExt.instance != null);
		((TextViewExt) bindings.switchOne).setText(getString(R.string.ass_touch_button_idle_opacity) + " " + LauncherSettings.getInstance().getIdleOpacity() + "%");
		((BubbleSeekBar) bindings.seekBar).setProgress(LauncherSettings.getInstance().getIdleOpacity());
                ((TextViewExt) bindings.valueText).setText(EnumUtils.getAssistiveActionTitle(
                        LauncherSettings.getInstance().getTouchAction(TapAction.SINGLE_TAP)));
                ((TextViewExt) bindings.titleText).setText(EnumUtils.getAssistiveActionTitle(
                        LauncherSettings.getInstance().getTouchAction(TapAction.DOUBLE_TAP)));
                ((TextViewExt) bindings.subtitleText).setText(EnumUtils.getAssistiveActionTitle(
                        LauncherSettings.getInstance().getTouchAction(TapAction.LONG_PRESS)));

        // Footer visibility follows the switch state just set above. GONE also frees the footer's
        // layout space, so it collapses whenever the flag is off or the service is absent.
        if (((Switch) bindings.statusView).isChecked()) {
			((LinearLayout) bindings.footerLayout).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) bindings.footerLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * Each lookup runs only after the previous one succeeded, so when views are missing, the first
	 * one missing in this order is the one reported. When all are found, the holder is built, the
	 * root is shown and the method returns before reaching the throw.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null parent with attachToRoot false returns the layout's own root, which is then
		// passed to setContentView.
		@SuppressLint("InflateParams")
		   View root = getLayoutInflater().inflate(R.layout.activity_settings_ass_touch, null, false);
		
		// id holds the view being looked up, so a missing one can be reported by name
		int id = R.id.actionbar;
		SettingsActionbar actionbar = (SettingsActionbar) ViewFinder.findChildView(root, R.id.actionbar);
		if (actionbar != null) {
			id = R.id.banner;
			Banner banner = (Banner) ViewFinder.findChildView(root, R.id.banner);
			if (banner != null) {
				id = R.id.custom_double_ivArrow;
				ImageView customDoubleIvArrow = (ImageView) ViewFinder.findChildView(root, R.id.custom_double_ivArrow);
				if (customDoubleIvArrow != null) {
					id = R.id.custom_double_tvAction;
					TextViewExt customDoubleTvAction = (TextViewExt) ViewFinder.findChildView(root, R.id.custom_double_tvAction);
					if (customDoubleTvAction != null) {
						id = R.id.custom_long_ivArrow;
						ImageView customLongIvArrow = (ImageView) ViewFinder.findChildView(root, R.id.custom_long_ivArrow);
						if (customLongIvArrow != null) {
							id = R.id.custom_long_tvAction;
							TextViewExt customLongTvAction = (TextViewExt) ViewFinder.findChildView(root, R.id.custom_long_tvAction);
							if (customLongTvAction != null) {
								id = R.id.customRlDouble;
								RelativeLayout customRlDouble = (RelativeLayout) ViewFinder.findChildView(root, R.id.customRlDouble);
								if (customRlDouble != null) {
									id = R.id.customRlLong;
									RelativeLayout customRlLong = (RelativeLayout) ViewFinder.findChildView(root, R.id.customRlLong);
									if (customRlLong != null) {
										id = R.id.customRlSingle;
										RelativeLayout customRlSingle = (RelativeLayout) ViewFinder.findChildView(root, R.id.customRlSingle);
										if (customRlSingle != null) {
											id = R.id.custom_single_ivArrow;
											ImageView customSingleIvArrow = (ImageView) ViewFinder.findChildView(root, R.id.custom_single_ivArrow);
											if (customSingleIvArrow != null) {
												id = R.id.custom_single_tvAction;
												TextViewExt customSingleTvAction = (TextViewExt) ViewFinder.findChildView(root, R.id.custom_single_tvAction);
												if (customSingleTvAction != null) {
													id = R.id.doubleTvTitle;
													TextViewExt doubleTvTitle = (TextViewExt) ViewFinder.findChildView(root, R.id.doubleTvTitle);
													if (doubleTvTitle != null) {
														id = R.id.llContent;
														LinearLayout llContent = (LinearLayout) ViewFinder.findChildView(root, R.id.llContent);
														if (llContent != null) {
															id = R.id.llSettings;
															LinearLayout llSettings = (LinearLayout) ViewFinder.findChildView(root, R.id.llSettings);
															if (llSettings != null) {
																id = R.id.longTvTitle;
																TextViewExt longTvTitle = (TextViewExt) ViewFinder.findChildView(root, R.id.longTvTitle);
																if (longTvTitle != null) {
																	id = R.id.sbIdleOpacity;
																	BubbleSeekBar sbIdleOpacity = (BubbleSeekBar) ViewFinder.findChildView(root, R.id.sbIdleOpacity);
																	if (sbIdleOpacity != null) {
																		id = R.id.scrollView;
																		ScrollView scrollView = (ScrollView) ViewFinder.findChildView(root, R.id.scrollView);
																		if (scrollView != null) {
																			id = R.id.singleTvTitle;
																			TextViewExt singleTvTitle = (TextViewExt) ViewFinder.findChildView(root, R.id.singleTvTitle);
																			if (singleTvTitle != null) {
																				id = R.id.statusView;
																				StatusView statusView = (StatusView) ViewFinder.findChildView(root, R.id.statusView);
																				if (statusView != null) {
																					id = R.id.swEnable;
																					Switch swEnable = (Switch) ViewFinder.findChildView(root, R.id.swEnable);
																					if (swEnable != null) {
																						id = R.id.tvIdleOpacity;
																						TextViewExt tvIdleOpacity = (TextViewExt) ViewFinder.findChildView(root, R.id.tvIdleOpacity);
																						if (tvIdleOpacity != null) {
																							// The root is cast to RelativeLayout, so the
																							// layout's top element must be one or this throws
																							// ClassCastException. The arguments must stay in the
																							// order the SettingsViewHolder constructor expects.
																							bindings = new SettingsViewHolder((RelativeLayout) root, actionbar, banner, customDoubleIvArrow, customDoubleTvAction, customLongIvArrow, customLongTvAction, customRlDouble, customRlLong, customRlSingle, customSingleIvArrow, customSingleTvAction, doubleTvTitle, llContent, llSettings, longTvTitle, sbIdleOpacity, scrollView, singleTvTitle, statusView, swEnable, tvIdleOpacity);

							setContentView(root);

							// This runs after bindings is assigned because it reads the scroll
							// view from the holder.
							RecyclerViewHelper.setUpScrollView((ScrollView) bindings.scrollView);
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
								}
							}
						}
					}

		// Reached only when some lookup returned null. id then holds that view's ID, and
		// getResourceName turns it into the package:type/name form used in the message.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}
}
