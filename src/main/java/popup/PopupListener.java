package popup;

import android.view.View;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import app.settings.HomeSearchMode;

/**
 * What an entry of the options popup acts on: the item, the view it was opened from, the home
 * activity and where the press came from.
 */
public final class PopupListener {
    public final Home home;
    public final Item item;
    public final View view;
    public final HomeSearchMode mode;

    public PopupListener(Home home, Item item, View view, HomeSearchMode mode) {
        this.home = home;
        this.item = item;
        this.view = view;
        this.mode = mode;
    }
}
