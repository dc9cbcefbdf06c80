/*
 * Routes drag-and-drop events on the launcher's home screen to one container chosen by an int
 * kind: the desktop, slide menu, dock or open folder, all reached through the static Home.current.
 * During a drag, onDragOver resolves the cell under the pointer and updates highlights and rounded
 * icons, auto-scrolls the slide menu, or flips folder pages near an edge. onDrop commits the
 * pending lastItem values that other code leaves on the desktop, folder, dock and slide menu: it
 * saves each to the DatabaseManager and animates its view into place. onExternalDrop places a
 * newly dragged Item at the drop point or merges or swaps it with the item under it. onDragEnd
 * clears highlights and, for a folder, hands the dragged child to the desktop's pending slot
 * before the folder closes.
 */
package app.home.drag;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.ManagerRunnable;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.Dock;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.PagerIndicator;

import app.compat.CompatHelper;
import logging.Logger2;
import app.drop.DropResults;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.grid.GridLayoutParams;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import tasks.TaskRunner;
import databinding.AppItemBinding;
import app.ui.callbacks.FolderPagerAdapter;
import app.ui.callbacks.FolderViewRunnable;
import app.ui.widget.HelpBinding;
import views.ViewFinder;

/**
 * A stateless dispatcher apart from containerKind: each callback branches on the kind and reads or
 * writes fields that live on the container views themselves, so several instances with different
 * kinds share that state through Home.current.
 */
public final class HomeDragTarget implements DragTarget {

    // 0 = desktop, 1 = slide menu, 2 = dock, anything else = folder
    public final int containerKind;

    /**
     * The kind is stored as given and never validated; any value other than 0, 1 or 2 selects the
     * folder branches of every method.
     */
    public HomeDragTarget(final int type) {
        containerKind = type;
    }

