package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.ViewLine;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds four small layouts, told apart by the constructor that ran: fragment_pick_widget_preview
 * (kind 4), fragment_wallpaper_ext (kind 5), popup_item_row (kind 11) and view_settings_actionbar
 * (kind 17). Fields of the other layouts stay null. The int argument is not used.
 */
public final class AppItemBinding {
    public View root;
    public View content;
    public TextViewExt label;
    // fragment_pick_widget_preview
    public RoundedImageView image;
    public RoundedImageView previewImage;
    // fragment_wallpaper_ext
    public ProgressBar panel;
    // popup_item_row
    public ImageView icon;
    public ViewLine line0;
    public ViewLine line1;
    // view_settings_actionbar
    public RelativeLayout container;
    public LinearLayout llBack;
    public TextViewExt tvBack;
    public TextViewExt title;

    /**
     * Preview page: content is the description text and label the widget name.
     */
    public AppItemBinding(RelativeLayout rootView, RoundedImageView ivPreview, RelativeLayout layout,
                          TextViewExt tvDes, TextViewExt tvLabel, int kind) {
        this.root = rootView;
        this.image = ivPreview;
        this.previewImage = ivPreview;
        this.content = tvDes;
        this.label = tvLabel;
    }

    /**
     * Wallpaper list page: content is the list, panel the progress bar and label the no-data text.
     */
    public AppItemBinding(FrameLayout rootView, FrameLayout layout, ProgressBar pb, RecyclerView rcView,
                          TextViewExt tvNoData, int kind) {
        this.root = rootView;
        this.panel = pb;
        this.content = rcView;
        this.label = tvNoData;
    }

    public AppItemBinding(RelativeLayout rootView, ImageView ivIcon, ViewLine line0, ViewLine line1,
                          TextViewExt tvLabel, int kind) {
        this.root = rootView;
        this.icon = ivIcon;
        this.line0 = line0;
        this.line1 = line1;
        this.label = tvLabel;
    }

    public AppItemBinding(RelativeLayout rootView, LinearLayout llBack, TextViewExt tvBack, TextViewExt tvTitle,
                          int kind) {
        this.root = rootView;
        this.container = rootView;
        this.llBack = llBack;
        this.tvBack = tvBack;
        this.title = tvTitle;
    }

    public View getRoot() {
        return root;
    }
}
