/*
 * Click listener for a grid item that runs animateScaleDown on host.E(), passing a Runnable that
 * launches the item. Kind 0 hands itself to DispatchTask kind 0, which starts the app through
 * Home; any other kind uses ShortcutLauncher for shortcuts or intents.
 */
package app.grid;

import android.view.View;

import app.launcher.util.LauncherUtils;

import com.bo.ios.launcher.model.Item;
import com.google.android.gms.internal.measurement.l3_2;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final l3_2 host;
    public final Item item;

    public ItemClickListener2(l3_2 host, Item item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
    	switch(this.kind) {
    	case 0: {
            LauncherUtils.animateScaleDown(this.host.E(), new DispatchTask(0, this));
    		return;
    	}
    	default: {
            LauncherUtils.animateScaleDown(this.host.E(), new ShortcutLauncher(this));
    	}
    	
    	}
    }
}
