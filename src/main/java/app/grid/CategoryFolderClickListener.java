/*
 * Handles a tap on one preview slot of a category folder. For slots 0 to 2, and for slot 3 when
 * the folder holds exactly four apps, the slot's icon is handed to animateScaleDown with a
 * CategoryFolderOpenTask that starts the matching app. Slot 3 with more than four apps, and any
 * higher index with more than four apps, opens the whole folder through the folder's listener
 * instead.
 */
package app.grid;

import android.view.View;

import app.launcher.util.LauncherUtils;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;
import folders.FolderListener;

/**
 * Click handler for one preview slot of a category folder. Index 0 to 3 maps to icon1 to
 * icon4, and each size check keeps an empty or short list from launching a missing app.
 */
public final class CategoryFolderClickListener implements View.OnClickListener {

    /**
     * Read at click time, so the folder's current list decides whether a slot does anything.
     */
    public final ALCategoryFolder folder;
    public final int index;

    public CategoryFolderClickListener(ALCategoryFolder folder, int index) {
        this.index = index;
        this.folder = folder;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 0) {
                    // The launch is not started here; it is passed to animateScaleDown as a task
                    // together with icon1.
                    LauncherUtils.animateScaleDown(folder.icon1, new CategoryFolderOpenTask(folder, 0));
                }
                break;
            case 1:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 1) {
                    LauncherUtils.animateScaleDown(folder.icon2, new CategoryFolderOpenTask(folder, 1));
                }
                break;
            case 2:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 2) {
                    LauncherUtils.animateScaleDown(folder.icon3, new CategoryFolderOpenTask(folder, 2));
                }
                break;
            case 3:
                if (folder.categoryItem != null && folder.categoryItem.getList().size() > 3) {

                    // With exactly four apps the last slot is a real app, so a list of size 4
                    // launches the entry at index 3.
                    if (folder.categoryItem.getList().size() == 4) {

                        LauncherUtils.animateScaleDown(folder.icon4, new CategoryFolderOpenTask(folder, 3));

                    } else {
                        // More than four apps: the last slot opens the whole folder
                        if (folder.listener != null) {
                            ((FolderListener) folder.listener).openFolder(folder, folder.categoryItem);
                        }
                    }
                }
                break;
                default:
                    // For example index 4 with six apps opens the folder; with four or fewer apps
                    // the tap does nothing.
                    if (folder.categoryItem.getList().size() > 4) {
                        if (folder.listener != null) {
                            ((FolderListener) folder.listener).openFolder(folder, folder.categoryItem);
                        }
                    }
                    break;
        }
    }
}
