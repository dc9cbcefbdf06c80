/*
 * Holds one lazily created badge icon view and binds launcher items to it. E() builds the view on
 * first use and returns the same one afterwards, so both bind methods set the tag, label and click
 * listener on one view, and then queue an icon refresh through TaskRunner.
 */
package app.grid;

import android.content.Context;

import com.bo.ios.launcher.model.Item;
import com.google.android.gms.internal.measurement.l3_2;
import tasks.TaskRunner;

public class ItemHolder extends l3_2 {
    public BadgeItemView itemView;

    @Override
    public BadgeItemView E() {
        if (this.itemView == null) {
            this.itemView = new BadgeItemView((Context) this.t);
        }
        return this.itemView;
    }

    public final void bindItemForDesktop(Item item) {
        E().setTag(item);
        E().setLabel(item.getLabel());
        E().setOnClickListener(new ItemClickListener(this, item, 0));
        TaskRunner.execute(new IconRefreshTask(this, item, 1));
    }

    public final void bindItemForSlideMenu(Item item) {
        E().setTag(item);
        E().setLabel(item.getLabel());
        E().setOnClickListener(new ItemClickListener(this, item, 1));
        TaskRunner.execute(new IconRefreshTask(this, item, 0));
    }

    public ItemHolder(Context ctx) {
        super(ctx, 12);
    }
}
