/*
 * Holds the wallpaper detail views passed in by its caller, assigning each kept argument once in
 * the constructor. Reads go through the public final fields; the root is private and is reached
 * only through getRoot.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of activity_settings_wallpapers_detail: the blurred background, the download and set
 * buttons and the lock/home/both choice panel.
 */
public final class WallpaperDetailBinding {
    /**
     * Private; getRoot is its only reader.
     */
    private final RelativeLayout rootView;
    /**
     * Each choose row has a set icon with the same suffix (Both, Home, Lock). These are separate
     * fields, not aliases of one another.
     */
    public final LinearLayout chooseLlBoth;
    public final LinearLayout chooseLlHome;
    public final LinearLayout chooseLlLock;
    public final ImageView ivBgBlur;
    public final ImageView ivDownload;
    /**
     * pbSet and rlSet are the progress bar and layout of the set control; the constructor drops
     * the set icon and label.
     */
    public final ProgressBar pbSet;
    public final RelativeLayout rlSet;
    public final ImageView setIvBoth;
    public final ImageView setIvHome;
    public final ImageView setIvLock;
    public final LinearLayout setLlContent;
    public final TextViewExt tvDownload;
    public final TextViewExt tvNameContent;

    /** The set icon, the preview and the size, file and set labels are not kept. */
    public WallpaperDetailBinding(RelativeLayout rootView, LinearLayout chooseLlBoth, LinearLayout chooseLlHome,
            LinearLayout chooseLlLock, ImageView ivBgBlur, ImageView ivDownload, ImageView ivSet,
            RoundedImageView ivWallpaper, ProgressBar pbSet, RelativeLayout rlSet, ImageView setIvBoth,
            ImageView setIvHome, ImageView setIvLock, LinearLayout setLlContent, TextViewExt tvDownload,
            TextViewExt tvFileContent, TextViewExt tvNameContent, TextViewExt tvSet, TextViewExt tvSizeContent) {
        this.rootView = rootView;
        this.chooseLlBoth = chooseLlBoth;
        this.chooseLlHome = chooseLlHome;
        this.chooseLlLock = chooseLlLock;
        this.ivBgBlur = ivBgBlur;
        this.ivDownload = ivDownload;
        this.pbSet = pbSet;
        this.rlSet = rlSet;
        this.setIvBoth = setIvBoth;
        this.setIvHome = setIvHome;
        this.setIvLock = setIvLock;
        this.setLlContent = setLlContent;
        this.tvDownload = tvDownload;
        this.tvNameContent = tvNameContent;
    }

    /**
     * Returns the root passed to the constructor, exactly as given.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
