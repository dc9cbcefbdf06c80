/*
 * Starts the folder app at the stored index through the current home screen, passing the matching
 * preview icon; it is created by CategoryFolderClickListener.
 */
package app.grid;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;

public final class CategoryFolderOpenTask implements Runnable {

    public final int index;
    public final ALCategoryFolder folder;

    public CategoryFolderOpenTask(ALCategoryFolder folder, int index) {
        this.index = index;
        this.folder = folder;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                // No size or null check is made here, so the list must still hold at least index
                // plus one entries when the task runs.
                Home.current.startApp((App) folder.categoryItem.getList().get(0), folder.icon1);
                return;
            case 1:
                Home.current.startApp((App) folder.categoryItem.getList().get(1), folder.icon2);
                return;
            case 2:
                Home.current.startApp((App) folder.categoryItem.getList().get(2), folder.icon3);
                return;
            // Any index other than 0 to 2 uses the fourth app and icon4.
            default:
                Home.current.startApp((App) folder.categoryItem.getList().get(3), folder.icon4);
                return;
        }
    }
}
