/*
 * Shows a folder's child items as a paged grid popup that grows out of the folder icon and shrinks
 * back into it. open() inflates the layout once and sizes it, then rebuilds a FolderPagerAdapter
 * from the folder's children each time. It puts kept children back in their stored cells, finds
 * free cells for the rest, and saves new positions to the database. close() drops empty pages,
 * saves a renamed label and animates the content back onto the icon using the offset and scale
 * that open() recorded. updateFolderContents() turns a folder with zero or one child back into
 * grid state through the FolderCreator passed to open().
 */
package com.bo.ios.launcher.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bo.ios.launcher.Application;
import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.AppManager;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.widget.PagerIndicator;
import com.home.base.view.EditTextExt;

import app.ui.widget.AnimatorCallbackAdapter;
import wallpaper.picker.BackgroundTask;
import app.click.ActionClickListener;
import databinding.AppItemBinding;
import app.home.drag.FolderCreator;
import app.home.drag.HomeDragTarget;
import app.ui.callbacks.FolderPagerAdapter;
import app.ui.callbacks.FolderViewRunnable;
import app.grid.BadgeItemView;
import app.grid.CellLayout;
import app.eltafen.HomeClickListener;
import app.eltafen.PagerListener;
import logging.Logger2;
import app.settings.ItemContainer;
import app.settings.ItemVisibility;
import app.settings.LauncherSettings;
import app.transformer.BasePageTransformer;
import tasks.TaskRunner;
import app.launcher.util.LauncherUtils;
import views.ViewFinder;

import java.util.Iterator;

public class FolderView extends FrameLayout implements FolderCreator {
    /**
     * The folder whose children are shown; set on each open() that gets past the already-visible
     * check.
     */
    public Item folderItem;
    /**
     * Set together with lastPage by setLastItem from the dragged view's tag and the pager's
     * current page.
     */
    public Item lastItem;
    public int lastPage;
    /**
     * Cell width from LauncherSettings, halved in compact mode; it feeds the content width formula
     * in open().
     */
    public int cellWidth = 0;
    public float verticalSpacing = 0;

    /**
     * Screen position of the source icon plus its padding; the collapsed and closing content is
     * placed here.
     */
    public final int[] offset = new int[2];

    /**
     * Ratio of icon size to content size on each axis, so scaling the content by it shrinks it to
     * icon size.
     */
    public float scaleX;
    public float scaleY;

    /**
     * Receives removeItem and addItemView calls when updateFolderContents dissolves the folder.
     */
    public FolderCreator folderCreator;

    /**
     * Rebuilt on every open(), so it is null until the first open and getCurrentPage returns null
     * before then.
     */
    public FolderPagerAdapter adapter;

    public BadgeItemView sourceView;

    public static final int DEFAULT_STATE = 0;
    public final Point tempPoint = new Point(-1, -1);

    public long lastTime = 0L;

    /**
     * Null until the first open() inflates the layout; refreshCellAnimations checks it for that
     * reason.
     */
    public AppItemBinding binding;

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the folder ignores remove requests made through the FolderCreator interface.
     */
    @Override
    public final void removeItem(Item item, boolean b, boolean b2) {
    }

