/*
 * Base for home-screen widgets: it holds the Item, calls initView from the constructor and keeps
 * the view on the EventBus only while attached.
 */
package app.weather;

import android.content.Context;
import android.widget.FrameLayout;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.ActionEvent;
import app.settings.ItemContainer;

public abstract class WidgetView extends FrameLayout {
    public final Item item;

    public WidgetView(Context context, Item item) {
        super(context);
        this.item = item;
        // This runs before any subclass constructor body and field initializer, so initView may
        // only use state set here or fields it assigns itself.
        initView();
    }

    public abstract void initView();

    public final void launchHomeApp() {
        if (item.getLocation() == ItemContainer.Desktop) {
            Home home = Home.current;
            if (home != null) {
                home.animationStartApp(null);
            }
        }
    }

    public void onPause() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice, which EventBus rejects with an exception;
        // registration also needs at least one @Subscribe method, which the base onMessageEvent
        // supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {

    }
}
