package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bo.ios.launcher.ui.view.wgc.WGCBatteryCircle;
import com.home.base.view.TextViewExt;

/**
 * Binds view_al_item_search (kind 16), one app row of the library search, and wgc_battery
 * (kind 14). Fields of the other layout stay null. In both layouts the root also fills the second
 * place. The int argument is not used.
 */
public final class AppItemBinding {
    public final View root;
    // view_al_item_search
    public ImageView icon;
    public LinearLayout container;
    public TextViewExt label;
    // wgc_battery
    public CardView card;
    public WGCBatteryCircle circle;
    public ImageView chargingIcon;
    public TextViewExt percentText;

    public AppItemBinding(LinearLayout root, ImageView ivIcon, LinearLayout container, TextViewExt tvLabel, int kind) {
        this.root = root;
        this.icon = ivIcon;
        this.container = container;
        this.label = tvLabel;
    }

    public AppItemBinding(CardView root, CardView card, WGCBatteryCircle flCircle, ImageView ivCharging,
                          TextViewExt tvPercent, int kind) {
        this.root = root;
        this.card = card;
        this.circle = flCircle;
        this.chargingIcon = ivCharging;
        this.percentText = tvPercent;
    }

    public View getRoot() {
        return root;
    }
}
