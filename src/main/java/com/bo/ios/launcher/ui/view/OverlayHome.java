/*
 * A full-screen overlay that shows a floating copy of a tapped icon over a blurred backdrop, and
 * fades itself out when closed. On its first call, show inflates the layout once and caches the
 * child views in binding. On every call it then sizes and places the floating icon from the source
 * view's type and posts a runnable. hide clears the per-item state, deletes a temporary icon file
 * and animates alpha to zero with a listener attached. hide touches the keyboard only once binding
 * exists, so it works before the first show.
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import compat.ColorCompat;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewOverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import app.eltafen.HomeClickListener;
import blur.BlurManager;
import app.grid.ItemCellView;
import app.launcher.util.LauncherUtils;
import app.settings.LauncherSettings;
import app.ui.callbacks.OverlayHomeAnimListener;
import app.ui.callbacks.OverlayHomeClickListener;
import app.ui.callbacks.OverlayHomeRunnable;

import databinding.DesktopAdapter;

import logging.Logger2;

import views.ViewFinder;

public class OverlayHome extends FrameLayout {

    /**
     * Passed as the int argument to every callback built here: the fade-out listener, the click
     * listener and the posted runnable.
     */
    public static final int DEFAULT_VALUE = 0;
    public Drawable iconDrawable;
    /**
     * Stays null until the first show, which builds it once; every later show reuses the same
     * views.
     */
    public DesktopAdapter binding;
    public Drawable backupDrawable;
    public boolean active = false;
    public Item item;

    public OverlayHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Resets item, iconDrawable and active before the fade starts, so code that runs during the
     * animation already sees the overlay as closed.
     */
    public final void hide() {
        Logger2.info("close overlayHome");
        if (binding != null) {
            // The edit label exists only after show has inflated the layout, so a hide before any
            // show skips the keyboard step.
            LauncherUtils.hideKeyboard(getContext(), binding.editEtLabel);
        }

        item = null;
        iconDrawable = null;
        active = false;
        LauncherUtils.deleteIconFile(getContext(), "tmp");
        // The fade lasts twice the popup duration; if that integer is 150, alpha reaches 0 after
        // 300 ms. The 2L makes the product a long.
        animate().alpha(0)
                .setDuration(getResources().getInteger(R.integer.popup_item_animation_duration) * 2L)
                .setListener(new OverlayHomeAnimListener(this, DEFAULT_VALUE))
                .start();

    }

    public final void show(View view) {
        if (binding == null) {

            long initTime = System.currentTimeMillis();
            LayoutInflater li = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; addView below supplies match-parent layout params.
            View root = li.inflate(R.layout.view_overlay_home, null, false);
            // Each lookup below first sets missingId to the id it is about to search for. If a
            // lookup returns null, missingId still names that view.
            int missingId = R.id.bvEditOverlay;
            BlurViewWallpaper wallpaperView = (BlurViewWallpaper) ViewFinder.findChildViewById(root, R.id.bvEditOverlay);
            if (wallpaperView != null) {
                // The layout's root is itself the blur view; it is passed to DesktopAdapter both
                // as the root and as overlayBlur.
                BlurViewOverlayHome overlayBlur = (BlurViewOverlayHome) root;
                missingId = R.id.editEtLabel;
                EditTextExt editLabel = (EditTextExt) ViewFinder.findChildViewById(root, R.id.editEtLabel);
                if (editLabel != null) {
                    missingId = R.id.editIvIcon;
                    ImageView editIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.editIvIcon);
                    if (editIcon != null) {
                        missingId = R.id.editTvCancel;
                        TextViewExt cancelText = (TextViewExt) ViewFinder.findChildViewById(root, R.id.editTvCancel);
                        if (cancelText != null) {
                            missingId = R.id.editTvSave;
                            TextViewExt saveText = (TextViewExt) ViewFinder.findChildViewById(root, R.id.editTvSave);
                            if (saveText != null) {
                                missingId = R.id.editTvTitle;
                                TextViewExt titleText = (TextViewExt) ViewFinder.findChildViewById(root, R.id.editTvTitle);
                                if (titleText != null) {
                                    missingId = R.id.ivFloating;
                                    ImageView floatingIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.ivFloating);
                                    if (floatingIcon != null) {
                                        binding = new DesktopAdapter(overlayBlur, wallpaperView, overlayBlur, editLabel,
                                                editIcon, cancelText, saveText, titleText, floatingIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A required child view is missing from the inflated layout
            if (binding == null) {
                // If editIvIcon is absent, for example, missingId is still R.id.editIvIcon and the
                // message names that resource.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            addView(binding.overlayBlur,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setOnClickListener(new OverlayHomeClickListener(this, DEFAULT_VALUE));
            // A click on the wallpaper blur gets its own listener, separate from the one on this
            // container.
            binding.wallpaperView.setOnClickListener(
                    new HomeClickListener(11));
            // Dark mode tints the blur with black20; otherwise the blur view keeps its own overlay
            // colour.
            if (LauncherSettings.getInstance().isDarkMode()) {
                binding.overlayBlur
                        .setOverlayColor(ColorCompat.getColor(getContext(), R.color.black20));
            }

            Logger2.debug("init overlayHome " + (System.currentTimeMillis() - initTime));

        }
        if (Home.current != null) {
            Home.current.initialized = true;
        }
        // The overlay becomes visible while still fully transparent, with the wallpaper blur
        // hidden.
        binding.wallpaperView.setVisibility(GONE);
        setAlpha(0);
        setVisibility(VISIBLE);
        binding.floatingIcon.setVisibility(VISIBLE);
        // These params are edited in place by the branches below, then reapplied by
        // setLayoutParams so the new size takes effect.
        LayoutParams lp = (LayoutParams) binding.floatingIcon.getLayoutParams();

        // Only these three source types are handled; for any other view, the floating icon keeps
        // its earlier size, position and image.
        if (view instanceof AppItemViewLite) {
            AppItemViewLite itemView = (AppItemViewLite) view;

            lp.width = itemView.getIconSize();
            lp.height = itemView.getIconSize();
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // The padding offsets place the copy over the drawn icon rather than over the item's
            // padded bounds.
            binding.floatingIcon.setX(loc[0] + itemView.getPaddingLR());
            binding.floatingIcon.setY(loc[1] + itemView.getPaddingTB());
            Bitmap iconBitmap = LauncherUtils.drawableToBitmap(itemView.getIconAIV());
            if (iconBitmap != null) {
                // The icon is scaled to exactly the width and height set in the layout params.
                binding.floatingIcon.setImageBitmap(Bitmap.createScaledBitmap(iconBitmap,
                    lp.width, lp.height, true));
            }
        } else if (view instanceof ImageView) {
            lp.width = view.getWidth();
            lp.height = view.getHeight();
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            binding.floatingIcon.setX(loc[0]);
            binding.floatingIcon.setY(loc[1]);
            ImageView mImageView = (ImageView) view;
            // This reuses the source's drawable object; no bitmap is made.
            binding.floatingIcon.setImageDrawable(mImageView.getDrawable());
        } else if (view instanceof ItemCellView) {
            ItemCellView cellView = (ItemCellView) view;
            // Size and position come from the cell's content view, not from the cell itself.
            View view1 = cellView.contentView;
            lp.width = view1.getWidth();
            lp.height = view1.getHeight();
            int[] loc = new int[2];
            view1.getLocationOnScreen(loc);
            binding.floatingIcon.setX(loc[0]);
            binding.floatingIcon.setY(loc[1]);
            // The drawing cache is on only long enough to take a snapshot; a null or recycled
            // cache leaves the previous image.
            view1.setDrawingCacheEnabled(true);
            Bitmap bitmap = view1.getDrawingCache();
            if (bitmap != null && !bitmap.isRecycled()) {
                binding.floatingIcon.setImageBitmap(
                        Bitmap.createBitmap(bitmap));
            }
            view1.setDrawingCacheEnabled(false);
        }

        binding.floatingIcon.setLayoutParams(lp);


        // The blur comes from the bitmap BlurManager has cached, not from a new render.
        binding.overlayBlur.setBlurredBitmap(BlurManager.get().cachedBlur);
        // The runnable runs from the view's message queue after show returns.
        post(new OverlayHomeRunnable(this, DEFAULT_VALUE));
    }

}
