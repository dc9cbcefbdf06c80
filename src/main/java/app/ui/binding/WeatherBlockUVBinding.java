package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.home.base.view.TextViewExt;

/**
 * R8 merged three holders of untyped fields into this class: the views of weather_block_uv (filled
 * field by field by WeatherBlockUV), the views of one weather location card
 * (item_activity_settings_weather_list_location, through the eight-view constructor) and the app
 * assets that the consent form is configured with (application, formController, infoStore). A
 * field holds only what its own use stored; cast it to that type.
 */
public final class WeatherBlockUVBinding {
    public Object root;
    public Object header;
    public Object icon;
    public Object title;
    public Object content;
    public Object status;
    public Object uvLine;
    public Object uvDot;
    public Object card;
    public Object name;
    public Object time;
    public Object temp;
    public Object weatherText;
    public Object maxMin;
    public Object application;
    public Object formController;
    public Object infoStore;

    public WeatherBlockUVBinding() {
    }

    /** A location card: the card is both the root and the click target; content holds the background. */
    public WeatherBlockUVBinding(CardView root, CardView card, RelativeLayout content, TextViewExt maxMin,
            TextViewExt name, TextViewExt temp, TextViewExt time, TextViewExt weatherText) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.maxMin = maxMin;
        this.name = name;
        this.temp = temp;
        this.time = time;
        this.weatherText = weatherText;
    }
}
