/*
 * Keeps the home screen in step with an app being added or removed. Mode 0 places an item for the
 * app on the desktop, but only after start-up has finished. Any other mode removes the app from
 * every desktop page, the dock and any folder, matching on package and class name. That mode then
 * dissolves or deletes folders left with one child or none and saves the changes. Last, it re-runs
 * the current search so the results no longer show the app.
 */
package app.eltafen;

import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.SearchHome;

import app.ui.binding.SearchHomeBinding;
import app.ui.callbacks.DesktopSettingsRunnable;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveAppTask implements Runnable {
    public final int mode;
    public final HomeAppListener controller;
    public final App app;

    public RemoveAppTask(HomeAppListener controller, App app, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.app = app;
    }

    @Override
    public final void run() {
        App app = this.app;
        Home home = controller.home;
        switch (mode) {
            case 0: {
                // Before HomeInitTask marks Home as loaded, the desktop may still be loading, so
                // no item is added then.
                if (home.loaded) {
                    ((Desktop) home.views.middleContainer).addItem(Item.newAppItem(app));
                }
                return;
            }
            default: {
                Desktop desktop = (Desktop) home.views.middleContainer;
                ArrayList pages = desktop.pages;
                boolean update;
                for (Object page : pages) {
                    CellLayout cellLayout = (CellLayout) page;
                    for (View v : cellLayout.getAllCells()) {
                        // Cells whose tag is not an Item are skipped.
                        if (!(v.getTag() instanceof Item)) {
                            continue;
                        }
                        Item item = (Item) v.getTag();
                        if (item.getType() == ItemType.APP) {
                            // Both package and class name must match, so other activities of the
                            // same package stay on the desktop.
                            if (item.getPackageName().equals(app.getPackageName()) && item.getClassName().equals(app.getClassName())) {
                                // The removal is animated, and DesktopSettingsRunnable(desktop, 2)
                                // is passed to removeViewAnimated as its callback.
                                cellLayout.removeViewAnimated(v, true, new DesktopSettingsRunnable(desktop, 2));
                            }
                        } else if (item.getType() == ItemType.FOLDER && item.getChildItems() != null) {
                            update = false;
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException. All matching children are removed,
                            // including duplicates.
                            for (Iterator<Item> iterator = item.getChildItems().iterator(); iterator.hasNext(); ) {
                                Item child = iterator.next();
                                if (child.getType() == ItemType.APP && child.getPackageName().equals(app.getPackageName()) && child.getClassName().equals(app.getClassName())) {
                                    iterator.remove();
                                    update = true;
                                }
                            }
                            // What happens to a folder depends on how many children remain. With
                            // more than one, it is rearranged, redrawn and saved. With none, it is
                            // deleted. With exactly one, it is replaced by that child; for
                            // example, a two-app folder losing one app becomes the remaining app.
                            if (update) {
                                if (item.getChildItems().size() > 1) {
                                    item.autoArrange();
                                    // The folder's view is cast to BadgeItemView to update its
                                    // icon; the desktop loop does not check the view type first,
                                    // unlike the dock loop.
                                    BadgeItemView badgeItemView = ((BadgeItemView) v);
                                    badgeItemView.setIcon(item.getIconIT(true));
                                    badgeItemView.invalidate();
                                    DatabaseManager.get().saveItemAsync(item);
                                } else if (item.getChildItems().size() == 0) {
                                    DatabaseManager.get().deleteItem(item, false);
                                    // An empty folder is removed from the database first, and then
                                    // its view is removed with an animation that runs
                                    // DesktopSettingsRunnable(desktop, 3).
                                    cellLayout.removeViewAnimated(v, true, new DesktopSettingsRunnable(desktop, 3));
                                } else {
                                    Item singleFolderItem = item.getChildItems().get(0);
                                    DatabaseManager.get().deleteItem(item, false);
                                    // This removal is not animated, because the remaining child is
                                    // placed in the same cell right after, at the folder's x and
                                    // y.
                                    cellLayout.removeView(v);
                                    singleFolderItem.setX(item.getX());
                                    singleFolderItem.setY(item.getY());
                                    singleFolderItem.setLocation(ItemContainer.Desktop);
                                    // The page is the cell layout's index in desktop.pages, so the
                                    // child stays on the page where the folder was.
                                    singleFolderItem.setPage(pages.indexOf(cellLayout));
                                    singleFolderItem.setState(ItemVisibility.Visible);
                                    desktop.addItemView(singleFolderItem);
                                    DatabaseManager.get().saveItemAsync(singleFolderItem);
                                }
                            }
                        }
                    }
                }
                Dock dock = (Dock) home.views.bottomContainer;
                for (View v : dock.getAllCells()) {
                    // Only BadgeItemView cells are handled in the dock, which makes the later cast
                    // to BadgeItemView hold.
                    if (!(v instanceof BadgeItemView)) {
                        continue;
                    }
                    if (!(v.getTag() instanceof Item)) {
                        continue;
                    }
                    Item item = (Item) v.getTag();
                    if (item.getType() == ItemType.APP) {
                        if (item.getPackageName().equals(app.getPackageName()) && item.getClassName().equals(app.getClassName())) {
                            // Dock removals are animated but pass no completion callback, unlike
                            // the desktop ones.
                            dock.removeViewAnimated(v, true, null);
                        }
                    } else if (item.getType() == ItemType.FOLDER && item.getChildItems() != null) {
                        update = false;
                        for (Iterator<Item> iterator = item.getChildItems().iterator(); iterator.hasNext(); ) {
                            Item child = iterator.next();
                            if (child.getType() == ItemType.APP && child.getPackageName().equals(app.getPackageName()) && child.getClassName().equals(app.getClassName())) {
                                iterator.remove();
                                update = true;
                            }
                        }
                        if (update) {
                            if (item.getChildItems().size() > 1) {
                                item.autoArrange();
                                BadgeItemView badgeItemView = ((BadgeItemView) v);
                                badgeItemView.setIcon(item.getIconIT(true));
                                badgeItemView.invalidate();
                                DatabaseManager.get().saveItemAsync(item);
                            } else if (item.getChildItems().size() == 0) {
                                DatabaseManager.get().deleteItem(item, false);
                                dock.removeView(v);
                            } else {
                                Item singleFolderItem = item.getChildItems().get(0);
                                DatabaseManager.get().deleteItem(item, false);
                                dock.removeView(v);
                                // The dock is treated as a single page, so a promoted child always
                                // gets page 0 and the Dock location.
                                singleFolderItem.setPage(0);
                                singleFolderItem.setX(item.getX());
                                singleFolderItem.setY(item.getY());
                                singleFolderItem.setLocation(ItemContainer.Dock);
                                singleFolderItem.setState(ItemVisibility.Visible);
                                dock.addItemView(singleFolderItem);
                                DatabaseManager.get().saveItemAsync(singleFolderItem);
                            }
                        }
                    }
                }
                SearchHome searchHome = (SearchHome) home.views.listenerSetFive;
                SearchHomeBinding binding = searchHome.binding;
                // The binding is null until the search view has been bound. When it exists,
                // searching again with the current query drops the removed app from the results.
                if (binding != null) {
                    searchHome.search(binding.searchInput.getText().toString());
                }
            }
        }
    }
}
