/*
 * Either constructor sets rootView and only the fields of its own layout, so the fields that are
 * non-null show which layout the object holds. Java picks the constructor from the argument types
 * alone: the settings row takes three images first, and the weather block takes an image followed
 * by a title text.
 */
package app.ui.category;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;

/**
 * Binds item_activity_settings_al (kind 4), one app-library category row, and
 * weather_block_normal (kind 6). Fields of the other layout stay null. The int argument is not
 * used.
 */
public final class CategoryItemBinding {
    /**
     * The only final field. The other fields are left null by whichever constructor does not
     * belong to their layout.
     */
    public final RelativeLayout rootView;
    // item_activity_settings_al
    public ImageView dragHandle;
    public ImageView editButton;
    public ImageView visibleView;
    public ViewLine lineView;
    public TextViewExt nameView;
    // weather_block_normal
    public ImageView ivIcon;
    public TextViewExt tvTitle;
    public TextViewExt tvContent;
    public TextViewExt tvStatus;

    /**
     * Parameter names differ from the fields: ivDrag becomes dragHandle, ivEdit becomes
     * editButton, ivVisible becomes visibleView, line becomes lineView and tvName becomes
     * nameView.
     */
    public CategoryItemBinding(RelativeLayout rootView, ImageView ivDrag, ImageView ivEdit, ImageView ivVisible,
                               ViewLine line, TextViewExt tvName, int kind) {
        this.rootView = rootView;
        this.dragHandle = ivDrag;
        this.editButton = ivEdit;
        this.visibleView = ivVisible;
        this.lineView = line;
        this.nameView = tvName;
    }

    public CategoryItemBinding(RelativeLayout rootView, ImageView ivIcon, TextViewExt tvTitle, LinearLayout llHeader,
                               TextViewExt tvContent, TextViewExt tvStatus, int kind) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvStatus = tvStatus;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
