/*
 * Keeps a FolderView's stored item pages in step with where its cells now sit, and refreshes the
 * icon of the folder's sourceView. Its only state is the folder view and the type, and each run
 * reads the adapter's current page list directly.
 */
package app.ui.callbacks;

import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.view.FolderView;
import app.grid.CellLayout;

/**
 * Type 0 saves each item's page index and then redraws the folder's icon. Other types only redraw it.
 */
public final class FolderViewRunnable implements Runnable {
    public final int type;
    public final FolderView folderView;

    public FolderViewRunnable(FolderView folderView, int i) {
        this.type = i;
        this.folderView = folderView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Store each item's current page index
                for (int i = 0; i < this.folderView.adapter.pages.size(); i++) {
                    for (View view : ((CellLayout) this.folderView.adapter.pages.get(i)).getAllCells()) {
                        // Cells without an Item tag are skipped.
                        if (!(view.getTag() == null || !(view.getTag() instanceof Item))) {
                            Item item = (Item) view.getTag();
                            // Only items whose stored page differs are saved. For example, an item
                            // now on page index 1 but stored as 0 is set to 1 and written once;
                            // unchanged items cause no database write.
                            if (item.getPage() != i) {
                                item.setPage(i);
                                DatabaseManager.get().saveItem(item);
                            }
                        }
                    }
                }
                // The icon is redrawn after all saves are done.
                this.folderView.sourceView.refreshIcon();
                return;
            case 1:
                this.folderView.sourceView.refreshIcon();
                return;
            case 2:
                this.folderView.sourceView.refreshIcon();
                return;
            default:
                this.folderView.sourceView.refreshIcon();
                return;
        }
    }
}
