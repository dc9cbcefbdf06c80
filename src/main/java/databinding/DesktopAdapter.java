package databinding;

import android.widget.ImageView;

import com.bo.ios.launcher.ui.view.widget.blur.BlurViewOverlayHome;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

/**
 * Views of view_overlay_home. The root is the blur overlay and comes twice. Several callers read
 * the same view under another name: the wallpaper blur is also blurWallpaper and blurBackground,
 * the edit icon is also icon, appIcon, ivIcon and fourthView, the floating icon is also
 * previewImage and iconView, and the edit texts are also input, title, cancel and confirm.
 */
public final class DesktopAdapter {
    public final BlurViewOverlayHome overlayBlur;
    public final BlurViewOverlayHome blurOverlay;
    public final BlurViewWallpaper wallpaperView;
    public final BlurViewWallpaper blurWallpaper;
    public final BlurViewWallpaper blurBackground;
    public final EditTextExt editEtLabel;
    public final EditTextExt input;
    public final ImageView icon;
    public final ImageView appIcon;
    public final ImageView ivIcon;
    public final ImageView fourthView;
    public final TextViewExt cancel;
    public final TextViewExt confirm;
    public final TextViewExt title;
    public final ImageView floatingIcon;
    public final ImageView previewImage;
    public final ImageView iconView;

    public DesktopAdapter(BlurViewOverlayHome rootView, BlurViewWallpaper bvEditOverlay, BlurViewOverlayHome overlayBlur,
                          EditTextExt editEtLabel, ImageView editIvIcon, TextViewExt editTvCancel,
                          TextViewExt editTvSave, TextViewExt editTvTitle, ImageView ivFloating) {
        this.overlayBlur = overlayBlur;
        this.blurOverlay = overlayBlur;
        this.wallpaperView = bvEditOverlay;
        this.blurWallpaper = bvEditOverlay;
        this.blurBackground = bvEditOverlay;
        this.editEtLabel = editEtLabel;
        this.input = editEtLabel;
        this.icon = editIvIcon;
        this.appIcon = editIvIcon;
        this.ivIcon = editIvIcon;
        this.fourthView = editIvIcon;
        this.cancel = editTvCancel;
        this.confirm = editTvSave;
        this.title = editTvTitle;
        this.floatingIcon = ivFloating;
        this.previewImage = ivFloating;
        this.iconView = ivFloating;
    }
}
