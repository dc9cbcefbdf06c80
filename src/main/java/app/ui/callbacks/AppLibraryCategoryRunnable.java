/*
 * Applies one category change to AppLibrary's category adapter. Type 0 inserts the category into
 * the adapter's list and reports the insertion; any other type reports that an existing entry
 * changed.
 */
package app.ui.callbacks;

import app.recycler.BaseAdapter;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.view.AppLibrary;

public final class AppLibraryCategoryRunnable implements Runnable {
    public final int type;
    public final AppLibrary appLibrary;
    public final CategoryItem category;

    public AppLibraryCategoryRunnable(AppLibrary appLibrary, CategoryItem categoryItem, int type) {
        this.type = type;
        this.appLibrary = appLibrary;
        this.category = categoryItem;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.appLibrary.getClass();
                int position = this.category.getPosition();
                try {
                    this.appLibrary.categoryAdapter.items.add(position, this.category);
                } catch (Exception e) {
                    // An out-of-range stored position makes add throw. The category is then
                    // appended and the position is reset to the old size, e.g. three items and
                    // position 7 give index 3.
                    position = this.appLibrary.categoryAdapter.items.size();
                    this.appLibrary.categoryAdapter.items.add(this.category);
                }
                BaseAdapter adapter = this.appLibrary.categoryAdapter;
                adapter.notifyItemRangeInserted(position, 1);
                return;
            default:
                adapter = this.appLibrary.categoryAdapter;
                // The category must already be in the list, since indexOf gives -1 otherwise.
                adapter.notifyItemRangeChanged(this.appLibrary.categoryAdapter.items.indexOf(this.category), 1, null);
                return;
        }
    }
}