    @Override
    public final boolean addItemView(Item item) {

        // Only 1x1 items are accepted, and only on a page that already exists; this method never
        // adds pages.
        if (item.getSpanX() != 1 || item.getSpanY() != 1)
            return false;
        if (item.getPage() < 0)
            return false;
        if (adapter.pages.size() <= item.getPage())
            return false;
        CellLayout cellLayout = (CellLayout) adapter.pages.get(item.getPage());
        Point point = new Point(item.getX(), item.getY());
        // An occupied target cell rejects the item rather than displacing the view already there.
        if (cellLayout.isAreaOccupied(item.getSpanX(), item.getSpanY(), point)) {
            Logger2.d("folder addItemToPage \u0111\u00e3 c\u00f3 item kh\u00f4ng add \u0111\u01b0\u1ee3c " + item);
            return false;
        }

        View view = ViewFinder.createItemView(getContext(), this, item, true);

        if (view == null) {
            return false;
        }

        ((CellLayout) adapter.pages.get(item.getPage()))
                .placeView(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        // True only when the view was created and placed in its stored cell.
        return true;
    }

    public final boolean close() {
        // A GONE folder returns false, so a caller can tell whether a close actually started.
        if (getVisibility() != View.GONE) {
            // Pages are pruned only when there are at least two, so a folder with one empty page
            // keeps it.
            if (sourceView != null && adapter != null && adapter.pages.size() > 1) {
                boolean isRemovedEmptyPage = false;

                // removing shifts the next page to the same index, so only advance on a kept page
                int i = 0;
                while (i < adapter.pages.size()) {
                    CellLayout vp = (CellLayout) adapter.pages.get(i);
                    if (vp.getChildCount() != 0) {
                        i++;
                        continue;
                    }
                    adapter.pages.remove(i);
                    PagerIndicator indicator = binding.pagerIndicator;
                    // The indicator update is posted to the view's queue rather than run right
                    // away, while the adapter is notified at once.
                    indicator.post(new androidx.activity.b_2(26, indicator));
                    adapter.notifyDataSetChanged();
                    isRemovedEmptyPage = true;
                }
                if (isRemovedEmptyPage) {
                    TaskRunner.execute(new FolderViewRunnable(this, 0));
                }
            }

            if (sourceView != null) {
                try {
                    Item item = (Item) sourceView.getTag();
                    String name = binding.nameField.getText().toString();
                    // An empty name never overwrites the label, and an unchanged name skips the
                    // database write.
                    if (!TextUtils.isEmpty(name) && !name.equals(item.getLabel())) {
                        item.setLabel(name);
                        DatabaseManager.get().updateItemLabel(item);
                        sourceView.setLabel(name);
                    }
                } catch (Exception er) {
                    Logger2.e(er);
                }
                sourceView.invalidate();
            }
            LauncherUtils.hideKeyboard(getContext(), binding.nameField);
            BasePageTransformer.setFolderBackdrop(false, true);

            // The pivot is reset to the top-left so scaling keeps the top-left corner fixed, and
            // the x/y animation then lands that corner on the icon's offset.
            binding.content.setPivotX(0);
            binding.content.setPivotY(0);

            binding.content.animate()
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .x(offset[0])
                    .y(offset[1])
                    .alpha(0)
                    .setListener(new AnimatorCallbackAdapter(10, this))
                    .start();

            binding.nameField.animate().alpha(0).setListener(null).start();
            return true;
        }
        return false;

    }

    /**
     * Keeps cell animations in step with edit mode: every cell gets a shake animation while Home
     * is in edit mode, and otherwise any running animation is cancelled and cleared.
     */
    public final void refreshCellAnimations() {
        if (binding == null) {
            return;
        }
        if (!(binding.pager.getAdapter() instanceof FolderPagerAdapter)) {
            return;
        }
        FolderPagerAdapter folderPagerAdapter = (FolderPagerAdapter) binding.pager.getAdapter();
        for (Object pages : folderPagerAdapter.pages) {
            for (final View cell : ((CellLayout) pages).getAllCells()) {
                Home home = Home.current;
                if (home != null && home.editMode) {
                    Animation animation = LauncherUtils.getShakeAnimation(cell.getTag());

                    cell.startAnimation(animation);
                } else {
                    if (cell.getAnimation() != null)
                        cell.getAnimation().cancel();
                    cell.clearAnimation();
                }
                cell.invalidate();
            }
        }
    }

    /**
     * Passing a different item while the folder is already visible changes nothing beyond the
     * backdrop, because the early return comes before the fields are set.
     */
    public final void open(final Item item, final BadgeItemView sourceView,
                           final FolderCreator folderCreator, boolean initialize) {

        // Layout, listeners and sizes are built only on the first call and reused after that.
        if (this.binding == null) {
            long currentTimeMillis = System.currentTimeMillis();

            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View folderView = mInflater.inflate(R.layout.view_folder, null, false);

            // missingId moves forward as each view is found, so the exception names the first
            // required view that is absent.
            int missingId = R.id.pagerIndicator;
            PagerIndicator indicator = (PagerIndicator) ViewFinder.findChildViewById(folderView, R.id.pagerIndicator);
            RelativeLayout content = null;
            EditTextExt nameField = null;
            ViewPager pager = null;
            if (indicator != null) {
                missingId = R.id.rlContent;
                content = (RelativeLayout) ViewFinder.findChildViewById(folderView, R.id.rlContent);
                if (content != null) {
                    missingId = R.id.tvName;
                    nameField = (EditTextExt) ViewFinder.findChildViewById(folderView, R.id.tvName);
                    if (nameField != null) {
                        missingId = R.id.vp;
                        pager = (ViewPager) ViewFinder.findChildViewById(folderView, R.id.vp);
                    }
                }
            }
            if (pager == null) {
                String resourceName = folderView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            this.binding = new AppItemBinding((RelativeLayout) folderView, indicator, content, nameField, pager, 12);
            addView(this.binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            binding.pagerIndicator.setViewPager(binding.pager);
            binding.pager.addOnPageChangeListener(new PagerListener(this, 3));
            binding.content.setOnClickListener(new HomeClickListener(10));

            setOnClickListener(new ActionClickListener(20, this));

            // calculate folder dimens
            cellWidth = LauncherSettings.getInstance().getCellWidth();
            verticalSpacing = LauncherSettings.getInstance().getVerticalSpacing();

            if (Application.instance.compactMode) {
                // Compact mode halves both values before they enter the size formulas below.
                cellWidth /= 2;
                verticalSpacing /= 2;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.content
                    .getLayoutParams();
            // folder 3 hàng, 3 cột
            lp.width = (8 * cellWidth) + (3 * LauncherSettings.getInstance().getIconSize());
            // Each of the three rows takes twice the spacing plus the icon and label offset; the
            // indicator height is added once for the whole grid.
            lp.height = (3 * ((int) verticalSpacing * 2 + LauncherSettings.getInstance()
                            .getIconSize() + (int) LauncherSettings.getInstance().getLabelOffset()))
                    + getResources().getDimensionPixelSize(R.dimen.pager_indicator_height);

            binding.content.setLayoutParams(lp);
            // With the example width of 340 and icon size 60, scaleX is 60/340, about 0.18, so the
            // collapsed content matches the icon.
            scaleX = LauncherSettings.getInstance().getIconSize() / (float) lp.width;
            scaleY = LauncherSettings.getInstance().getIconSize() / (float) lp.height;

            binding.content.setPivotX(0);
            binding.content.setPivotY(0);
            // The content starts invisible and at icon scale, ready for the open animation.
            binding.content.setAlpha(0);

            binding.content.setScaleX(scaleX);
            binding.content.setScaleY(scaleY);

            binding.nameField.setAlpha(0);

            Logger2.log("init folderView " + (System.currentTimeMillis() - currentTimeMillis));

            ((ItemOptionView) Home.current.views.itemOptionView).addDragListener(new HomeDragTarget(3));
        }

        // The backdrop is set even when the folder is already visible and the method returns
        // early.
        BasePageTransformer.setFolderBackdrop(true, true);

        if (getVisibility() == VISIBLE) {
            return;
        }

        this.folderItem = item;
        this.sourceView = sourceView;
        this.folderCreator = folderCreator;

        // Tinh toa do sourceView (diem bat dau click)
        sourceView.getLocationOnScreen(offset);
        // The padding is added so the collapsed content lines up with the drawn icon rather than
        // the view's outer bounds.
        offset[0] = (int) (sourceView.getPaddingLR() + offset[0]);
        offset[1] = (int) (sourceView.getPaddingTB() + offset[1]);

        binding.nameField.setText(item.getLabel());
        // A new adapter is built on each open, so pages from the last open are discarded.
        adapter = new FolderPagerAdapter(this);
        boolean isChangeData = false;


        Iterator<Item> iterator = item.getChildItems().iterator();
        while (iterator.hasNext()) {
            Item child = iterator.next();

            // A child whose package the AppManager no longer finds is removed from the list,
            // deleted from the database, and the folder is saved again.
            if (AppManager.get().findApp(child.getPackageName()) == null) {
                isChangeData = true;
                // khi user xoa app
                iterator.remove();
                DatabaseManager.get().deleteItem(child, false);
                DatabaseManager.get().saveItem(item);
            } else if (child.getLocation() == ItemContainer.Folder
                    && child.getState() != ItemVisibility.Visible && child.getX() < 3
                    && child.getY() < 3) {

                int x = child.getX();
                int y = child.getY();
                int page = child.getPage();

                // A negative coordinate skips direct placement, and the second loop then finds the
                // child a free cell.
                if (x < 0 || y < 0 || page < 0) {
                    continue;
                }

                // Pages are added until the stored page index exists, so a child on page 2 creates
                // pages 0 through 2 when needed.
                while (adapter.pages.size() <= page) {
                    adapter.addPage();
                }

                View view = ViewFinder.createItemView(getContext(), this, child, true);
                if (view == null) {
                    continue;
                }
                final CellLayout cellLayout = (CellLayout) adapter.pages.get(page);
                Point point = new Point(child.getX(), child.getY());
                // On a collision the later child loses its cell and is given a new spot by the
                // second loop.
                if (cellLayout.isAreaOccupied(child.getSpanX(), child.getSpanY(), point)) {
                    child.setX(-1);
                    child.setY(-1);
                    child.setPage(-1);

                    continue;
                }
                cellLayout.placeView(view, child.getX(), child.getY(), child.getSpanX(), child.getSpanY());
            } else {
                // Negative coordinates mark the child for the free-spot search, and the location
                // and state turn it into a folder member.
                child.setX(-1);
                child.setY(-1);
                child.setPage(-1);

                child.setLocation(ItemContainer.Folder);
                child.setState(ItemVisibility.InFolder);

            }
        }

        // Second pass: each child with any negative coordinate takes the first free spot,
        // searching from page 0 and adding a page when the search runs past the last one.
        for (Item data : item.getChildItems()) {
            if (data.getX() >= 0 && data.getY() >= 0 && data.getPage() >= 0)
                continue;

            int page = 0;
            CellLayout cellLayout;
            Point findFreeSpot = null;
            while (true) {
                if (page == adapter.pages.size()) {
                    adapter.addPage();
                }
                cellLayout = (CellLayout) adapter.pages.get(page);

                findFreeSpot = cellLayout.findFreeSpot(data.getSpanX(), data.getSpanY());
                if (findFreeSpot != null) {
                    break;
                }
                page++;
            }

            final View child = ViewFinder.createItemView(getContext(), this,
                    data, true);
            if (child != null) {
                cellLayout.placeView(child, findFreeSpot.x, findFreeSpot.y, data.getSpanX(),
                        data.getSpanY());
                data.setX(findFreeSpot.x);
                data.setY(findFreeSpot.y);
                data.setPage(page);
                // Only children placed in this pass are saved here; children kept in their stored
                // cells above are not written back.
                DatabaseManager.get().saveItem(data);
            }

        }
        binding.pager.setAdapter(adapter);
        // The indicator is bound to the pager again because the pager's adapter has just been
        // replaced.
        binding.pagerIndicator.setViewPager(binding.pager);

        if (Home.current != null && Home.current.editMode) {
            refreshCellAnimations();
        }


        setVisibility(VISIBLE);
        // The open animation work is posted to the content view, so it runs after the view has
        // been made visible.
        binding.content.post(new BackgroundTask(2, this, initialize));

        // After children were removed for missing apps, the folder may now hold zero or one child,
        // so it is reconciled and the user is notified with a long toast.
        if (isChangeData) {
            updateFolderContents();
            Toast.makeText(getContext(), R.string.toast_update_folder_due_to_missing_items, 1).show();
        }

    }

    public final void updateFolderContents() {

        // Zero children deletes the folder outright; one child is moved onto the folder's own
        // position and the folder is deleted; two or more go to FolderViewRunnable.
        if (folderItem.getChildItems().size() == 0) {
            // remove folder from grid item
            DatabaseManager.get().deleteItem(this.folderItem, true);
            if (folderCreator != null) {
                folderCreator.removeItem(this.folderItem, false, false);
            }
        } else if (folderItem.getChildItems().size() == 1) {
            // move last item in folder to grid and remove folder
            Item item = folderItem.getChildItems().get(0);

            // The remaining child takes the folder's cell, page and container, and becomes Visible
            // so it shows on the grid again.
            item.setX(folderItem.getX());
            item.setY(folderItem.getY());
            item.setLocation(folderItem.getLocation());
            item.setState(ItemVisibility.Visible);
            item.setPage(folderItem.getPage());

            // The child is saved before the folder is deleted, so its new position is stored
            // before the folder record goes away.
            DatabaseManager.get().saveItem(item);
            DatabaseManager.get().deleteItem(this.folderItem, false);

            if (folderCreator != null) {
                folderCreator.removeItem(this.folderItem, false, false);
                folderCreator.addItemView(item);
            }

        } else {
            TaskRunner.execute(new FolderViewRunnable(this, 3));
        }
    }

    public CellLayout getCurrentPage() {
        // The page matches the pager's current index, which assumes the pager is showing this
        // adapter.
        return adapter != null
                ? (CellLayout) adapter.pages.get(binding.pager.getCurrentItem())
                : null;
    }

    @Override
    public void setLastItem(View child) {
        // Views whose tag is not an Item are ignored and leave lastItem and lastPage unchanged.
        if (!(child.getTag() instanceof Item))
            return;

        lastItem = (Item) child.getTag();
        lastPage = binding.pager.getCurrentItem();
        // The view is detached from its cell grid so it can be moved elsewhere, for example while
        // being dragged.
        if (child.getParent() != null && child.getParent() instanceof CellLayout) {
            ((CellLayout) child.getParent()).removeView(child);
        }
    }
}
