package items;

import android.view.View;
import android.widget.ImageView;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;

import views.ViewFinder;

/**
 * Views of one hourly column of the weather widgets (llHourly0 to llHourly5 in wgc_weather42 and
 * wgc_weather44): the weather icon, the temperature and the hour. The large widget reads them as
 * iconView, valueView and labelView.
 */
public final class AppItemBinding {
    public final ImageView icon;
    public final ImageView iconView;
    public final TextViewExt temperature;
    public final TextViewExt valueView;
    public final TextViewExt time;
    public final TextViewExt labelView;

    private AppItemBinding(ImageView ivIcon, TextViewExt tvTemp, TextViewExt tvTime) {
        this.icon = ivIcon;
        this.iconView = ivIcon;
        this.temperature = tvTemp;
        this.valueView = tvTemp;
        this.time = tvTime;
        this.labelView = tvTime;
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
                    return new AppItemBinding(ivIcon, tvTemp, tvTime);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
