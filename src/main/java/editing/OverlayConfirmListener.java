package editing;

import android.text.TextUtils;
import android.view.View;

import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.view.OverlayHome;
import com.home.base.view.EditTextExt;

import app.launcher.util.LauncherUtils;
import app.settings.ItemType;
import edit.EditTitleTask;

/**
 * Kind 1 is the Save button of the overlay editor: the typed label and a newly chosen icon go to
 * the item, the task ends the edit, and the overlay closes.
 */
public final class OverlayConfirmListener implements View.OnClickListener {
    public final OverlayHome overlayHome;
    public final Item item;
    public final EditTitleTask task;
    public final int kind;

    public OverlayConfirmListener(OverlayHome overlayHome, Item item, EditTitleTask task, int kind) {
        this.overlayHome = overlayHome;
        this.item = item;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                String label = ((EditTextExt) overlayHome.binding.input).getText().toString().trim();
                if (!TextUtils.isEmpty(label)) {
                    item.setLabel(label);
                }
                // a chosen icon is stored under the name the item's icon is loaded from: per app
                // for apps, per item for shortcuts
                if (overlayHome.active && overlayHome.backupDrawable != null) {
                    if (item.getType() == ItemType.APP) {
                        LauncherUtils.saveIcon(overlayHome.getContext(), LauncherUtils.drawableToBitmap(overlayHome.backupDrawable),
                                item.getPackageName() + "_" + item.getClassName());
                        App app = AppManager.get().findApp(item);
                        if (app != null) {
                            app.resetApp();
                        }
                    } else if (item.getType() == ItemType.SHORTCUT) {
                        LauncherUtils.saveIcon(overlayHome.getContext(), LauncherUtils.drawableToBitmap(overlayHome.backupDrawable),
                                item.getId() + "_" + item.getPackageName() + "_" + item.getClassName());
                    }
                }
                task.run();
                overlayHome.hide();
                return;
        }
    }
}
