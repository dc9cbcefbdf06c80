/*
 * Runnable that refreshes a grid icon: it sets the icon returned by item.getIconIT(true) on
 * host.E() and calls postInvalidate, which can be called from a non-UI thread to schedule a
 * redraw. Every kind runs these same steps.
 */
package app.grid;

import com.bo.ios.launcher.model.Item;
import com.google.android.gms.internal.measurement.l3_2;

public final class IconUpdateTask implements Runnable {
    public final int kind;
    public final l3_2 host;
    public final Item item;

    public IconUpdateTask(l3_2 host, Item item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void run() {
    	switch(this.kind) {
    	case 0: {
        	l3_2 host_ = this.host;
        	host_.E().setIcon(item.getIconIT(true));
        	host_.E().postInvalidate();
        	return;
    	}
    	default: {
            l3_2 host_ = this.host;
            host_.E().setIcon(item.getIconIT(true));
            host_.E().postInvalidate();
    	}
    	}
    }
}
