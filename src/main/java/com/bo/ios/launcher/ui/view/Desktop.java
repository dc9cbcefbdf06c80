/*
 * Shows the launcher's home screen as a ViewPager whose pages are CellLayout grids kept in the
 * pages list. It places, relocates, replaces and removes item views on those grids, and saves item
 * positions through DatabaseManager. Items that arrive before there is an adapter or any page wait
 * in pendingItems. Otherwise placement searches forward from a starting page for a free spot and
 * grows the pager through addPage, which asks the adapter for a new page and notifies it. The
 * touch handlers lock each drag as horizontal or vertical once it passes
 * AnimationConstants.offsetMedium, and use it to reveal the slide menu on the first page, the app
 * library on the last page, or the search screen. Page scrolling feeds a 0..1 offset to the
 * wallpaper and to a posted runnable.
 */
package com.bo.ios.launcher.ui.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import actions.ActionCallback;
import app.home.AppSearchAdapter;
import app.home.CategoryAdapter;
import bindings.AppLibraryBinding;
import app.eltafen.HomeClickListener;
import core.AppContext;
import app.home.drag.FolderCreator;
import events.EventHub;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.ui.callbacks.AppLibraryClickListener;
import app.ui.callbacks.DesktopPagerAdapter;
import app.ui.callbacks.DispatchRunnable;
import home.PageOffsetRunnable;
import app.ui.callbacks.SlideMenuRunnable;
import app.launcher.util.LauncherUtils;
import folders.FolderListener;
import logging.Logger2;
import helpers.RecyclerViewHelper;
import app.settings.AnimationConstants;
import app.settings.ItemContainer;
import app.settings.ItemType;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.settings.PageTransformerType;
import tasks.TaskRunner;
import views.ViewFinder;
import app.ui.widget.HelpBinding;
import app.ui.widget.SearchTextWatcher;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.model.ItemExt;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.FastScrollView;
import com.bo.ios.launcher.ui.view.widget.PagerIndicatorHome;
import com.bo.ios.launcher.ui.view.widget.ScrollViewExt;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Iterator;

public final class Desktop extends ViewPager implements FolderCreator {
    /**
     * addItem checks this for null and queues items while it is unset. addPage logs an error and
     * returns false while it is unset.
     */
    public DesktopPagerAdapter adapter;
    // one CellLayout per desktop page
    public final ArrayList<CellLayout> pages = new ArrayList();
    /**
     * resetIconRound passes this to getCellViewAt as the cell to look up. Nothing in this class
     * changes it, so the lookup uses its default (0, 0).
     */
    public final Point tmpPoint = new Point();
    /**
     * Holds items that addItem could not place yet because there was no page or no adapter. This
     * class only appends to it.
     */
    public final ArrayList pendingItems = new ArrayList();
    public final Point emptyPoint = new Point(-1, -1);
    // 0 = not decided yet, 1 = horizontal drag, 2 = vertical drag
    public int gestureMode = 0;
    /**
     * The raw screen position and wall-clock time of the last down event, shared by
     * onInterceptTouchEvent and onTouchEvent. On release they give the drag distance and speed.
     */
    public float downX;
    public float downY;
    public long downTime = 0L;
    public static final int DEFAULT_PAGE = 0;
    /**
     * setLastItem sets these to the dragged item and to the first page, from the current one
     * onward, that has room for it. clearLastItem resets them to null and -1.
     */
    public Item lastItem;
    public int lastItemPage;