    /**
     * Returns the view that receives drops for this kind; for the folder kind it returns the
     * folder's ViewPager, or null when the folder view has no binding yet.
     */
    @Override
    public View getDropView() {
        switch (containerKind) {
            case 0:
                return Home.current.views.desktop;
            case 1:
                return Home.current.views.slideMenu;
            case 2:
                return Home.current.views.dock;
            default:
                // Only the folder case can yield null here; the other three cases return the
                // container view as held by Home.current.views.
                AppItemBinding binding = Home.current.views.folderView.binding;
                return binding != null ? binding.viewPager : null;
        }
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragFinish() {
    }

    @Override
    public void onDragOver(final PointF pos) {

        // Desktop kind: while the folder or slide menu is visible they cover the desktop, so the
        // desktop ignores the pointer and leaves its highlights unchanged.
        if (containerKind == 0) {

            if (Home.current.views.folderView.getVisibility() == View.VISIBLE
                    || Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                return;
            }
            // Without a drag item there is nothing to resolve, so the method returns before
            // touching any cell state.
            if (Home.current.views.itemOptionView.getDragItem() == null) {
                return;
            }
            Desktop desktop = Home.current.views.desktop;
            Item dragItem = Home.current.views.itemOptionView.getDragItem();
            // resolveDrop writes the resolved cell into desktop.emptyPoint and returns a code that
            // DropResults.ordinal maps to the cases below.
            int result = desktop.getCurrentPage().resolveDrop((int) pos.x, (int) pos.y, dragItem,
                    desktop.emptyPoint);
            // tmpPoint holds the cell resolved on the previous move; when the pointer reaches a
            // different cell, the rounding drawn on the old cell is reset first so only one icon
            // looks rounded at a time.
            if (!desktop.emptyPoint.equals(desktop.tmpPoint)) {
                desktop.resetIconRound();
            }
            // Copies the coordinates rather than the reference, so tmpPoint keeps the old value
            // when emptyPoint is overwritten on the next move.
            desktop.tmpPoint.set(desktop.emptyPoint.x, desktop.emptyPoint.y);

            // Ordinals other than 0 and 1 fall through and change nothing, which keeps the
            // highlight from the previous move.
            switch (DropResults.ordinal(result)) {

                case 0:
                    // Clears highlights on every desktop page, not only the current one, so a
                    // highlight left on a page the user swiped away from is removed as well.
                    for (CellLayout cl : desktop.pages) {
                        cl.clearHighlight();
                    }
                    // Only apps and shortcuts get the rounded look on the cell they hover; other
                    // item types just clear highlights.
                    if (dragItem.getType() == ItemType.APP
                            || dragItem.getType() == ItemType.SHORTCUT) {
                        // getCellViewAt may return a view that is not a BadgeItemView, or none, in
                        // which case nothing is rounded.
                        View view = desktop.getCurrentPage().getCellViewAt(desktop.emptyPoint);
                        if (view instanceof BadgeItemView) {
                            ((BadgeItemView) view).setRound(true);
                            view.invalidate();
                        }
                    }
                    break;

                // Ordinal 1 highlights the resolved cell on the current page only.
                case 1:
                    desktop.getCurrentPage().setHighlightCell(desktop.emptyPoint);
                    break;
            }
        } else if (containerKind == 1) {
            // Slide menu kind: it reacts only while the menu is shown.
            if (Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                if (Home.current.views.itemOptionView.getDragItem() == null) {
                    return;
                }
                SlideMenu menu = Home.current.views.slideMenu;
                // The pointer position is truncated to whole pixels before any edge or cell test.
                int x = (int) pos.x;
                int y = (int) pos.y;
                Item dragItem = Home.current.views.itemOptionView.getDragItem();

                // auto-scroll the menu while dragging near its top or bottom edge
                menu.removeCallbacks(menu.checkRunnable);
                // The top and bottom 8% of the scroll view are scroll zones with a step of one
                // sixty-second of its height; for a height of 1240 the top zone is y below 99.2
                // with step -20, the bottom zone is y above 1140.8 with step 20, and anything
                // between sets step 0.
                if (y < menu.homeBinding.scrollView.getHeight() * 0.08F) {
                    menu.scrollStep = -menu.homeBinding.scrollView.getHeight() / 62;
                } else if (y > menu.homeBinding.scrollView.getHeight() * 0.92F) {
                    menu.scrollStep = menu.homeBinding.scrollView.getHeight() / 62;
                } else {
                    menu.scrollStep = 0;
                }
                // Removing the pending checkRunnable before posting it again keeps at most one
                // copy queued; with step 0 it is only removed, so scrolling stops once the pointer
                // leaves the edge zones.
                if (menu.scrollStep != 0) {
                    menu.post(menu.checkRunnable);
                }
                // Shifts y from menu coordinates to the cell container's by subtracting the status
                // view height and Logger2.dpToPx of 24; with a status height of 60 and a converted
                // value of 72, a pointer at y 500 becomes cellY 368.
                int cellY = y - menu.homeBinding.statusView.getHeight() - Logger2.dpToPx(menu.getContext(), 24);
                // The resolved cell is written into menu.invalidPoint, which the highlight case
                // then reads.
                int result = menu.homeBinding.cellContainer.resolveDrop(x, cellY, dragItem, menu.invalidPoint);

                // The menu only toggles highlights; it has no icon rounding, unlike the desktop
                // and dock.
                switch (DropResults.ordinal(result)) {

                    case 0:
                        menu.homeBinding.cellContainer.clearHighlight();
                        break;

                    case 1:
                        menu.homeBinding.cellContainer.setHighlightCell(menu.invalidPoint);
                        break;
                }
            }
        } else if (containerKind == 2) {
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE
                    || Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                return;
            }
            if (Home.current.views.itemOptionView.getDragItem() == null) {
                return;
            }
            Dock dock = Home.current.views.dock;
            Item dragItem = Home.current.views.itemOptionView.getDragItem();
            int result = dock.resolveDrop((int) pos.x, (int) pos.y, dragItem, dock.noCellPoint);
            if (!dock.noCellPoint.equals(dock.lastPoint)) {
                dock.unroundCell();
            }
            dock.lastPoint.set(dock.noCellPoint.x, dock.noCellPoint.y);

            switch (DropResults.ordinal(result)) {

                case 0:
                    dock.clearHighlight();

                    if (dragItem.getType() == ItemType.APP
                            || dragItem.getType() == ItemType.SHORTCUT) {
                        View view = dock.getCellViewAt(dock.noCellPoint);
                        if (view instanceof BadgeItemView) {
                            ((BadgeItemView) view).setRound(true);
                            view.invalidate();
                        }
                    }
                    break;

                case 1:
                    dock.setHighlightCell(dock.noCellPoint);
                    break;
            }
        } else {

            // Folder kind: it acts only when the folder is open and the slide menu is not layered
            // over it.
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE &&
                    Home.current.views.slideMenu.getVisibility() != View.VISIBLE) {

                if (Home.current.views.itemOptionView.getDragItem() == null) {
                    return;
                }
                FolderView folder = Home.current.views.folderView;
                int x = (int) pos.x;
                int y = (int) pos.y;
                Item dragItem = Home.current.views.itemOptionView.getDragItem();
                // An exact alpha of 1.0 on the overlay is required, so nothing resolves while the
                // folder is still fading in or out.
                if (folder.binding.overlayLayout.getAlpha() == 1.0f) {
                    CellLayout currentPage = folder.getCurrentPage();
                    if (currentPage != null) {
                        // The resolved cell goes into folder.tempPoint; a null current page skips
                        // both the highlight and the page flip.
                        int result = currentPage.resolveDrop(x, y, dragItem, folder.tempPoint);

                        switch (DropResults.ordinal(result)) {

                            case 0:
                                // Ordinal 0 clears the highlight on every folder page held by the
                                // adapter.
                                for (CellLayout pg : folder.adapter.pages) {
                                    pg.clearHighlight();
                                }
                                break;

                            case 1:
                                currentPage.setHighlightCell(folder.tempPoint);
                                break;
                        }

                        // 拖动到folder左边边界时，距上次翻页满1000ms则跳向上一页folder
                        // 拖动到folder右边边界时，距上次翻页满1000ms则跳向下一页folder（必要时新增一页）
                        long currentTime = System.currentTimeMillis();
                        // Page flips are throttled to one per 1000 ms through folder.lastTime; the
                        // edge zones are two folder cells wide, so with a pager width of 900 and
                        // cellWidth 100, x from 0 to 200 goes back a page and x from 700 to 900
                        // goes forward.
                        if (currentTime - folder.lastTime >= 1000L) {
                            int curPageIndex = folder.binding.viewPager.getCurrentItem();
                            // On the left edge lastTime is updated only when a flip really
                            // happens, so holding on page 0 keeps the throttle open; on the right
                            // edge it is updated on every hit.
                            if (x >= 0 && x <= folder.cellWidth * 2) {
                                if (curPageIndex > 0) {
                                    folder.lastTime = System.currentTimeMillis();
                                    folder.binding.viewPager.setCurrentItem(--curPageIndex, true);
                                }
                            } else if (x <= folder.binding.viewPager.getWidth() && x >= (folder.binding.viewPager.getWidth() - folder.cellWidth * 2)) {
                                folder.lastTime = System.currentTimeMillis();
                                // Moving past the last page first appends a page and notifies the
                                // adapter, so the setCurrentItem call below has a page to show; a
                                // drag held at the right edge can add one new page each second.
                                if (++curPageIndex >= folder.binding.viewPager.getAdapter().getCount()) {
                                    folder.adapter.addPage();
                                    folder.adapter.notifyDataSetChanged();
                                    final PagerIndicator pi = folder.binding.pagerIndicator;
                                    // The pager indicator is updated through a runnable posted to
                                    // its own queue, so it runs after the adapter change above,
                                    // not during this drag event.
                                    pi.post(new androidx.activity.b_2(26, pi));
                                }
                                folder.binding.viewPager.setCurrentItem(curPageIndex, true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDrop() {

        // Only the desktop kind commits drops; for the other kinds this method does nothing, so
        // all pending items are handled from the desktop target.
        if (containerKind == 0) {

            // Highlights are cleared in all four containers before anything is placed; the folder
            // adapter and the menu binding may not exist yet, hence the null checks.
            for (CellLayout cl : Home.current.views.desktop.pages) {
                cl.clearHighlight();
            }
            FolderPagerAdapter adapter = Home.current.views.folderView.adapter;
            if (adapter != null) {
                for (CellLayout cl : adapter.pages) {
                    cl.clearHighlight();
                }
            }
            Home.current.views.dock.clearHighlight();
            HelpBinding binding = Home.current.views.slideMenu.homeBinding;
            if (binding != null) {
                binding.cellContainer.clearHighlight();
            }
            // desktop lastItem
            Desktop desktop = Home.current.views.desktop;
            // A pending desktop item needs a page index of 0 or more that still exists; if the
            // page list is shorter, lastItem and lastItemPage are left as they were.
            if (desktop.lastItem != null && desktop.lastItemPage >= 0) {
                if (desktop.pages.size() > desktop.lastItemPage) {
                    CellLayout pg = desktop.pages.get(desktop.lastItemPage);
                    // findFreeSpot picks the cell itself, so the item lands on the first free area
                    // of the remembered page rather than where it was released; if nothing fits,
                    // the item is not placed.
                    Point p = pg.findFreeSpot(desktop.lastItem.getSpanX(), desktop.lastItem.getSpanY());
                    if (p != null) {
                        // set properties for dropped Item
                        desktop.lastItem.setPage(desktop.lastItemPage);
                        desktop.lastItem.setX(p.x);
                        desktop.lastItem.setY(p.y);
                        desktop.lastItem.setLocation(ItemContainer.Desktop);
                        desktop.lastItem.setState(ItemVisibility.Visible);
                        // The item's page, cell, location and visibility are set before
                        // saveItemAsync so the stored row matches the view placed below.
                        DatabaseManager.get().saveItemAsync(desktop.lastItem);

                        // add view to desktop page
                        boolean isShowLabel = LauncherSettings.getInstance().isDesktopShowLabel();
                        // The label setting is read at drop time, so the new view follows the
                        // current desktop preference.
                        View v = ViewFinder.createItemView(desktop.getContext(), desktop, desktop.lastItem, isShowLabel);
                        if (v != null) {
                            // The view is placed invisible and then handed to animateDrop with its
                            // target window position.
                            v.setAlpha(0f);
                            pg.placeView(v, p.x, p.y, desktop.lastItem.getSpanX(), desktop.lastItem.getSpanY());
                            // compute target position of the dropped view
                            int[] loc = new int[2];
                            // getLocationInWindow fills loc with the page's window x and y, so the
                            // target is in window coordinates rather than page coordinates.
                            pg.getLocationInWindow(loc);
                            // Target x is the page's window x plus column times cell width plus
                            // twice the column gap; with loc x 0, cell width 200, column 2 and gap
                            // 10 this gives 420.
                            float tx = loc[0] + pg.getCellWidth() * desktop.lastItem.getX() + LauncherSettings.getInstance().getHomeColumnGap() * 2;
                            float ty = loc[1] + pg.getCellHeight() * desktop.lastItem.getY() + LauncherSettings.getInstance().getDesktopSpacing();
                            // animate the dropped view into place
                            if (Home.current != null) {
                                Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                            }
                        }
                    }
                    // The pending item and page are reset whether or not a free spot was found, so
                    // a failed placement is not retried on the next drop.
                    desktop.lastItem = null;
                    desktop.lastItemPage = -1;
                }
            }
            // folder lastItem
            FolderView folder = Home.current.views.folderView;
            // Same commit flow for a pending folder item, except the location is Folder, the
            // visibility is InFolder and the label is always shown.
            if (folder.lastItem != null && folder.lastPage >= 0) {
                if (folder.adapter.pages.size() > folder.lastPage) {
                    CellLayout pg = folder.adapter.pages.get(folder.lastPage);
                    Point p = pg.findFreeSpot(folder.lastItem.getSpanX(), folder.lastItem.getSpanY());
                    if (p != null) {
                        // set properties for dropped Item
                        folder.lastItem.setPage(folder.lastPage);
                        folder.lastItem.setX(p.x);
                        folder.lastItem.setY(p.y);
                        folder.lastItem.setLocation(ItemContainer.Folder);
                        folder.lastItem.setState(ItemVisibility.InFolder);
                        // This path saves with saveItem, where the desktop and dock paths call
                        // saveItemAsync.
                        DatabaseManager.get().saveItem(folder.lastItem);

                        // add view to folder page
                        View v = ViewFinder.createItemView(folder.getContext(), folder, folder.lastItem, true);
                        // When no view can be created the item is still saved with its new cell,
                        // but nothing is placed or animated and the FolderViewRunnable is not
                        // started.
                        if (v != null) {
                            v.setAlpha(0f);
                            pg.placeView(v, p.x, p.y, folder.lastItem.getSpanX(), folder.lastItem.getSpanY());
                            // compute target position of the dropped view
                            int[] loc = new int[2];
                            pg.getLocationInWindow(loc);
                            // The horizontal offset here is twice the folder's own cellWidth and
                            // the vertical one is folder.verticalSpacing, not the desktop gap
                            // settings.
                            float tx = loc[0] + pg.getCellWidth() * folder.lastItem.getX() + folder.cellWidth * 2;
                            float ty = loc[1] + pg.getCellHeight() * folder.lastItem.getY() + folder.verticalSpacing;
                            // animate the dropped view into place
                            if (Home.current != null) {
                                Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                            }
                            // A FolderViewRunnable with argument 2 runs through TaskRunner once
                            // the view has been placed in the folder page.
                            TaskRunner.execute(new FolderViewRunnable(folder, 2));
                        }
                    }
                    // As with the desktop, the folder's pending item and page reset even when no
                    // free spot exists.
                    folder.lastItem = null;
                    folder.lastPage = -1;
                }
            }
            // dock lastItem
            Dock dock = Home.current.views.dock;
            // The dock has a single page, so no page index is checked and the item is always
            // stored on page 0.
            if (dock.lastItem != null) {
                Point p = dock.findFreeSpot(dock.lastItem.getSpanX(), dock.lastItem.getSpanY());
                if (p != null) {
                    // set properties for dropped Item
                    dock.lastItem.setPage(0);
                    dock.lastItem.setX(p.x);
                    dock.lastItem.setY(p.y);
                    dock.lastItem.setLocation(ItemContainer.Dock);
                    dock.lastItem.setState(ItemVisibility.Visible);
                    DatabaseManager.get().saveItemAsync(dock.lastItem);

                    // add view to Dock page
                    View v = ViewFinder.createItemView(dock.getContext(), dock, dock.lastItem, false);
                    if (v != null) {
                        v.setAlpha(0f);
                        dock.placeView(v, p.x, p.y, dock.lastItem.getSpanX(), dock.lastItem.getSpanY());
                        // compute target position of the dropped view
                        int[] loc = new int[2];
                        dock.getLocationInWindow(loc);
                        // The dock target adds twice the dock gap and the home dock padding to the
                        // cell position, mirroring the desktop formula with the dock's own
                        // settings.
                        float tx = loc[0] + dock.getCellWidth() * dock.lastItem.getX() + LauncherSettings.getInstance().getDockGap() * 2;
                        float ty = loc[1] + dock.getCellHeight() * dock.lastItem.getY() + LauncherSettings.getInstance().getHomeDockPadding();
                        // animate the dropped view into place
                        if (Home.current != null) {
                            Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                        }
                    }
                }
                // dock.lastItem is cleared whether or not placement succeeded.
                dock.lastItem = null;
            }
            // menu
            SlideMenu menu = Home.current.views.slideMenu;
            // The menu's pending value is a View whose tag carries the Item, unlike the other
            // containers, which keep an Item.
            if (menu.homeBinding != null) {
                View view = menu.lastItem;
                if (view != null) {
                    // item and tmpItem come from the same tag, so the coordinates written to
                    // tmpItem below are the ones read from item when the target is computed.
                    Item item = (Item) view.getTag();
                    // set properties for temp Views and Items
                    menu.lastItem.setAlpha(0f);
                    // The existing pending view is reused rather than recreated; it is hidden and
                    // then placed again in the cell container.
                    View v = menu.lastItem;
                    if (v.getTag() instanceof Item) {
                        Item tmpItem = (Item) v.getTag();
                        Point p = menu.homeBinding.cellContainer.findFreeSpot(tmpItem.getSpanX(), tmpItem.getSpanY());
                        // Rows are added until the item fits, so a menu drop is never rejected for
                        // lack of space; this loop relies on addRow eventually creating a large
                        // enough free area.
                        while (p == null) {
                            menu.addRow();
                            p = menu.homeBinding.cellContainer.findFreeSpot(tmpItem.getSpanX(), tmpItem.getSpanY());
                        }
                        tmpItem.setX(p.x);
                        tmpItem.setY(p.y);
                        tmpItem.setPage(0);
                        tmpItem.setLocation(ItemContainer.SM);
                        // The menu item is stored on page 0 with location SM; its visibility is
                        // not changed here.
                        DatabaseManager.get().saveItem(tmpItem);
                        // Placement reads the coordinates back from tmpItem after they were set,
                        // so the view and the stored item agree.
                        menu.homeBinding.cellContainer.placeView(v, tmpItem.getX(), tmpItem.getY(), tmpItem.getSpanX(), tmpItem.getSpanY());
                    }
                    // compute target position of the dropped view
                    int[] loc = new int[2];
                    // The target uses the page gap and vertical spacing settings rather than the
                    // desktop or dock values.
                    menu.homeBinding.cellContainer.getLocationInWindow(loc);
                    float tx = loc[0] + menu.homeBinding.cellContainer.getCellWidth() * item.getX() + LauncherSettings.getInstance().getPageGap() * 2;
                    float ty = loc[1] + menu.homeBinding.cellContainer.getCellHeight() * item.getY() + LauncherSettings.getInstance().getVerticalSpacing();
                    // animate the dropped view into place
                    if (Home.current != null) {
                        Home.current.views.itemOptionView.animateDrop(menu.lastItem, tx, ty);
                    }
                    // The pending view is cleared only when one existed; compaction below runs on
                    // every drop while the menu binding exists.
                    menu.lastItem = null;
                }
                // Compacting rows and then trimming empty ones undoes any extra rows the free-spot
                // loop above added.
                menu.compactRows();
                menu.trimEmptyRows();
            }
            // The auto-arrange preference defaults to false; when set, a ManagerRunnable with
            // argument 4 is posted to the desktop to run after this drop.
            if (LauncherSettings.getInstance().get(R.string.pref_key__auto_arrange_drop, false)) {
                // Posting defers that work to the desktop's message queue, so it runs after the
                // animations started above are queued.
                Home.current.views.desktop.post(new ManagerRunnable(4));
            }
        }
    }

    @Override
    public void onExternalDrop(PointF pointF, Item item) {

        // External drop on the desktop is ignored while the folder or slide menu covers it,
        // matching onDragOver.
        if (containerKind == 0) {
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE
                    || Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                return;
            }
            // Integer copies of the drop point are kept for the merge fallback below; the
            // placement call casts the point again itself.
            int x = (int) pointF.x;
            int y = (int) pointF.y;
            // try to place the item at the drop point on the current page
            Desktop desktop = Home.current.views.desktop;
            // findPlacement looks for room for the item's span at the drop point on the current
            // page; a null result skips to the merge or swap fallback.
            GridLayoutParams params = desktop.getCurrentPage().findPlacement((int) pointF.x, (int) pointF.y, item.getSpanX(), item.getSpanY());
            // When the view cannot be created, control also falls through to the merge attempt
            // below instead of returning.
            if (params != null) {
                boolean isShowLabel = LauncherSettings.getInstance().isDesktopShowLabel();
                View v = ViewFinder.createItemView(desktop.getContext(), desktop, item, isShowLabel);
                if (v != null) {
                    // set properties for dropped Item
                    item.setLocation(ItemContainer.Desktop);
                    // The item takes the cell chosen by findPlacement and the pager's current page
                    // index.
                    item.setX(params.x);
                    item.setY(params.y);
                    item.setPage(desktop.getCurrentItem());
                    item.setLocation(ItemContainer.Desktop);
                    item.setState(ItemVisibility.Visible);
                    // Here the view keeps the found layout params and is added directly, where
                    // onDrop calls placeView.
                    v.setLayoutParams(params);
                    v.setAlpha(0f);
                    // The view is added before its window position is read, so the target uses the
                    // page's current layout.
                    desktop.getCurrentPage().addView(v);
                    // compute target position of the dropped view
                    int[] loc = new int[2];
                    desktop.getCurrentPage().getLocationInWindow(loc);
                    // Same target formula as in onDrop: the page's window x plus column times cell
                    // width plus twice the home column gap.
                    float tx = loc[0] + desktop.getCurrentPage().getCellWidth() * item.getX()
                            + LauncherSettings.getInstance().getHomeColumnGap() * 2;
                    float ty = loc[1] + desktop.getCurrentPage().getCellHeight() * item.getY()
                            + LauncherSettings.getInstance().getDesktopSpacing();
                    // animate the dropped view into place
                    if (Home.current != null) {
                        Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                    }
                    // The desktop and dock pending items are cleared so a later onDrop does not
                    // place a second copy.
                    Home.current.views.desktop.clearLastItem();
                    Home.current.views.dock.lastItem = null;
                    // save item properties
                    DatabaseManager.get().saveItemAsync(item);
                    // Returning here skips the merge fallback once the item has been placed
                    // directly.
                    return;
                }
            }
            // otherwise try merging/swapping with the item under the drop point
            Point p = Home.current.views.desktop.getCurrentPage().findCellAt(false, x, y, item.getSpanX(), item.getSpanY());
            // The view at the cell found by findCellAt is the merge or swap candidate; a missing
            // view or a tag that is not an Item ends the drop with no change.
            View v = Home.current.views.desktop.getCurrentPage().getCellViewAt(p);
            // dropItemOntoItem performs the swap or merge against the page, page index and Desktop
            // container; the pending items are cleared only when it reports success.
            if (v != null && v.getTag() instanceof Item) {
                // allow for item swapping / merging operations
                if (CompatHelper.dropItemOntoItem(item, v, Home.current.views.desktop.getCurrentPage(),
                        Home.current.views.desktop.getCurrentItem(), ItemContainer.Desktop, Home.current.views.desktop)) {
                    Home.current.views.desktop.clearLastItem();
                    Home.current.views.dock.lastItem = null;
                }
            }
        } else if (containerKind == 1) {
            // The slide menu accepts an external drop only while visible and has no merge
            // fallback: when no placement is found or no view is created, nothing happens.
            if (Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                SlideMenu menu = Home.current.views.slideMenu;
                GridLayoutParams params = menu.homeBinding.cellContainer.findPlacement((int) pointF.x, (int) pointF.y, item.getSpanX(),
                        item.getSpanY());
                if (params != null) {
                    View v = ViewFinder.createItemView(menu.getContext(), menu, item, true);
                    if (v != null) {
                        // set properties for dropped Item
                        item.setX(params.x);
                        // The menu stores everything on page 0 with location SM and Visible state.
                        item.setY(params.y);
                        item.setPage(0);
                        item.setLocation(ItemContainer.SM);
                        item.setState(ItemVisibility.Visible);
                        v.setLayoutParams(params);
                        v.setAlpha(0f);
                        // The view is added directly with the found layout params, then animated
                        // like the other containers.
                        menu.homeBinding.cellContainer.addView(v);
                        // compute target position of the dropped view
                        int[] loc = new int[2];
                        menu.homeBinding.cellContainer.getLocationInWindow(loc);
                        float tx = loc[0] + menu.homeBinding.cellContainer.getCellWidth() * item.getX()
                                + LauncherSettings.getInstance().getPageGap() * 2;
                        float ty = loc[1] + menu.homeBinding.cellContainer.getCellHeight() * item.getY()
                                + LauncherSettings.getInstance().getVerticalSpacing();
                        // animate the dropped view into place
                        if (Home.current != null) {
                            Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                        }
                        // Only the menu's pending item is cleared here; the desktop and dock
                        // pending items are left as they are.
                        Home.current.views.slideMenu.lastItem = null;
                        // save item properties
                        DatabaseManager.get().saveItemAsync(item);
                    }
                }
            }
        } else if (containerKind == 2) {
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE
                    || Home.current.views.slideMenu.getVisibility() == View.VISIBLE) {
                return;
            }
            int x = (int) pointF.x;
            int y = (int) pointF.y;
            // try to place the item at the drop point on the dock
            Dock dock = Home.current.views.dock;
            // Only 1x1 items that are neither WGC nor WIDGET may be placed directly on the dock; a
            // 2x1 app, for example, skips to the merge fallback.
            boolean isFirst = (item.getType() != ItemType.WGC
                    && item.getType() != ItemType.WIDGET
                    && item.getSpanX() == 1 && item.getSpanY() == 1);
            // When direct placement is not allowed, fails to find room or cannot create a view,
            // control reaches the merge attempt below.
            if (isFirst) {
                // The dock uses the same findPlacement call as the desktop, against its single
                // grid.
                GridLayoutParams params = dock.findPlacement((int) pointF.x, (int) pointF.y, item.getSpanX(), item.getSpanY());
                if (params != null) {
                    View v = ViewFinder.createItemView(dock.getContext(), dock, item, false);
                    if (v != null) {
                        // set properties for dropped item
                        item.setLocation(ItemContainer.Dock);
                        // The dock item is always stored on page 0 with location Dock.
                        item.setX(params.x);
                        item.setY(params.y);
                        item.setPage(0);
                        item.setLocation(ItemContainer.Dock);
                        item.setState(ItemVisibility.Visible);
                        v.setLayoutParams(params);
                        v.setAlpha(0f);
                        dock.addView(v);
                        // compute target position of the dropped view
                        int[] loc = new int[2];
                        dock.getLocationInWindow(loc);
                        float tx = loc[0] + dock.getCellWidth() * item.getX() + LauncherSettings.getInstance().getDockGap() * 2;
                        float ty = loc[1] + dock.getCellHeight() * item.getY() + LauncherSettings.getInstance().getHomeDockPadding();
                        // animate the dropped view into place
                        if (Home.current != null) {
                            Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                        }
                        // The same pending items are cleared as in the desktop branch, for the
                        // same reason.
                        Home.current.views.desktop.clearLastItem();
                        Home.current.views.dock.lastItem = null;
                        // save item properties
                        DatabaseManager.get().saveItemAsync(item);
                        return;
                    }
                }
            }
            // otherwise try merging/swapping with the item under the drop point
            Point p = Home.current.views.dock.findCellAt(false, x, y, item.getSpanX(), item.getSpanY());
            // Merging or swapping on the dock passes page 0 and the dock as both grid and
            // container view to dropItemOntoItem.
            View v = Home.current.views.dock.getCellViewAt(p);
            if (v != null && v.getTag() instanceof Item) {
                // allow for item swapping / merging operations
                if (CompatHelper.dropItemOntoItem(item, v, Home.current.views.dock, 0, ItemContainer.Dock, Home.current.views.dock)) {
                    // The pending desktop and dock items are cleared only when dropItemOntoItem
                    // reports success.
                    Home.current.views.desktop.clearLastItem();
                    Home.current.views.dock.lastItem = null;
                }
            }
        } else {
            // The folder path needs the folder open with the slide menu hidden, the same rule as
            // in onDragOver.
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE &&
                    Home.current.views.slideMenu.getVisibility() != View.VISIBLE) {
                // Larger spans are rejected outright, and with no current page the drop is dropped
                // silently.
                FolderView folder = Home.current.views.folderView;
                // only 1x1 items are allowed in a folder
                if (item.getSpanX() != 1 || item.getSpanY() != 1) return;
                // The current folder page receives the drop; getCurrentPage may return null,
                // checked on the next line.
                CellLayout pg = folder.getCurrentPage();
                if (pg == null) return;
                // A null placement means the page has no room at the drop point, and the method
                // ends without merging.
                GridLayoutParams params = pg.findPlacement((int) pointF.x, (int) pointF.y, item.getSpanX(), item.getSpanY());
                if (params != null) {
                    View v = ViewFinder.createItemView(folder.getContext(), folder, item, true);
                    if (v != null) {
                        // set properties for dropped Item
                        item.setX(params.x);
                        item.setY(params.y);
                        // The item's page is the pager's current index, which matches the page
                        // obtained from getCurrentPage above.
                        item.setPage(folder.binding.viewPager.getCurrentItem());
                        item.setLocation(ItemContainer.Folder);
                        item.setState(ItemVisibility.InFolder);
                        v.setLayoutParams(params);
                        v.setAlpha(0f);
                        // The view is added to the page directly with the found params rather than
                        // through placeView.
                        pg.addView(v);
                        // compute target position of the dropped view
                        int[] loc = new int[2];
                        pg.getLocationInWindow(loc);
                        // The target offset uses twice the folder's cellWidth and its
                        // verticalSpacing, as onDrop does for folder items.
                        float tx = loc[0] + pg.getCellWidth() * item.getX() + folder.cellWidth * 2;
                        float ty = loc[1] + pg.getCellHeight() * item.getY() + folder.verticalSpacing;
                        // animate the dropped view into place
                        if (Home.current != null) {
                            Home.current.views.itemOptionView.animateDrop(v, tx, ty);
                        }
                        // A FolderViewRunnable with argument 1 is run through TaskRunner, unlike
                        // the argument 2 used by onDrop.
                        TaskRunner.execute(new FolderViewRunnable(folder, 1));
                        // reset after
                        Home.current.views.folderView.lastItem = null;
                        // The folder's pending item and page are cleared so the onDrop that
                        // follows does not place the same item again.
                        Home.current.views.folderView.lastPage = -1;
                        // save item properties
                        DatabaseManager.get().saveItemAsync(item);
                    }
                }
            }
        }
    }

    @Override
    public void onDragCancel() {
    }

    @Override
    public void onDragEnd() {
        // Every kind clears its own highlights; only the folder kind changes any item data.
        if (containerKind == 0) {

            for (CellLayout cl : Home.current.views.desktop.pages) {
                cl.clearHighlight();
            }
            // Resetting the rounding undoes the rounded icon set by onDragOver for apps and
            // shortcuts.
            Home.current.views.desktop.resetIconRound();

        } else if (containerKind == 2) {
            // The dock mirrors the desktop: highlights are cleared and the rounded cell restored.
            Home.current.views.dock.clearHighlight();
            // unroundCell is the dock's counterpart to the desktop's resetIconRound.
            Home.current.views.dock.unroundCell();

        } else if (containerKind == 1) {
            // The slide menu only has a highlight to clear; its binding is dereferenced without a
            // null check here.
            Home.current.views.slideMenu.homeBinding.cellContainer.clearHighlight();
        } else {
            // The folder cleanup runs only while the folder is visible; once it is hidden this
            // method does nothing for the folder kind.
            if (Home.current.views.folderView.getVisibility() == View.VISIBLE) {
                FolderView folder = Home.current.views.folderView;
                // The block is synchronized on the folder view, and Home.current is checked again
                // inside it before any of its views are used.
                synchronized (folder) {
                    // Returning here leaves the folder's pending item untouched.
                    if (Home.current == null) return;
                    // Highlights on every folder page are cleared even when no item is being moved
                    // out.
                    for (CellLayout pg : Home.current.views.folderView.adapter.pages) {
                        pg.clearHighlight();
                    }
                    // A child is moved out only when both the pending item and the owning folder
                    // item are set; otherwise the folder stays open as it is.
                    if (folder.lastItem == null || folder.folderItem == null) return;
                    boolean isShowLabel = LauncherSettings.getInstance().isDesktopShowLabel();
                    // The new view uses the desktop label preference because it is handed to the
                    // desktop, whose onDrop may later place it.
                    View view = ViewFinder.createItemView(folder.getContext(), folder, folder.lastItem, isShowLabel);
                    if (view != null) {
                        // If no view can be created, the desktop gets no pending view, but the
                        // item is still removed from the folder below.
                        Home.current.views.desktop.setLastItem(view);
                    }
                    // The child is removed before the folder item is saved, so the stored folder
                    // no longer lists it.
                    folder.folderItem.getChildItems().remove(folder.lastItem);
                    // The folder item is saved with its reduced child list.
                    DatabaseManager.get().saveItem(folder.folderItem);

                    // Clearing the folder's pending item keeps onDrop from placing the same item
                    // back into a folder page.
                    folder.lastItem = null;
                    folder.lastPage = -1;
                    // The folder contents are refreshed from the reduced child list before the
                    // folder is closed.
                    folder.updateFolderContents();
                    // Closing happens last, after the contents were updated and the pending state
                    // cleared.
                    folder.close();
                }
            }
        }
    }
}
