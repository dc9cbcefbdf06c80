/*
 * Lays out the dock as a CellLayout that accepts only 1x1 items, placing each at its own x and y
 * on page 0 and marking it as a Dock item. Height is fixed from icon size plus dock padding. The
 * methods that walk the cells keep folders consistent when an item or a whole package goes away:
 * matching children are dropped, then a folder with several children is redrawn, an empty folder
 * is deleted, and a folder left with one child is replaced by that child in the same cell.
 * Database rows are deleted or saved alongside the view changes.
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;

import java.util.Iterator;

import app.home.drag.FolderCreator;

import app.grid.BadgeItemView;
import app.grid.CellLayout;

import app.settings.LauncherSettings;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.ItemType;

import views.ViewFinder;

public final class Dock extends CellLayout implements FolderCreator {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Cell whose badge unroundCell resets.
     */
    public final Point lastPoint = new Point();
    public final Point noCellPoint = new Point(-1, -1);
    /**
     * Item taken from the view most recently passed to setLastItem.
     */
    public Item lastItem;

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns off round drawing for the badge at lastPoint and redraws it; any other view or an
     * empty cell is left alone.
     */
    public final void unroundCell() {
        View view = getCellViewAt(lastPoint);
        if (view instanceof BadgeItemView) {
            BadgeItemView badgeItemView = (BadgeItemView) view;
            badgeItemView.setRound(false);
            badgeItemView.invalidate();
        }
    }

    /**
     * Removes every child equal to item from every folder in the dock; folders that do not contain
     * it and non-folder cells are untouched. Of the children left, more than one keeps the folder
     * and redraws its icon, rearranging only when auto-arrange on remove is enabled, and none
     * deletes the folder's row and view.
     */
    public final synchronized void removeItemFromFolders(Item item) {
        for (View view : getAllCells()) {
            if (view instanceof BadgeItemView && view.getTag() instanceof Item) {
                Item root = (Item) view.getTag();

                if (root.getType() == ItemType.FOLDER) {
                    if (root.getChildItems() != null) {
                        boolean updated = false;
                        Iterator<Item> i = root.getChildItems().iterator();
                        while (i.hasNext()) {
                            Item info = i.next();
                            if (info.equals(item)) {
                                i.remove();
                                updated = true;
                            }
                        }

                        if (updated) {
                            // The folder's row and view are removed before addItemView, because
                            // addItemView refuses an occupied cell. The last child then takes the
                            // folder's cell on page 0.
                            if (root.getChildItems().size() > 1) {
                                // Rearranging is optional here, while removePackageCells always
                                // rearranges.
                                if (LauncherSettings.getInstance().isAutoArrangeRemove()) {
                                    root.autoArrange();
                                }

                                BadgeItemView badgeItemView = (BadgeItemView) view;
                                badgeItemView.setIcon(root.getIconIT(true));
                                badgeItemView.invalidate();
                            } else if (root.getChildItems().size() == 0) {
                                DatabaseManager.get().deleteItem(root, false);
                                removeView(view);
                            } else {
                                Item info = root.getChildItems().get(0);

                                DatabaseManager.get().deleteItem(root, false);
                                removeView(view);

                                info.setPage(0);
                                info.setX(root.getX());
                                info.setY(root.getY());
                                info.setLocation(ItemContainer.Dock);
                                info.setState(ItemVisibility.Visible);
                                addItemView(info);

                                DatabaseManager.get().saveItemAsync(info);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the view of every folder holding an item equal to item by removing the folder's
     * cell and adding it again from the folder item, so the folder view is created anew from
     * current data.
     */
    public final synchronized void refreshFolderContaining(Item item) {

        for (View view : getAllCells()) {
            if (view.getTag() instanceof Item) {
                Item root = (Item) view.getTag();
                if (root.getType() == ItemType.FOLDER) {
                    boolean needsRefresh = false;
                    for (Item info : root.getChildItems()) {
                        if (info.equals(item)) {
                            needsRefresh = true;
                            break;
                        }
                    }

                    if (needsRefresh) {
                        removeItem(root, false, false);
                        addItemView(root);
                    }
                }
            }
        }
    }

    @Override
    public final synchronized void removeItem(Item item, boolean onItemThread, boolean onDeleteChildItem) {
        for (View view : getAllCells()) {
            if (view.getTag() instanceof Item && ((Item) view.getTag()).equals(item)) {
                removeViewAnimated(view, onItemThread, null);
            }
        }
    }

    @Override
    public final boolean addItemView(Item item) {
        if (item.getSpanX() == 1 && item.getSpanY() == 1) {
            Point point = new Point(item.getX(), item.getY());
            if (isAreaOccupied(item.getSpanX(), item.getSpanY(), point)) {
                return false;
            }

            View view = ViewFinder.createItemView(getContext(), this, item, false);
            if (view == null) {
                return false;
            }

            item.setLocation(ItemContainer.Dock);
            item.setPage(0);

            placeView(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the spec: icon size plus dock padding on both sides, so 60 + 2 * 12 = 84;
        // width is the default size for the given spec.
        final int rows = LauncherSettings.getInstance().getIconSize();
        final int height = rows + (LauncherSettings.getInstance().getHomeDockPadding() * 2);

        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                height);
    }

    @Override
    public void setLastItem(View view) {
        if (!(view.getTag() instanceof Item)) {
            return;
        }

        lastItem = (Item) view.getTag();

        if (view.getParent() != null && view.getParent() instanceof CellLayout) {
            CellLayout layoutOld = (CellLayout) view.getParent();
            layoutOld.removeView(view);
        }
    }

    /**
     * Removes, with animation on the item thread, every non-folder cell for packageName, and
     * strips that package's children from folders.
     */
    public final synchronized void removePackageCells(String packageName) {
        for (View view : getAllCells()) {
            if (view instanceof BadgeItemView && view.getTag() instanceof Item) {
                Item info = (Item) view.getTag();
                if (info.getType() != ItemType.FOLDER) {
                    if (info.getPackageName().equals(packageName)) {
                        removeViewAnimated(view, true, null);
                    }

                    continue;
                }

                if (info.getChildItems() == null) {
                    continue;
                }

                boolean updated = false;
                Iterator<Item> i = info.getChildItems().iterator();
                while (i.hasNext()) {
                    Item child = i.next();
                    if (child.getPackageName().equals(packageName)) {
                        i.remove();
                        updated = true;
                    }
                }

                if (updated) {
                    // Unlike removeItemFromFolders, a folder that keeps several children is always
                    // rearranged and its row saved.
                    if (info.getChildItems().size() > 1) {
                        info.autoArrange();

                        BadgeItemView badgeItemView = (BadgeItemView) view;
                        badgeItemView.setIcon(info.getIconIT(true));
                        badgeItemView.invalidate();

                        DatabaseManager.get().saveItemAsync(info);
                    } else if (info.getChildItems().size() == 0) {
                        DatabaseManager.get().deleteItem(info, false);
                        removeView(view);
                    } else {
                        // A single remaining child takes the folder's cell on page 0 and is saved,
                        // after the folder's row and view are removed so the cell is free.
                        Item child = info.getChildItems().get(0);

                        DatabaseManager.get().deleteItem(info, false);
                        removeView(view);

                        child.setPage(0);
                        child.setX(info.getX());
                        child.setY(info.getY());
                        child.setLocation(ItemContainer.Dock);
                        child.setState(ItemVisibility.Visible);
                        addItemView(child);

                        DatabaseManager.get().saveItemAsync(child);
                    }
                }
            }
        }
    }
}