    public Desktop(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Places an item starting from the last page, through placeItem, and returns the page index it
     * landed on. With no pages or no adapter, the item is appended to pendingItems and -1 is
     * returned. Math.max keeps the start index at 0 or above.
     */
    public final int addItem(Item itemFromItem) {
        if (this.pages.size() != 0) {
            DesktopPagerAdapter o = (DesktopPagerAdapter) this.adapter;
            if (o != null) {
                return placeItem(itemFromItem, Math.max(0, this.pages.size() - 1));
            }
        }
        this.pendingItems.add(itemFromItem);
        return -1;
    }

    /**
     * Finds the first page at or after index i with a free block of the item's span. It saves the
     * item's page, cell and visible desktop state, adds its view and returns the page index. When
     * no page from i onward has room, a new page is appended and the item goes to its top-left
     * cell. Example: with 3 pages, i = 1 and pages 1 and 2 full, it checks 1 and then 2, appends
     * page 3 and stores the item at (0,0) of page 3.
     */
    public final int placeItem(Item item, int i) {
        // Appends pages until index i exists. addPage returns false only when the adapter is null,
        // and then this method returns -1.
        while (true) {
            if (i < this.pages.size()) {
                break;
            }
            if (!addPage(false)) {
                return -1;
            }
        }
        while (i < this.pages.size()) {
            // findFreeSpot returns null when the spanX by spanY block fits nowhere on that page.
            Point findFreeSpot = ((CellLayout) this.pages.get(i)).findFreeSpot(item.getSpanX(), item.getSpanY());
            if (findFreeSpot != null) {
                item.setPage(i);
                item.setX(findFreeSpot.x);
                item.setY(findFreeSpot.y);
                item.setLocation(ItemContainer.Desktop);
                item.setState(ItemVisibility.Visible);
                DatabaseManager.get().saveItem(item);
                addItemView(item);
                return i;
            } else if (i == this.pages.size() - 1) {
                // no free spot on any page: put the item on a new page
                addPage(false);
                item.setPage(this.pages.size() - 1);
                item.setX(0);
                item.setY(0);
                item.setPage(this.pages.size() - 1);
                item.setLocation(ItemContainer.Desktop);
                item.setState(ItemVisibility.Visible);
                DatabaseManager.get().saveItem(item);
                addItemView(item);
                return this.pages.size() - 1;
            } else {
                i++;
            }
        }
        return -1;
    }

    /**
     * Puts an existing view back at the page and cell stored in its item. Pages are appended until
     * the item's page index exists. Returns false, leaving the view unplaced, when there is no
     * view or when the target block is already occupied.
     */
    public final boolean relocateItem(ItemExt itemExt) {
        Item item = itemExt.getItem();
        View view2 = itemExt.getView();
        if (view2 == null) {
            return false;
        }
        while (true) {
            int i = item.getPage();
            if (i < this.pages.size()) {
                break;
            }
            addPage(false);
        }
        Point point = new Point(item.getX(), item.getY());
        // The occupancy check covers the spanX by spanY block whose top-left corner is the item's
        // stored cell.
        if (((CellLayout) this.pages.get(item.getPage())).isAreaOccupied(item.getSpanX(), item.getSpanY(), point)) {
            return false;
        }
        ((CellLayout) this.pages.get(item.getPage())).placeView(view2, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    /**
     * Appends a page created by the adapter and notifies the adapter so the pager sees the new
     * count. Returns false and logs an error when there is no adapter. In edit mode, Home
     * refreshes its page animations for the current page. When z is true the pager moves to the
     * new last page. A page indicator refresh is posted to the indicator's own queue.
     */
    public final boolean addPage(boolean z) {
        DesktopPagerAdapter o = (DesktopPagerAdapter) this.adapter;
        if (o == null) {
            Logger2.error(new RuntimeException("_adapter null"));
            return false;
        }
        o.desktop.pages.add(o.createPage());
        o.notifyDataSetChanged();
        Home home = Home.current;
        if (home != null && home.editMode) {
            home.refreshPageAnimations(o.owner.getCurrentItem());
        }
        // This runs after notifyDataSetChanged, so the pager already knows about the new last
        // index before it scrolls there.
        if (z) {
            setCurrentItem(this.pages.size() - 1);
        }
        Home home1 = Home.current;
        if (home1 != null) {
            // refresh the page indicator
            PagerIndicatorHome indicator = home1.views.pagerIndicator;
            indicator.post(new androidx.activity.b_2(27, indicator));
        }
        return true;
    }

    /**
     * Passes the edit-mode flag to compactCells on every page, with a null second argument. All
     * layout changes happen inside CellLayout.
     */
    public final void setEditMode(boolean z) {
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            ((CellLayout) it.next()).compactCells(z, null);
        }
    }

    /**
     * On each page, looks up the view at cell tmpPoint. If it is a BadgeItemView, its round state
     * is turned off and it is redrawn. Any other view, or no view at that cell, is skipped.
     */
    public final void resetIconRound() {
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            View cellViewAt = ((CellLayout) it.next()).getCellViewAt(this.tmpPoint);
            if (cellViewAt instanceof BadgeItemView) {
                BadgeItemView badgeItemView = (BadgeItemView) cellViewAt;
                badgeItemView.setRound(false);
                badgeItemView.invalidate();
            }
        }
    }

    /**
     * Drops every page that has no child views. With one page or none, it returns at once. The
     * index only advances past non-empty pages, because removing page i shifts the next page into
     * slot i. Example: pages [A empty, B with icons, C empty] removes A, checks B at 0 and
     * advances, then removes C at 1, leaving [B].
     */
    public final void removeEmptyPages() {
        if (this.pages.size() <= 1) {
            return;
        }
        boolean z = false;
        int i = 0;
        while (i < this.pages.size()) {
            if (this.pages.size() <= i || ((CellLayout) this.pages.get(i)).getChildCount() != 0) {
                i++;
                continue;
            }
            // the page at this index is removed, so the same index is checked again
            DesktopPagerAdapter o = (DesktopPagerAdapter) getAdapter();
            o.desktop.pages.remove(i);
            Home home = Home.current;
            if (home != null) {
                PagerIndicatorHome indicator = home.views.pagerIndicator;
                indicator.post(new androidx.activity.b_2(27, indicator));
                // The adapter is notified and edit-mode animations are refreshed only while
                // Home.current is set. The page is removed from the list either way.
                o.notifyDataSetChanged();
                Home home1 = Home.current;
                if (home1.editMode) {
                    home1.refreshPageAnimations(o.owner.getCurrentItem());
                }
            }
            z = true;
        }
        // The follow-up task is posted through TaskRunner only when at least one page was removed.
        if (z) {
            TaskRunner.post(new androidx.activity.b_2(22, this));
        }
        // If every page was empty and removed, one blank page is added back so the pager is never
        // left with zero pages.
        if (this.pages.size() == 0) {
            addPage(false);
        }
        Home home = Home.current;
        if (home != null) {
            PagerIndicatorHome indicator = home.views.pagerIndicator;
            indicator.post(new androidx.activity.b_2(27, indicator));
        }
    }

    /**
     * Forgets the item chosen by setLastItem. A page of -1 means no target page is chosen.
     */
    public final void clearLastItem() {
        this.lastItem = null;
        this.lastItemPage = -1;
    }

    /**
     * True when the pager is showing the highest page index. The touch handlers use this to decide
     * whether a left drag may reveal the app library.
     */
    public final boolean isLastPage() {
        return getCurrentItem() == this.pages.size() - 1;
    }

    /**
     * Turns stored items into ItemExt pairs, each an item with a newly built view, and prunes
     * entries whose app is gone. An app item that AppManager cannot find, or a shortcut whose
     * package it cannot find, is deleted from the database and skipped. Folders lose such children
     * first. Views are built here but not placed on any page.
     */
    public final ArrayList loadItems(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item.getType() == ItemType.APP) {
                // App items are matched on the item itself. Shortcuts are looked up and deleted by
                // their package name alone.
                if (AppManager.get().findApp(item) == null) {
                    DatabaseManager.get().deleteItem(item, false);
                    continue;
                }
            } else if (item.getType() == ItemType.SHORTCUT) {
                if (AppManager.get().findApp(item.getPackageName()) == null) {
                    DatabaseManager.get().deleteItem(item.getPackageName());
                    continue;
                }
            } else if (item.getType() == ItemType.FOLDER) {
                Iterator it2 = item.getChildItems().iterator();
                while (it2.hasNext()) {
                    Item item2 = (Item) it2.next();
                    if (item2.getType() == ItemType.APP) {
                        if (AppManager.get().findApp(item2) == null) {
                            DatabaseManager.get().deleteItem(item2, false);
                            // Removing through the iterator keeps the loop valid while the
                            // folder's child list shrinks.
                            it2.remove();
                        }
                    } else if (item2.getType() == ItemType.SHORTCUT && AppManager.get().findApp(item2.getPackageName()) == null) {
                        DatabaseManager.get().deleteItem(item2.getPackageName());
                        it2.remove();
                    }
                }
                // a folder with at most one child is dissolved
                if (item.getChildItems().size() <= 1) {
                    DatabaseManager.get().deleteItem(item, true);
                    // The single surviving child takes over the deleted folder's page, cell and
                    // container, is saved, and is returned in the folder's place. Example: a
                    // folder at page 2, cell (1,3) with one child left becomes that child as a
                    // visible icon at page 2, cell (1,3).
                    if (item.getChildItems().size() == 1) {
                        Item item3 = (Item) item.getChildItems().get(0);
                        item3.setX(item.getX());
                        item3.setY(item.getY());
                        item3.setLocation(item.getLocation());
                        item3.setState(ItemVisibility.Visible);
                        item3.setPage(item.getPage());
                        View k2 = ViewFinder.createItemView(getContext(), this, item3, LauncherSettings.getInstance().getIconSize());
                        arrayList2.add(new ItemExt(item3, k2));
                        DatabaseManager.get().saveItem(item3);
                    }
                    continue;
                }
                // Only folders that kept two or more children get here and are auto-arranged.
                item.autoArrange();
            }
            // Reached for apps and shortcuts that still exist, for folders that were kept, and for
            // any other item type, which passes through unchecked.
            View k = ViewFinder.createItemView(getContext(), this, item, LauncherSettings.getInstance().getIconSize());
            arrayList2.add(new ItemExt(item, k));
        }
        return arrayList2;
    }

    /**
     * First resets every page's transform through refreshItems. Then it installs the default
     * transformer when z is true, or the transformer chosen in settings otherwise. The reset runs
     * first so a page does not carry over the alpha, scale or rotation left by the previous
     * transformer.
     */
    public final void applyTransformer(boolean z) {
        refreshItems();
        if (z) {
            setPageTransformer(false, PageTransformerType.DefaultTransformer.createTransformer());
        } else {
            setPageTransformer(false, LauncherSettings.getInstance().getPageTransformer());
        }
    }

    /**
     * Puts item in the place of item2. It copies item2's page, cell and span, marks item as
     * visible on the desktop and builds its view. If a view is built, the given old view is
     * removed, item2's widget is released, item2 is deleted from the database, the new view is
     * placed if item2's page still exists, and item is saved asynchronously. If no view is built,
     * only the widget stored on item is released.
     */
    public final void replaceItem(Item item, Item item2, View view) {
        item.setX(item2.getX());
        item.setY(item2.getY());
        item.setPage(item2.getPage());
        item.setSpanX(item2.getSpanX());
        item.setSpanY(item2.getSpanY());
        item.setLocation(ItemContainer.Desktop);
        item.setState(ItemVisibility.Visible);
        View k = ViewFinder.createItemView(getContext(), this, item, LauncherSettings.getInstance().getIconSize());
        if (k != null) {
            // A failed removal, such as a page index past the list, is logged so that the old item
            // is still deleted afterwards.
            try {
                ((CellLayout) this.pages.get(item2.getPage())).removeView(view);
            } catch (Exception e) {
                Logger2.error(e);
            }
            WidgetManager.get().removeWidget(item2.getWidgetValue());
            DatabaseManager.get().deleteItem(item2, false);
            // Placing the view is skipped when item2's page index is out of range. The database
            // changes above have already been made by then.
            if (this.pages.size() > item2.getPage()) {
                ((CellLayout) this.pages.get(item2.getPage())).placeView(k, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            }
            DatabaseManager.get().saveItemAsync(item);
            return;
        }
        WidgetManager.get().removeWidget(item.getWidgetValue());
    }

    /**
     * Returns every page to an untransformed state: full alpha, no translation, scale or rotation,
     * a centred pivot, visible, and the pager's camera distance. An error on one page is logged
     * and the loop moves on to the next page.
     */
    public final void refreshItems() {
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            CellLayout cellLayout = (CellLayout) it.next();
            try {
                if (cellLayout.getCameraDistance() != getCameraDistance()) {
                    cellLayout.setCameraDistance(getCameraDistance());
                }
                cellLayout.setAlpha(1.0f);
                cellLayout.setTranslationX(0.0f);
                cellLayout.setTranslationY(0.0f);
                // The pivot uses integer halves of the page size, so a page 101 px wide gets a
                // pivot at 50.
                cellLayout.setPivotX(cellLayout.getWidth() / 2);
                cellLayout.setPivotY(cellLayout.getHeight() / 2);
                cellLayout.setScaleX(1.0f);
                cellLayout.setScaleY(1.0f);
                cellLayout.setRotation(0.0f);
                cellLayout.setRotationX(0.0f);
                cellLayout.setRotationY(0.0f);
                cellLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    @Override
    public final synchronized void removeItem(Item item, boolean z, boolean z2) {
        if (item.getPage() >= this.pages.size()) {
            return;
        }
        setCurrentItem(item.getPage(), false);
        CellLayout cellLayout = (CellLayout) this.pages.get(item.getPage());
        Iterator it = cellLayout.getAllCells().iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if ((view.getTag() instanceof Item) && ((Item) view.getTag()).equals(item)) {
                cellLayout.removeViewAnimated(view, z, new DispatchRunnable(0, this, z2));
            }
        }
    }

    @Override
    public final boolean addItemView(Item item) {
        if (this.pages.size() <= item.getPage()) {
            return false;
        }
        CellLayout cellLayout = (CellLayout) this.pages.get(item.getPage());
        Point point = new Point(item.getX(), item.getY());
        if (cellLayout.isAreaOccupied(item.getSpanX(), item.getSpanY(), point)) {
            return false;
        }
        View k = ViewFinder.createItemView(getContext(), this, item, LauncherSettings.getInstance().getIconSize());
        if (k == null) {
            return false;
        }
        item.setLocation(ItemContainer.Desktop);
        ((CellLayout) this.pages.get(item.getPage())).placeView(k, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    /**
     * Returns the page at the current pager index. Returns null when that index is past the list,
     * for example when no page exists yet.
     */
    public CellLayout getCurrentPage() {
        if (this.pages.size() > getCurrentItem()) {
            return (CellLayout) this.pages.get(getCurrentItem());
        }
        return null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (Home.current == null) {
            return false;
        }
        if (Home.current.initialized) {
            return false;
        }
        // Actions 0, 1, 2 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE and
        // ACTION_CANCEL. Down records the start point and time. Down, up and cancel all reset the
        // drag direction.
        int action = motionEvent.getAction();
        if (action == 0) {
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
            this.downTime = System.currentTimeMillis();
            this.gestureMode = 0;
        } else if (action == 1) {
            this.gestureMode = 0;
        } else if (action == 2) {
            if (Math.abs(motionEvent.getRawY() - this.downY) >= AnimationConstants.offsetMedium) {
                return true;
            }
        } else if (action == 3) {
            this.gestureMode = 0;
        }
        // An exception from ViewPager's interception is swallowed and treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (Home.current == null) {
            return false;
        }
        if (Home.current.initialized) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action == 0) {
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
            this.downTime = System.currentTimeMillis();
            this.gestureMode = 0;
        } else if (action == 2) {
            float rawX = motionEvent.getRawX() - this.downX;
            float rawY = motionEvent.getRawY() - this.downY;
            // The direction is set once per gesture, with x travel checked before y. It holds
            // until up, cancel or the next down, so a drag that starts sideways keeps driving the
            // horizontal reveal even if it bends downward.
            if (this.gestureMode == 0) {
                if (Math.abs(rawX) >= AnimationConstants.offsetMedium) {
                    this.gestureMode = 1;
                } else if (Math.abs(rawY) >= AnimationConstants.offsetMedium) {
                    this.gestureMode = 2;
                }
            }
            int i2 = this.gestureMode;
            if (i2 == 1) {
                // Visibility 8 is View.GONE, so the slide menu is driven only while the app
                // library is hidden and page 0 is showing.
                int visibility = Home.current.views.appLibrary.getVisibility();
                // dragging right on the first page reveals the slide menu
                if (visibility == 8 && Home.current.views.desktop.getCurrentItem() == 0) {
                    float c1 = AnimationConstants.offsetMedium;
                    if (rawX > c1) {
                        // The home layout shrinks by 14% for a full screen width of travel past
                        // offsetMedium. Example: width 1080, offsetMedium 30, rawX 570 gives 1 -
                        // 540 * 0.14 / 1080 = 0.93.
                        float width = 1.0f - (rawX - c1) * 0.13999999F / AppContext.instance.getScreenWidth();
                        // The scale is skipped when it is not a finite number, which happens when
                        // the screen width is zero.
                        if (!Float.isNaN(width) && !Float.isInfinite(width)) {
                            Home.current.views.homeLayout.setScaleX(width);
                            Home.current.views.homeLayout.setScaleY(width);
                        }
                        // Blur and fade progress reach 1 after half a screen width of travel past
                        // offsetMedium. With width 1080, 540 px gives 1.0, and larger drags
                        // produce values above 1 that are passed on unchanged.
                        float f4 = (rawX - AnimationConstants.offsetMedium) / (AppContext.instance.getScreenWidth() / 2.0f);
                        if (Home.current.views.blurWallpaper.getVisibility() != 0) {
                            Home.current.views.blurWallpaper.showBlur();
                        }
                        Home.current.views.blurWallpaper.setAlpha(f4);
                        Home.current.views.homeLayout.setAlpha(1.0f - f4);
                        // The menu content is built the first time the menu is revealed and kept
                        // in homeBinding. Later drags only make it visible.
                        if (Home.current.views.slideMenu.getVisibility() != 0) {
                            SlideMenu slideMenu = Home.current.views.slideMenu;
                            inflateMenu:
                            if (slideMenu.homeBinding == null) {
                                long currentTimeMillis = System.currentTimeMillis();
                                View view = ((LayoutInflater) slideMenu.getContext().getSystemService("layout_inflater"))
                                        .inflate(R.layout.view_sm, null, false);
                                int missingId;
                                // Each required child is looked up in turn, with missingId naming
                                // the current one. The first missing child breaks out of this
                                // block and reaches the NullPointerException below, whose message
                                // names the missing resource.
                                bind: {
                                    missingId = R.id.ccS;
                                    CellContainerScroll scroll = (CellContainerScroll) ViewFinder.findChildById(view, R.id.ccS);
                                    if (scroll == null) {
                                        break bind;
                                    }
                                    missingId = R.id.llAll;
                                    LinearLayout layout = (LinearLayout) ViewFinder.findChildById(view, R.id.llAll);
                                    if (layout == null) {
                                        break bind;
                                    }
                                    missingId = R.id.progressBar;
                                    ProgressBar bar = (ProgressBar) ViewFinder.findChildById(view, R.id.progressBar);
                                    if (bar == null) {
                                        break bind;
                                    }
                                    missingId = R.id.statusView;
                                    StatusView statusView = (StatusView) ViewFinder.findChildById(view, R.id.statusView);
                                    if (statusView == null) {
                                        break bind;
                                    }
                                    missingId = R.id.sv;
                                    ScrollViewExt scrollViewExt = (ScrollViewExt) ViewFinder.findChildById(view, R.id.sv);
                                    if (scrollViewExt == null) {
                                        break bind;
                                    }
                                    missingId = R.id.tvEdit;
                                    TextViewExt editButton = (TextViewExt) ViewFinder.findChildById(view, R.id.tvEdit);
                                    if (editButton == null) {
                                        break bind;
                                    }
                                    slideMenu.homeBinding = new HelpBinding((FrameLayout) view, scroll, layout, bar,
                                            statusView, scrollViewExt, editButton, 5);
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                    // On tablets the menu uses two columns and is half the screen
                                    // width plus the page gap wide, instead of filling the parent.
                                    // Example: width 1600 and gap 40 give 840 px.
                                    if (Application.instance.isTablet) {
                                        slideMenu.columnCount = 2;
                                        int i5 = AppContext.instance.getScreenWidth() / 2;
                                        int i6 = LauncherSettings.getInstance().getPageGap() + i5;
                                        params = new FrameLayout.LayoutParams(i6, -1);
                                    }
                                    slideMenu.addView(slideMenu.homeBinding.getRoot(), params);
                                    HelpBinding binding = slideMenu.homeBinding;
                                    binding.cellScroll.setSvParentView((ScrollViewExt) binding.scrollView);
                                    slideMenu.homeBinding.editButton.setOnClickListener(new HomeClickListener(14));
                                    // The menu starts fully off screen to the left, and the drag
                                    // slides it in from there.
                                    slideMenu.setTranslationX(-AppContext.instance.getScreenWidth());
                                    Logger2.debug("init sm " + (System.currentTimeMillis() - currentTimeMillis));
                                    TaskRunner.post(new SlideMenuRunnable(slideMenu, 0));
                                    // Leaving the labelled block here skips the throw that follows
                                    // a failed lookup.
                                    break inflateMenu;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(missingId)));
                            }
                            slideMenu.setVisibility(View.VISIBLE);
                        }
                        // The menu's edge follows the finger. With width 1080, offsetMedium 30 and
                        // rawX 570, the translation is -1080 + 540 = -540, so half the menu is
                        // shown.
                        Home.current.views.slideMenu.setTranslationX((-AppContext.instance.getScreenWidth()) + rawX - AnimationConstants.offsetMedium);
                        return true;
                    }
                    // The finger is back within offsetMedium, so the home layout and blur are
                    // reset and the menu is hidden again. The event then continues to the app
                    // library check and to ViewPager.
                    Home.current.views.homeLayout.setScaleX(1.0f);
                    Home.current.views.homeLayout.setScaleY(1.0f);
                    Home.current.views.homeLayout.setAlpha(1.0f);
                    if (Home.current.views.blurWallpaper.getVisibility() != 8) {
                        Home.current.views.blurWallpaper.setAlpha(0.0f);
                        BlurViewWallpaper blurView = Home.current.views.blurWallpaper;
                        blurView.setVisibility(View.GONE);
                        blurView.blurredBitmap = null;
                        blurView.invalidate();
                    }
                    SlideMenu slideMenu = Home.current.views.slideMenu;
                    slideMenu.setTranslationX(-AppContext.instance.getScreenWidth());
                    slideMenu.setVisibility(View.GONE);
                }
                // dragging left on the last page reveals the app library
                if (Home.current.views.desktop.isLastPage()
                        && LauncherSettings.getInstance().get(R.string.pref_key__app_library, Boolean.TRUE).booleanValue()
                        && !Home.current.editMode) {
                    float c1 = AnimationConstants.offsetMedium;
                    if (rawX < -c1) {
                        try {
                            // Uses the same 14% shrink per screen width as the slide menu,
                            // mirrored. abs(c1 + rawX) is the distance travelled left past
                            // offsetMedium. Example: width 1080, c1 30, rawX -570 gives 540 px and
                            // a scale of 0.93.
                            float abs = 1.0f - Math.abs(c1 + rawX) * 0.13999999F / AppContext.instance.getScreenWidth();
                            if (!Float.isNaN(abs) && !Float.isInfinite(abs)) {
                                Home.current.views.homeLayout.setScaleX(abs);
                                Home.current.views.homeLayout.setScaleY(abs);
                            }
                        } catch (Exception e) {
                            Logger2.error(e);
                        }
                        float f3 = Math.abs(AnimationConstants.offsetMedium + rawX) / (AppContext.instance.getScreenWidth() / 2.0f);
                        if (Home.current.views.blurWallpaper.getVisibility() != 0) {
                            Home.current.views.blurWallpaper.showBlur();
                        }
                        Home.current.views.blurWallpaper.setAlpha(f3);
                        Home.current.views.homeLayout.setAlpha(1.0f - f3);
                        if (Home.current.views.appLibrary.getVisibility() != 0) {
                            AppLibrary appLibrary = Home.current.views.appLibrary;
                            // Like the slide menu, the library is built once on first reveal and
                            // its binding is kept in appLibrary.binding. A missing child view
                            // throws the NullPointerException below, which names it.
                            inflateLibrary:
                            if (appLibrary.binding == null) {
                                long currentTimeMillis = System.currentTimeMillis();
                                View view = ((LayoutInflater) appLibrary.getContext().getSystemService("layout_inflater"))
                                        .inflate(R.layout.view_al, null, false);
                                int missingId;
                                bind: {
                                    missingId = R.id.ccScroll;
                                    CellContainerScroll scroll = (CellContainerScroll) ViewFinder.findChildById(view, R.id.ccScroll);
                                    if (scroll == null) {
                                        break bind;
                                    }
                                    missingId = R.id.etSearch;
                                    EditTextExt searchEditText = (EditTextExt) ViewFinder.findChildById(view, R.id.etSearch);
                                    if (searchEditText == null) {
                                        break bind;
                                    }
                                    missingId = R.id.fastScrollView;
                                    FastScrollView fastScrollView = (FastScrollView) ViewFinder.findChildById(view, R.id.fastScrollView);
                                    if (fastScrollView == null) {
                                        break bind;
                                    }
                                    missingId = R.id.flHeader;
                                    FrameLayout headerLayout = (FrameLayout) ViewFinder.findChildById(view, R.id.flHeader);
                                    if (headerLayout == null) {
                                        break bind;
                                    }
                                    missingId = R.id.flPanel;
                                    FrameLayout panelLayout = (FrameLayout) ViewFinder.findChildById(view, R.id.flPanel);
                                    if (panelLayout == null) {
                                        break bind;
                                    }
                                    missingId = R.id.ivSearch;
                                    ImageView searchIcon = (ImageView) ViewFinder.findChildById(view, R.id.ivSearch);
                                    if (searchIcon == null) {
                                        break bind;
                                    }
                                    missingId = R.id.llContent;
                                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildById(view, R.id.llContent);
                                    if (contentLayout == null) {
                                        break bind;
                                    }
                                    missingId = R.id.llMask;
                                    LinearLayout maskLayout = (LinearLayout) ViewFinder.findChildById(view, R.id.llMask);
                                    if (maskLayout == null) {
                                        break bind;
                                    }
                                    missingId = R.id.llPanel;
                                    LinearLayout panelList = (LinearLayout) ViewFinder.findChildById(view, R.id.llPanel);
                                    if (panelList == null) {
                                        break bind;
                                    }
                                    missingId = R.id.progressBar;
                                    ProgressBar bar = (ProgressBar) ViewFinder.findChildById(view, R.id.progressBar);
                                    if (bar == null) {
                                        break bind;
                                    }
                                    missingId = R.id.rcView;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildById(view, R.id.rcView);
                                    if (recyclerView == null) {
                                        break bind;
                                    }
                                    missingId = R.id.rlHeader;
                                    RelativeLayout headerBar = (RelativeLayout) ViewFinder.findChildById(view, R.id.rlHeader);
                                    if (headerBar == null) {
                                        break bind;
                                    }
                                    missingId = R.id.rlSearch;
                                    RelativeLayout searchBar = (RelativeLayout) ViewFinder.findChildById(view, R.id.rlSearch);
                                    if (searchBar == null) {
                                        break bind;
                                    }
                                    missingId = R.id.scrollView;
                                    ScrollView scrollView = (ScrollView) ViewFinder.findChildById(view, R.id.scrollView);
                                    if (scrollView == null) {
                                        break bind;
                                    }
                                    missingId = R.id.search_ivDelete;
                                    ImageView deleteButton = (ImageView) ViewFinder.findChildById(view, R.id.search_ivDelete);
                                    if (deleteButton == null) {
                                        break bind;
                                    }
                                    missingId = R.id.statusView;
                                    if ((StatusView) ViewFinder.findChildById(view, R.id.statusView) == null) {
                                        break bind;
                                    }
                                    missingId = R.id.tvCancel;
                                    TextViewExt cancelButton = (TextViewExt) ViewFinder.findChildById(view, R.id.tvCancel);
                                    if (cancelButton == null) {
                                        break bind;
                                    }
                                    missingId = R.id.tvCategoryName;
                                    TextViewExt categoryName = (TextViewExt) ViewFinder.findChildById(view, R.id.tvCategoryName);
                                    if (categoryName == null) {
                                        break bind;
                                    }
                                    appLibrary.binding = new AppLibraryBinding((FrameLayout) view, scroll, searchEditText,
                                            fastScrollView, headerLayout, panelLayout, searchIcon, contentLayout,
                                            maskLayout, panelList, bar, recyclerView, headerBar, searchBar,
                                            scrollView, deleteButton, cancelButton, categoryName);
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                    appLibrary.addView(appLibrary.binding.root, params);
                                    RecyclerViewHelper.setupOverScroll(appLibrary.binding.scrollView);
                                    // The search bar's side margins are two cell widths, or on
                                    // tablets five cell widths plus two icon sizes. Example: a
                                    // cell width of 100 and an icon size of 60 on a tablet give
                                    // 620 px on each side.
                                    int i5 = LauncherSettings.getInstance().getCellWidth() * 2;
                                    if (Application.instance.isTablet) {
                                        i5 = LauncherSettings.getInstance().getCellWidth() * 5
                                                + LauncherSettings.getInstance().getIconSize() * 2;
                                    }
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appLibrary.binding.searchLayout.getLayoutParams();
                                    layoutParams.leftMargin = i5;
                                    layoutParams.rightMargin = i5;
                                    appLibrary.binding.searchLayout.setLayoutParams(layoutParams);
                                    appLibrary.setOnClickListener(new HomeClickListener(9));
                                    appLibrary.getContext();
                                    CategoryAdapter categoryAdapter = new CategoryAdapter();
                                    categoryAdapter.items = new ArrayList<>();
                                    appLibrary.categoryAdapter = categoryAdapter;
                                    categoryAdapter.categoryListener = new FolderListener(29, appLibrary);
                                    appLibrary.setCategoryAdapter();
                                    appLibrary.getContext();
                                    AppSearchAdapter searchAdapter = new AppSearchAdapter();
                                    searchAdapter.items = new ArrayList<>();
                                    appLibrary.searchAdapter = searchAdapter;
                                    appLibrary.binding.fastScrollView
                                            .setFastScrollViewListener(new ActionCallback(23, appLibrary));
                                    appLibrary.binding.panelLayout
                                            .setOnClickListener(new AppLibraryClickListener(appLibrary, 0));
                                    appLibrary.binding.maskLayout
                                            .setOnClickListener(new AppLibraryClickListener(appLibrary, 1));
                                    appLibrary.binding.headerLayout
                                            .setOnClickListener(new AppLibraryClickListener(appLibrary, 2));
                                    appLibrary.binding.deleteButton
                                            .setOnClickListener(new AppLibraryClickListener(appLibrary, 3));
                                    appLibrary.binding.cancelButton.setOnClickListener(new AppLibraryClickListener(appLibrary, 4));
                                    appLibrary.binding.searchEditText
                                            .addTextChangedListener(new SearchTextWatcher(appLibrary, 4));
                                    if (LauncherSettings.getInstance().isDarkMode()) {
                                        appLibrary.binding.headerLayout
                                                .setBackgroundResource(R.drawable.al_header_bg_dark);
                                    }
                                    // The guard keeps the library from being registered with
                                    // EventHub a second time.
                                    if (!EventHub.getDefault().isRegistered(appLibrary)) {
                                        EventHub.getDefault().register(appLibrary);
                                    }
                                    // The library starts fully off screen to the right, mirroring
                                    // the slide menu's start on the left.
                                    appLibrary.setTranslationX(AppContext.instance.getScreenWidth());
                                    appLibrary.binding.categoryNameView.setPadding(LauncherSettings.getInstance().getPageGap() * 2, 0, 0, 0);
                                    appLibrary.binding.contentLayout.setPadding(0, Logger2.dpToPx(appLibrary.getContext(), 20),
                                            0, LauncherSettings.getInstance().getInsetsBottom());
                                    Logger2.debug("init al " + (System.currentTimeMillis() - currentTimeMillis));
                                    break inflateLibrary;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(missingId)));
                            }
                            appLibrary.setVisibility(View.VISIBLE);
                        }
                        // The library's left edge follows the finger in from the right. With width
                        // 1080, rawX -570 and offsetMedium 30, it sits at 1080 - 570 + 30 = 540.
                        Home.current.views.appLibrary.setTranslationX(AppContext.instance.getScreenWidth() + rawX + AnimationConstants.offsetMedium);
                        return true;
                    }
                    // The finger is back within offsetMedium on the last page, so the home layout
                    // and blur are reset and the library is hidden again.
                    Home.current.views.homeLayout.setScaleX(1.0f);
                    Home.current.views.homeLayout.setScaleY(1.0f);
                    Home.current.views.homeLayout.setAlpha(1.0f);
                    if (Home.current.views.blurWallpaper.getVisibility() != 8) {
                        Home.current.views.blurWallpaper.setAlpha(0.0f);
                        BlurViewWallpaper blurView = Home.current.views.blurWallpaper;
                        blurView.setVisibility(View.GONE);
                        blurView.blurredBitmap = null;
                        blurView.invalidate();
                    }
                    AppLibrary appLibrary = Home.current.views.appLibrary;
                    appLibrary.setTranslationX(AppContext.instance.getScreenWidth());
                    appLibrary.setVisibility(View.GONE);
                }
            } else if (i2 == 2 && !Home.current.editMode) {
                // dragging down reveals the search screen
                if (LauncherSettings.getInstance().get(R.string.pref_key__search_home, Boolean.TRUE).booleanValue()) {
                    if (rawY > AnimationConstants.offsetMedium) {
                        if (Home.current.views.blurWallpaper.getVisibility() != 0) {
                            Home.current.views.blurWallpaper.showBlur();
                        }
                        // The home layout moves down by the travel past offsetMedium, capped at
                        // offsetLarge. That capped value divided by offsetLarge gives the 0..1
                        // fade for blur and home. Example: offsetLarge 300, offsetMedium 30, rawY
                        // 180 give a 150 px shift and a fade of 0.5.
                        float min = Math.min(AnimationConstants.offsetLarge, rawY - AnimationConstants.offsetMedium);
                        float f = min / AnimationConstants.offsetLarge;
                        Home.current.views.blurWallpaper.setAlpha(f);
                        Home.current.views.homeLayout.setTranslationY(min);
                        Home.current.views.homeLayout.setAlpha(1.0f - f);
                        // initViews is called on each move while the search screen is not yet
                        // visible.
                        if (Home.current.views.searchHome.getVisibility() != 0) {
                            Home.current.views.searchHome.initViews();
                        }
                        SearchHome searchHome = Home.current.views.searchHome;
                        // The search screen stays hidden for the first offsetSide of travel, then
                        // fades in over a distance of -offsetSideNegative while sliding from
                        // offsetSideNegative toward 0. Once opaque it moves at a fifth of the
                        // finger's pace. Example: offsetSide 50, offsetSideNegative -100, progress
                        // 100 give alpha 0.5 and a translation of -50. Progress 250 gives alpha 1
                        // and a translation of 20.
                        float progress = rawY - AnimationConstants.offsetMedium;
                        float revealOffset = AnimationConstants.offsetSide;
                        if (progress <= revealOffset) {
                            searchHome.setTranslationY(AnimationConstants.offsetSideNegative);
                            searchHome.setAlpha(0.0f);
                        } else {
                            float f5 = progress - revealOffset;
                            float f6 = f5 / -AnimationConstants.offsetSideNegative;
                            if (f6 > 1.0f) {
                                searchHome.setAlpha(1.0f);
                                searchHome.setTranslationY((f5 + AnimationConstants.offsetSideNegative) * 0.2f);
                            } else {
                                searchHome.setAlpha(f6);
                                searchHome.setTranslationY(f5 + AnimationConstants.offsetSideNegative);
                            }
                        }
                        // The keyboard is shown once the search screen is fully opaque and hidden
                        // below 20% alpha. Between those values it is left as it was.
                        if (searchHome.getAlpha() >= 1.0f) {
                            LauncherUtils.showKeyboard(searchHome.getContext(), searchHome.binding.searchEditText);
                        } else if (searchHome.getAlpha() < 0.2f) {
                            LauncherUtils.hideKeyboard(searchHome.getContext(), searchHome.binding.searchEditText);
                        }
                        return true;
                    }
                    // The drag is back within offsetMedium, so blur, home layout and search screen
                    // return to their resting state and the search screen is hidden.
                    if (Home.current.views.blurWallpaper.getVisibility() != 8) {
                        Home.current.views.blurWallpaper.setAlpha(0.0f);
                        BlurViewWallpaper blurView = Home.current.views.blurWallpaper;
                        blurView.setVisibility(View.GONE);
                        blurView.blurredBitmap = null;
                        blurView.invalidate();
                    }
                    Home.current.views.homeLayout.setTranslationY(0.0f);
                    Home.current.views.homeLayout.setAlpha(1.0f);
                    SearchHome searchHome = Home.current.views.searchHome;
                    searchHome.setTranslationY(AnimationConstants.offsetSideNegative);
                    searchHome.setAlpha(0.0f);
                    searchHome.setVisibility(View.GONE);
                    SearchHome searchHome1 = Home.current.views.searchHome;
                    // The keyboard is hidden only when the search screen's binding exists.
                    if (searchHome1.binding != null) {
                        LauncherUtils.hideKeyboard(searchHome1.getContext(), Home.current.views.searchHome.binding.searchEditText);
                    }
                }
            }
        } else if (action == 1 || action == 3) {
            // When the finger lifts or the gesture is cancelled, any runnable pending on Home's
            // handler is cancelled and cleared.
            Home home = Home.current;
            Handler handler = home.handler;
            if (handler != null) {
                handler.removeCallbacks(home.pendingRunnable);
            }
            home.pendingRunnable = null;
            // Elapsed milliseconds since down. Speeds below are pixels per millisecond, and a
            // speed above 1 counts as a fling, for example 300 px in 200 ms. A positive distance
            // over 0 ms divides to infinity and counts as a fling. A zero distance over 0 ms gives
            // NaN, which does not.
            long currentTimeMillis = System.currentTimeMillis() - this.downTime;
            int i3 = this.gestureMode;
            // a fast fling opens the panel, otherwise the dragged distance decides
            if (i3 == 1) {
                boolean openSlideMenu;
                boolean openAppLibrary;
                // At most one fling flag can be true. The slide menu is judged on page 0 while it
                // is visible. Otherwise the app library is judged on the last page while it is
                // visible.
                if (getCurrentItem() == 0 && Home.current.views.slideMenu.getVisibility() == 0) {
                    openSlideMenu = (motionEvent.getRawX() - this.downX) / ((float) currentTimeMillis) > 1.0f;
                    openAppLibrary = false;
                } else {
                    openAppLibrary = isLastPage() && Home.current.views.appLibrary.getVisibility() == 0
                            && (this.downX - motionEvent.getRawX()) / ((float) currentTimeMillis) > 1.0f;
                    openSlideMenu = false;
                }
                if (getCurrentItem() == 0 || isLastPage()) {
                    if (Home.current.views.slideMenu.getVisibility() == 0
                            && Home.current.views.desktop.getCurrentItem() == 0) {
                        // Without a fling, the menu opens when at least two fifths of it is on
                        // screen. With width 1080 the threshold translation is -648, so -500 opens
                        // and -800 closes.
                        if (openSlideMenu || Home.current.views.slideMenu.getTranslationX() >= ((-AppContext.instance.getScreenWidth()) * 3.0f) / 5.0f) {
                            app.transformer.BasePageTransformer.showSlideMenu();
                        } else {
                            app.transformer.BasePageTransformer.hideSlideMenu();
                        }
                    }
                    if (Home.current.views.appLibrary.getVisibility() == 0 && Home.current.views.desktop.isLastPage()
                            && LauncherSettings.getInstance().get(R.string.pref_key__app_library, Boolean.TRUE).booleanValue()) {
                        // Without a fling, the library opens when its left edge is at three fifths
                        // of the width or less. With width 1080, an edge at 600 opens and one at
                        // 700 closes.
                        if (openAppLibrary || Home.current.views.appLibrary.getTranslationX() <= (AppContext.instance.getScreenWidth() * 3.0f) / 5.0f) {
                            app.transformer.BasePageTransformer.showAppLibrary();
                        } else {
                            app.transformer.BasePageTransformer.hideAppLibrary();
                        }
                    }
                }
            } else if (i3 == 2) {
                // A downward speed above 1 px/ms, or a search alpha of at least 0.2, opens the
                // search screen; otherwise it closes. Nothing happens if the search screen never
                // became visible.
                boolean z2 = ((motionEvent.getRawY() - this.downY) / ((float) currentTimeMillis)) > 1.0f;
                if (Home.current.views.searchHome.getVisibility() == 0) {
                    if (z2 || Home.current.views.searchHome.getAlpha() >= 0.2f) {
                        app.transformer.BasePageTransformer.showSearchHome();
                    } else {
                        app.transformer.BasePageTransformer.hideSearchHome();
                    }
                }
            }
            this.gestureMode = 0;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused2) {
            return false;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // keep the wallpaper offset in step with the scrolled page
        float min = Math.min(Math.max((i + f) / Math.max(this.pages.size() - 1, 1), 0.0f), 1.0f);
        try {
            WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(), min, 0.0f);
        } catch (Exception e) {
            androidx.activity.f_2.x(e, new StringBuilder("setWallpaperOffsets "));
        }
        TaskRunner.post(new PageOffsetRunnable(min));
        super.onPageScrolled(i, f, i2);
    }

    @Override
    public void setLastItem(View view) {
        if (!(view.getTag() instanceof Item)) {
            return;
        }
        this.lastItem = (Item) view.getTag();
        if (view.getParent() != null && (view.getParent() instanceof CellLayout)) {
            ((CellLayout) view.getParent()).removeView(view);
        }
        this.lastItemPage = getCurrentItem();
        Point point = null;
        // Example: on page 1 of 3, with page 1 full and page 2 free, lastItemPage ends at 2. With
        // both full, it becomes 3 after a new page is added.
        while (true) {
            int i = this.lastItemPage;
            if (i >= this.pages.size()) {
                break;
            }
            point = ((CellLayout) this.pages.get(this.lastItemPage)).findFreeSpot(this.lastItem.getSpanX(), this.lastItem.getSpanY());
            if (point != null) {
                break;
            }
            this.lastItemPage++;
        }
        if (point == null) {
            point = new Point(0, 0);
            addPage(false);
            this.lastItemPage = this.pages.size() - 1;
        }
    }
}
