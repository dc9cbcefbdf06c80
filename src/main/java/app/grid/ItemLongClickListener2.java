/*
 * Long-click listener that begins dragging a grid item from host.E() in Home.current with search
 * mode None. Returning true consumes the long press, so Android does not also deliver a click.
 */
package app.grid;

import android.view.View;

import drag.DragHelper;
import app.settings.HomeSearchMode;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.google.android.gms.internal.measurement.l3_2;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final l3_2 host;
    public final Item item;

    public ItemLongClickListener2(l3_2 host, Item item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        DragHelper.startDrag(Home.current, this.host.E(), this.item, HomeSearchMode.None, true);
        return true;
    }
}
