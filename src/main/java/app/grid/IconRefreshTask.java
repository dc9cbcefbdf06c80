/*
 * Reloads an item's icon into the holder's view and requests a redraw; all three action branches
 * do the same thing.
 */
package app.grid;

import com.bo.ios.launcher.model.Item;

public final class IconRefreshTask implements Runnable {

    public final int action;
    public final ItemHolder holder;
    public final Item item;

    public IconRefreshTask(ItemHolder holder, Item item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // postInvalidate asks for a redraw in a way that may be called from a thread other
                // than the UI thread.
                holder.E().setIcon(item.getIconIT(true));
                holder.E().postInvalidate();
                break;
            case 1:
                holder.E().setIcon(item.getIconIT(true));
                holder.E().postInvalidate();
                break;
            default:
                holder.E().setIcon(item.getIconIT(true));
                holder.E().postInvalidate();
                break;
        }
    }
}
