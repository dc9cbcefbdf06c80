/*
 * Forwards a tap on one of the header's four shortcut views to the adapter's listener as the
 * matching widget group. index selects the entry of the adapter's context list: 0, 1 and 2 pick
 * those positions, and any other value picks 3. The casts require a mode 0 adapter, whose context
 * is that list of four groups. When listener is null the tap does nothing.
 */
package app.home;

import android.view.View;

import com.bo.ios.launcher.model.PickWidgetItem;

import callbacks.AdapterListener;
import java.util.ArrayList;

public final class PickWidgetClickListener implements View.OnClickListener {
    public final int index;
    public final PickWidgetHeaderHolder holder;

    public PickWidgetClickListener(PickWidgetHeaderHolder holder, int i) {
        this.index = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (this.index) {
            case 0:
                AdapterListener weatherListener = (AdapterListener) this.holder.adapter.listener;
                if (null != weatherListener) weatherListener.onWidgetPicked((PickWidgetItem) ((ArrayList) this.holder.adapter.context).get(0));
                break;
            case 1:
                if (null != this.holder.adapter.listener) ((AdapterListener) this.holder.adapter.listener).onWidgetPicked((PickWidgetItem) ((ArrayList) this.holder.adapter.context).get(1));
                break;
            case 2:
                if (null != this.holder.adapter.listener) ((AdapterListener) this.holder.adapter.listener).onWidgetPicked((PickWidgetItem) ((ArrayList) this.holder.adapter.context).get(2));
                break;
            default:
                if (null != this.holder.adapter.listener) ((AdapterListener) this.holder.adapter.listener).onWidgetPicked((PickWidgetItem) ((ArrayList) this.holder.adapter.context).get(3));
                break;
        }
    }
}
