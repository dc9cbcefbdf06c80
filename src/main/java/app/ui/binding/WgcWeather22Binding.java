package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.home.base.view.TextViewExt;

/**
 * Views of wgc_weather22, the small weather widget: the card, the dark overlay, the content, the
 * background frame, the condition icon, the centre message, the location, the max/min line, the
 * temperature and the condition text.
 */
public final class WgcWeather22Binding {
    public final CardView rootView;
    public final View bgDark;
    public final ConstraintLayout clContent;
    public final FrameLayout flAll;
    public final ImageView ivWeatherIcon;
    public final TextViewExt tvCenter;
    public final TextViewExt tvLocation;
    public final TextViewExt tvMaxMin;
    public final TextViewExt tvTemp;
    public final TextViewExt tvWeatherText;

    public WgcWeather22Binding(CardView rootView, View bgDark, ConstraintLayout clContent, FrameLayout flAll,
                               ImageView ivWeatherIcon, TextViewExt tvCenter, TextViewExt tvLocation,
                               TextViewExt tvMaxMin, TextViewExt tvTemp, TextViewExt tvWeatherText) {
        this.rootView = rootView;
        this.bgDark = bgDark;
        this.clContent = clContent;
        this.flAll = flAll;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvCenter = tvCenter;
        this.tvLocation = tvLocation;
        this.tvMaxMin = tvMaxMin;
        this.tvTemp = tvTemp;
        this.tvWeatherText = tvWeatherText;
    }
}
