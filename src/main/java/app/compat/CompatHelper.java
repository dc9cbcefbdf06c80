package app.compat;

import android.util.Log;
import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;

import app.grid.CellLayout;
import app.home.drag.FolderCreator;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;

/**
 * Shared helpers: merging a dropped item into the item under it, and logging a failure of a
 * background job.
 */
public final class CompatHelper {

    private CompatHelper() {
    }

    /**
     * Drops item onto the item shown by targetView in page (page index pageIndex of the container
     * location): onto an app or shortcut it makes a folder of the two in that cell, onto a folder
     * it joins the folder. Only 1x1 apps and shortcuts go into folders, and folders never nest;
     * for anything else nothing changes and false is returned. The merged cell gets a new view
     * from container, and the database is updated.
     */
    public static boolean dropItemOntoItem(Item item, View targetView, CellLayout page, int pageIndex,
                                    ItemContainer location, FolderCreator container) {
        if (!(targetView.getTag() instanceof Item)) {
            return false;
        }
        Item target = (Item) targetView.getTag();
        if (target.equals(item) || item.getSpanX() != 1 || item.getSpanY() != 1
                || (item.getType() != ItemType.APP && item.getType() != ItemType.SHORTCUT)) {
            return false;
        }
        Item folder;
        switch (target.getType()) {
            case APP:
            case SHORTCUT:
                folder = Item.newFolderItem();
                folder.setX(target.getX());
                folder.setY(target.getY());
                folder.setPage(pageIndex);
                folder.setLocation(location);
                folder.setState(ItemVisibility.Visible);
                folder.addChildItem(target);
                break;
            case FOLDER:
                folder = target;
                break;
            default:
                return false;
        }
        if (!folder.addChildItem(item)) {
            return false;
        }
        DatabaseManager.get().saveItem(folder);
        page.removeView(targetView);
        container.addItemView(folder);
        return true;
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
