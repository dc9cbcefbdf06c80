package items;

import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import views.ViewFinder;

/**
 * Views of one hourly column of the medium weather widget (llHourly0 to llHourly5 in
 * wgc_weather42): the hour, the weather icon and the temperature.
 */
public final class AppItemBinding {
    public final View root;
    public final ImageView icon;
    public final TextViewExt temperature;
    public final TextViewExt time;

    public AppItemBinding(View root, ImageView ivIcon, TextViewExt tvTemp, TextViewExt tvTime) {
        this.root = root;
        this.icon = ivIcon;
        this.temperature = tvTemp;
        this.time = tvTime;
    }

    /**
     * Looks the three views up inside the column; the first missing one is named in the exception.
     */
    public static AppItemBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tvTemp;
            TextViewExt tvTemp = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
            if (tvTemp != null) {
                id = R.id.tvTime;
                TextViewExt tvTime = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
                if (tvTime != null) {
                    return new AppItemBinding(rootView, ivIcon, tvTemp, tvTime);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
