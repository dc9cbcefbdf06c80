/*
 * Shows the battery level as percentage text, a circle view and a charging icon inside a card, all
 * read from the static BatteryState. initView inflates the layout, wraps the three children and
 * the card root in an AppItemBinding, attaches it and fills it once through updateBattery. After
 * that, each BatteryUpdateEvent delivered on the main thread refreshes the same views. Events
 * arrive only while WidgetView keeps this view registered on the EventBus, which is between attach
 * and detach.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.view.wgc.WGCBatteryCircle;
import com.home.base.view.TextViewExt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import receiver.BatteryState;
import app.binding.AppItemBinding;
import app.click.ActionClickListener;
import compat.ColorCompat;
import app.event.BatteryUpdateEvent;
import app.settings.LauncherSettings;
import views.ViewFinder;

public final class BatteryWidget extends WidgetView {

    public BatteryWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public final void initView() {
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.wgc_battery, null, false);
        // id always holds the resource of the lookup in progress, so when a child is missing the
        // exception below names exactly that view.
        int id = R.id.flCircle;
        WGCBatteryCircle mWGCBatteryCircleView = (WGCBatteryCircle) ViewFinder.findChildViewById(view, R.id.flCircle);
        if (mWGCBatteryCircleView != null) {
            id = R.id.ivCharging;
            ImageView mImgChargingPowerView = (ImageView) ViewFinder.findChildViewById(view, R.id.ivCharging);
            if (mImgChargingPowerView != null) {
                id = R.id.tvPercent;
                TextViewExt mTxtPercentBatteryView = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvPercent);
                if (mTxtPercentBatteryView != null) {
                    // The inflated root is passed as both root and card, so the layout's root must
                    // be a CardView or the cast fails.
                    AppItemBinding binding = new AppItemBinding((CardView) view, (CardView) view, mWGCBatteryCircleView, mImgChargingPowerView, mTxtPercentBatteryView, 14);
                    this.binding = binding;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    addView((CardView) binding.root, lp);
                    // Dark mode replaces only the card colour; in light mode the layout's own
                    // background stays.
                    if (LauncherSettings.getInstance().isDarkMode()) {
                        ((CardView) this.binding.card).setCardBackgroundColor(ColorCompat.getColor(getContext(), R.color.app_item_default_bg_folder_dark));
                    }

                    setOnClickListener(new ActionClickListener(21, this));
                    updateBattery();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Having no initializer matters: initView runs inside the superclass constructor, before this
     * class's field initializers, so an initializer here would overwrite the binding set there.
     */
    public AppItemBinding binding;

    public final void updateBattery() {
        // For level 87 the text becomes "87%"; invalidate() makes the circle redraw, and the icon
        // switches between the charging and plain drawables by BatteryState.charging.
        if (binding != null) {
            ((TextViewExt) binding.percentText).setText(BatteryState.level + "%");
            ((WGCBatteryCircle) binding.circle).invalidate();
            ((ImageView) binding.chargingIcon).setImageResource(BatteryState.charging ? R.drawable.wgc_battery_ic_device_charging : R.drawable.wgc_battery_ic_device);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatteryUpdateEvent event) {
        updateBattery();
    }
}
