package app.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.home.base.view.TextViewExt;

/**
 * Binds four list rows. The settings rows keep their views by place: item_activity_settings_icon_packs
 * (kind 7: check, icon, divider, label), item_activity_settings_icon_style (kind 8: custom and
 * default previews, icon column, label; the previews are also downloadButton and defaultButton)
 * and item_activity_settings_language (kind 9: check, divider, detail, title).
 * item_activity_weather_hourly (kind 15) keeps its icon, temperature (primaryText) and hour
 * (secondaryText). Fields a row does not have stay null.
 */
public final class AppItemBinding {
    public final View root;
    public View firstView;
    public View secondView;
    public View thirdView;
    public TextViewExt fourthView;
    public View downloadButton;
    public View defaultButton;
    public ImageView icon;
    public TextViewExt primaryText;
    public TextViewExt secondaryText;

    public AppItemBinding(RelativeLayout root, View firstView, View secondView, View thirdView, TextViewExt fourthView,
                          int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        if (kind == 8) {
            this.downloadButton = firstView;
            this.defaultButton = secondView;
        }
    }

    public AppItemBinding(LinearLayout root, ImageView ivIcon, TextViewExt tvTemp, TextViewExt tvTime, int kind) {
        this.root = root;
        this.icon = ivIcon;
        this.primaryText = tvTemp;
        this.secondaryText = tvTime;
    }

    public View getRoot() {
        return root;
    }
}
