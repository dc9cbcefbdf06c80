package gesture;

import android.view.View;
import android.view.ViewParent;

import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.ItemOptionView;

import app.home.drag.FolderCreator;

/**
 * Posted when a long press on a home item starts its drag. Kind 4: the finger has stayed on the
 * item for three long-press timeouts, so the options popup goes and the item is picked up in edit
 * mode, as if the finger had moved.
 */
public final class DelayedLongPress implements Runnable {
    public final Home home;
    public final View view;
    public final Item item;
    public final FolderCreator container;
    public final int kind;

    public DelayedLongPress(Home home, View view, Item item, FolderCreator container, int kind) {
        this.home = home;
        this.view = view;
        this.item = item;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof ItemOptionView)) {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return;
                }
                ItemOptionView optionView = (ItemOptionView) parent;
                // only the drag this press started, and only while it still waits on the threshold
                if (optionView.dragging && !optionView.dragExceedThreshold && optionView.dragItem == item) {
                    if (container != null) {
                        optionView.dragContainer = container;
                    }
                    optionView.pickUp();
                }
                return;
        }
    }
}
