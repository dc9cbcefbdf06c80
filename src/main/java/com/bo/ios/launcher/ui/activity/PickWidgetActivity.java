/*
 * Shows a widget picker as two stacked panels over a root frame: a list panel with a search field,
 * and a detail panel that lies on top of it when open. onCreate builds the view binding, failing
 * fast on any missing view, then sets margins and configures the list. onPostCreate posts work to
 * both panels, and bindListeners attaches the click, touch, swipe, text and scroll listeners.
 * handleTouch turns vertical drags on a panel into translation. onBackPressed animates whichever
 * panel is on top out of view. touchStartY, touchStartTime and isHidden are the gesture and
 * visibility state that these paths read and write.
 */
package com.bo.ios.launcher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.eltafen.PickWidgetAnimEndListener;
import app.eltafen.PickWidgetClickListener;
import app.eltafen.PickWidgetRunnable;
import app.eltafen.PickWidgetSwipeListener;
import app.eltafen.PickWidgetTouchListener;
import app.home.PickWidgetAdapter;
import app.settings.LauncherSettings;
import databinding.PickWidgetBinding;
import app.ui.widget.SearchTextWatcher;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.PickWidgetItem;
import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.bo.ios.launcher.ui.view.widget.PagerIndicator;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import callbacks.AdapterListener;

import base.BaseActivity2;

import java.util.ArrayList;

import logging.Logger2;

public class PickWidgetActivity extends BaseActivity2 {
    public static final int INITIAL_VALUE = 0;
    public PickWidgetAdapter adapter;
    /**
     * Starts true, so onBackPressed ignores back presses until other code sets it to false. It is
     * set back to true as soon as a close animation starts, so further presses during that
     * animation do nothing.
     */
    public boolean isHidden = true;
    public final ArrayList items = new ArrayList();
    /**
     * Gap in pixels kept above the scaled-down list while the detail panel is open. The 16 here is
     * replaced in onCreate by 10dp converted to pixels, before any drag or animation reads it.
     */
    public float translationOffset = 16.0F;
    /**
     * Time in ms when the current drag began; together with touchStartY it gives the release
     * speed.
     */
    public long touchStartTime;
    public PickWidgetItem selectedWidget = null;
    /**
     * Raw screen Y where the current drag began, or -1 when no drag is in progress.
     */
    public float touchStartY = -1.0F;
    public PickWidgetBinding binding;

