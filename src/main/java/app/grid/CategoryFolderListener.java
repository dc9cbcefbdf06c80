package app.grid;

import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.view.widget.ALCategoryFolder;

/**
 * Told when a category folder of the App Library is to open in full: a tap on the folder, or on
 * its fourth slot, when the category holds more apps than the four previews show.
 */
public interface CategoryFolderListener {

    void openFolder(ALCategoryFolder folder, CategoryItem categoryItem);
}
