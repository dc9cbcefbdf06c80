/*
 * Starts a drag of one app out of a category folder preview on a long press. The slot index picks
 * the list entry and icon: 0 to 2, or the fourth entry only when the folder holds exactly four
 * apps. The App is wrapped in a new app Item and handed to DragHelper with search mode None, and
 * the press is always reported as consumed.
 */
package app.grid;

import android.view.View;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import app.settings.HomeSearchMode;
import drag.DragHelper;

public final class CategoryFolderLongClickListener implements View.OnLongClickListener {
    public final ALCategoryFolder folder;
    public final int index;

    public CategoryFolderLongClickListener(ALCategoryFolder folder, int index) {
        this.index = index;
        this.folder = folder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // None is used for every slot, unlike the Home mode the tap handlers pass to the edit
        // dialog.
        HomeSearchMode searchMode = HomeSearchMode.None;
        switch (index) {
            case 0:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 0) {
                    App app = (App) folder.categoryItem.getList().get(0);
                    DragHelper.startDrag(Home.current, folder.icon1, Item.newAppItem(app), searchMode, true);
                }
                break;
            case 1:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 1) {
                    App app = (App) folder.categoryItem.getList().get(1);
                    DragHelper.startDrag(Home.current, folder.icon2, Item.newAppItem(app), searchMode, true);
                }
                break;
            case 2:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 2) {
                    App app = (App) folder.categoryItem.getList().get(2);
                    DragHelper.startDrag(Home.current, folder.icon3, Item.newAppItem(app), searchMode, true);
                }
                break;
            default:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 3) {
                    // With more than four apps the last slot stands for the whole folder, so no
                    // single app is dragged from it.
                    if (folder.categoryItem.getList().size() == 4) {
                        App app = (App) folder.categoryItem.getList().get(3);
                        DragHelper.startDrag(Home.current, folder.icon4, Item.newAppItem(app), searchMode, true);
                    }
                }
                break;
        }
        // Returning true even when nothing was dragged consumes the long press, so the view does
        // not also deliver a click.
        return true;
    }
}