    // Drags a panel down with the finger; a fast or long enough swipe closes the picker.
    public static void handleTouch(final PickWidgetActivity activity, MotionEvent motionEvent, ViewGroup viewGroup) {
        // Raw action codes are 0 down, 1 up, 2 move and 3 cancel. Up and cancel both fall through
        // to the same release handling, and any other action is ignored.
        final int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A move with no recorded start anchors the drag at this point instead. That
                    // happens when the down event went elsewhere, or the last gesture was already
                    // released.
                    if (activity.touchStartY == -1.0F) {
                        activity.touchStartY = motionEvent.getRawY();
                        activity.touchStartTime = System.currentTimeMillis();
                    }
                    // Only downward drags move the panel; dragging above the start point clamps
                    // the offset to 0.
                    final float max = Math.max(0.0F, motionEvent.getRawY() - activity.touchStartY);
                    viewGroup.setTranslationY(max);
                    if (viewGroup.equals(activity.binding.rlDetail)) {
                        // n is the drag as a fraction of the panel height. For example, 250px on a
                        // 1000px panel gives n = 0.25. The list behind then scales to 0.97 and its
                        // alpha becomes 0.925, easing from its resting 0.96 and 0.9 toward full
                        // size as the detail panel is pulled away.
                        final float n = max / viewGroup.getHeight();
                        final float n2 = n * 0.04000002F + 0.96F;
                        activity.binding.llList.setScaleX(n2);
                        activity.binding.llList.setScaleY(n2);
                        activity.binding.llList.setAlpha(n * 0.100000024F + 0.9F);
                        // The list's vertical offset shrinks linearly to 0. At n = 0 it equals the
                        // resting offset used in the snap-back animation below, and at n = 1 the
                        // list is untranslated.
                        activity.binding.llList.setTranslationY((1.0f - n) * (-activity.binding.llList.getHeight() * 0.04000002F / 2.0f - activity.translationOffset));
                    }
                    return;
                }
                if (action != 3) {
                    return;
                }
            }
            // Elapsed ms since the drag began, so the speed test below is in pixels per
            // millisecond.
            final long currentTimeMillis = System.currentTimeMillis() - activity.touchStartTime;
            // Closes when the release speed exceeds 1 px/ms or the panel has moved at least 40% of
            // its height down. On a 1000px panel, 300px in 200ms (1.5 px/ms) closes. 300px in
            // 500ms (0.6 px/ms, short of the 400px threshold) snaps back instead.
            if ((motionEvent.getRawY() - activity.touchStartY) / currentTimeMillis > 1.0F || viewGroup.getTranslationY() >= viewGroup.getHeight() * 2.0F / 5.0F) {
                activity.onBackPressed();
            } else {
                viewGroup.animate().translationY(0.0F).setListener(null).start();
                if (viewGroup.equals(activity.binding.rlDetail)) {
                    // Restores the list's resting look behind an open detail panel. With a centre
                    // pivot, scaling to 0.96 shrinks it by 4% of its height and moves its top edge
                    // down 2%. Moving it up by that 2% plus translationOffset leaves the top edge
                    // translationOffset above its unscaled position.
                    activity.binding.llList.animate().translationY(-activity.binding.llList.getHeight() * 0.04000002F / 2.0F - activity.translationOffset).scaleX(0.96F).scaleY(0.96F).alpha(0.9F).setListener(null).start();
                }
            }
            // Reset so that the next gesture re-anchors on its first move if its down event is not
            // seen.
            activity.touchStartY = -1.0F;
        } else {
            activity.touchStartY = motionEvent.getRawY();
            activity.touchStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.isHidden) {
            return;
        }
        this.isHidden = true;
        // A detail panel that is not moved down by exactly its own height counts as open. In that
        // case back closes only the detail panel and returns the list to full size. Otherwise the
        // list slides down and the whole frame fades out. Each path passes its own index to the
        // end listener, and super is not called, so this method does not finish the activity
        // itself.
        if (this.binding.rlDetail.getTranslationY() != this.binding.rlDetail.getHeight()) {
            this.binding.rlDetail.animate().translationY((float)this.binding.rlDetail.getHeight()).setListener(new PickWidgetAnimEndListener(this, 0)).start();
            this.binding.llList.animate().translationY(0.0F).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setListener(null).start();
            return;
        }
        this.binding.llList.animate().translationY((float)this.binding.llList.getHeight()).setListener(null).start();
        this.binding.rootFrame.animate().alpha(0.0F).setListener(new PickWidgetAnimEndListener(this, 1)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.translationOffset = Logger2.dpToPx(this,10);
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_pick_widget, null, false);
        int missingId;
        // Each lookup first stores its ID in missingId. Breaking out of this block therefore
        // leaves the ID of the first view not found, which the exception after the block names.
        lookup:
        {
            missingId = R.id.detailIvClose;
            ImageView detailIvClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.detailIvClose);
            if (detailIvClose == null) {
                break lookup;
            }
            missingId = R.id.detailIvIcon;
            ImageView detailIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.detailIvIcon);
            if (detailIvIcon == null) {
                break lookup;
            }
            missingId = R.id.detailRlHeader;
            RelativeLayout detailRlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.detailRlHeader);
            if (detailRlHeader == null) {
                break lookup;
            }
            missingId = R.id.detailTvLabel;
            TextViewExt detailTvLabel = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.detailTvLabel);
            if (detailTvLabel == null) {
                break lookup;
            }
            missingId = R.id.etSearch;
            EditTextExt etSearch = (EditTextExt) ViewBindings.findChildViewById(rootView, R.id.etSearch);
            if (etSearch == null) {
                break lookup;
            }
            FrameLayout rootFrame = (FrameLayout) rootView;
            missingId = R.id.flHeader;
            FrameLayout flHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flHeader);
            if (flHeader == null) {
                break lookup;
            }
            missingId = R.id.ivSearch;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSearch);
            if (ivSearch == null) {
                break lookup;
            }
            missingId = R.id.llAdd;
            LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAdd);
            if (llAdd == null) {
                break lookup;
            }
            missingId = R.id.llList;
            LinearLayout llList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llList);
            if (llList == null) {
                break lookup;
            }
            missingId = R.id.llMask;
            LinearLayout llMask = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llMask);
            if (llMask == null) {
                break lookup;
            }
            missingId = R.id.maskIv;
            ImageView maskIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.maskIv);
            if (maskIv == null) {
                break lookup;
            }
            missingId = R.id.maskTv;
            TextViewExt maskTv = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.maskTv);
            if (maskTv == null) {
                break lookup;
            }
            missingId = R.id.navigationView;
            // The navigation view must be present, but it is not passed to the binding.
            if ((NavigationView) ViewBindings.findChildViewById(rootView, R.id.navigationView) == null) {
                break lookup;
            }
            missingId = R.id.pagerIndicator;
            PagerIndicator pagerIndicator = (PagerIndicator) ViewBindings.findChildViewById(rootView, R.id.pagerIndicator);
            if (pagerIndicator == null) {
                break lookup;
            }
            missingId = R.id.pb;
            ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb);
            if (pb == null) {
                break lookup;
            }
            missingId = R.id.rcView;
            RecyclerView rcView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcView);
            if (rcView == null) {
                break lookup;
            }
            missingId = R.id.rlDetail;
            RelativeLayout rlDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlDetail);
            if (rlDetail == null) {
                break lookup;
            }
            missingId = R.id.rlHeader;
            RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlHeader);
            if (rlHeader == null) {
                break lookup;
            }
            missingId = R.id.rlSearch;
            RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlSearch);
            if (rlSearch == null) {
                break lookup;
            }
            missingId = R.id.search_ivDelete;
            ImageView searchIvDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_ivDelete);
            if (searchIvDelete == null) {
                break lookup;
            }
            missingId = R.id.tag;
            View tag = ViewBindings.findChildViewById(rootView, R.id.tag);
            if (tag == null) {
                break lookup;
            }
            missingId = R.id.tag1;
            View tag1 = ViewBindings.findChildViewById(rootView, R.id.tag1);
            if (tag1 == null) {
                break lookup;
            }
            missingId = R.id.tvCancel;
            TextViewExt tvCancel = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.tvCancel);
            if (tvCancel == null) {
                break lookup;
            }
            missingId = R.id.vpDetail;
            ViewPager vpDetail = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vpDetail);
            if (vpDetail == null) {
                break lookup;
            }
            // rootFrame fills both the root slot and the rootFrame slot of the binding.
            this.binding = new PickWidgetBinding(rootFrame, detailIvClose, detailIvIcon, detailRlHeader, detailTvLabel,
                    etSearch, rootFrame, flHeader, ivSearch, llAdd, llList, llMask, maskIv, maskTv, pagerIndicator, pb,
                    rcView, rlDetail, rlHeader, rlSearch, searchIvDelete, tag, tag1, tvCancel, vpDetail);
            this.setContentView(rootFrame);
            // Both panels start fully transparent; the runnables posted in onPostCreate later act
            // on these same views.
            this.binding.llList.setAlpha(0.0F);
            this.binding.rlDetail.setAlpha(0.0F);
            // Each cast must match the parent layout type: rlHeader sits in a LinearLayout, and
            // the other two sit in RelativeLayouts. All three get twice the page gap on each side.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.binding.rlHeader.getLayoutParams();
            layoutParams.leftMargin = LauncherSettings.getInstance().getPageGap() * 2;
            layoutParams.rightMargin = LauncherSettings.getInstance().getPageGap() * 2;
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.binding.detailRlHeader.getLayoutParams();
            layoutParams2.leftMargin = LauncherSettings.getInstance().getPageGap() * 2;
            layoutParams2.rightMargin = LauncherSettings.getInstance().getPageGap() * 2;
            final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)this.binding.llAdd.getLayoutParams();
            layoutParams3.leftMargin = LauncherSettings.getInstance().getPageGap() * 2;
            layoutParams3.rightMargin = LauncherSettings.getInstance().getPageGap() * 2;
            this.adapter = new PickWidgetAdapter(new AdapterListener(17,this));
            this.binding.rcView.setLayoutManager(new LinearLayoutManager(this));
            this.binding.rcView.setHasFixedSize(false);
            // Top padding is 12dp. Bottom padding equals the stored bottom inset, so the last rows
            // can scroll clear of that area.
            this.binding.rcView.setPadding(0,Logger2.dpToPx(this,12),0,LauncherSettings.getInstance().getInsetsBottom());
            this.binding.rcView.setAdapter(this.adapter);
            return;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posting to each panel defers the work until that view is attached, after onCreate has
        // set its alpha to 0.
        this.binding.rlDetail.post(new PickWidgetRunnable(this, 0));
        this.binding.llList.post(new PickWidgetRunnable(this, 1));
    }

    @Override
    public final void applyTheme() {
        // Only dark mode changes anything; in light mode the layout's own drawables and colours
        // stay in place.
        if (LauncherSettings.getInstance().isDarkMode()) {
            this.binding.flHeader.setBackgroundResource(R.drawable.pick_widget_header_bg_dark);
            // The colour int -1 is 0xFFFFFFFF, which is opaque white.
            this.binding.maskIv.setColorFilter(-1);
            this.binding.maskTv.setTextColor(ContextCompat.getColor(this, R.color.widget_textColorSecondary_dark));
            this.binding.ivSearch.setColorFilter(-1);
            this.binding.etSearch.setHintTextColor(ContextCompat.getColor(this, R.color.widget_textColorSecondary_dark));
            this.binding.searchIvDelete.setColorFilter(-1);
            this.binding.llList.setBackgroundResource(R.drawable.pick_widget_bg_dark);
            this.binding.rlDetail.setBackgroundResource(R.drawable.pick_widget_bg_dark);
            this.binding.tag.setBackgroundResource(R.drawable.pick_widget_bg_tag_dark);
            this.binding.tag1.setBackgroundResource(R.drawable.pick_widget_bg_tag_dark);
            this.binding.detailIvClose.setBackgroundResource(R.drawable.bg_circle_white10);
            this.binding.detailIvClose.setColorFilter(-1);
            this.binding.pagerIndicator.setSelectedColor(-1);
            this.binding.pagerIndicator.setUnselectColor(ContextCompat.getColor(this, R.color.white20));
        }
    }

    @Override
    public final void bindListeners() {
        this.binding.detailIvClose.setOnClickListener(new PickWidgetClickListener(this,0));
        this.binding.rootFrame.setOnClickListener(new PickWidgetClickListener(this,1));
        this.binding.llList.setOnTouchListener(new PickWidgetTouchListener(this,0));
        this.binding.rlDetail.setOnTouchListener(new PickWidgetTouchListener(this,1));
        // flHeader gets its own swipe listener class, while the two panels and the list share the
        // indexed touch listener.
        this.binding.flHeader.setOnTouchListener(new PickWidgetSwipeListener(this));
        this.binding.searchIvDelete.setOnClickListener(new PickWidgetClickListener(this,2));
        this.binding.tvCancel.setOnClickListener(new PickWidgetClickListener(this,3));
        this.binding.etSearch.addTextChangedListener(new SearchTextWatcher(this,1));
        this.binding.rcView.addOnScrollListener(new scrolling.ScrollListener(1, this));
        this.binding.rcView.setOnTouchListener(new PickWidgetTouchListener(this,2));
        this.binding.llAdd.setOnClickListener(new PickWidgetClickListener(this,4));
    }
}
