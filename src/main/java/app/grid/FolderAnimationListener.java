/*
 * Animator listener that, when an animation starts, asks the owning CellLayout to displace the
 * cell at point and, when it ends, removes the animated item view from that layout and places its
 * Item elsewhere. Kind 0 puts the item onto the desktop page after the current one; every other
 * kind files a 1x1 item into the visible folder view, saving the new location through
 * DatabaseManager before adding its view.
 */
package app.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;

import androidx.viewpager.widget.ViewPager;

import app.settings.ItemContainer;
import app.settings.ItemVisibility;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.FolderView;

public final class FolderAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final CellLayout owner;
    public final BadgeItemView target;
    public final Point point;

	public FolderAnimationListener(CellLayout owner, BadgeItemView target, Point point, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
		this.target = target;
		this.point = point;
	}

    @Override
    public void onAnimationEnd(Animator animator) {
    	switch(this.kind) {
    	case 0: {
    	    super.onAnimationEnd(animator);
    	    // The Item comes from the view's tag, so the view must carry its Item as tag before
    	    // the animation ends.
    	    this.owner.removeView(this.target);
            ((Desktop)Home.current.views.desktop).placeItem((Item)this.target.getTag(), ((Desktop)Home.current.views.desktop).getCurrentItem() + 1);
    		return;
    	}
    	default: {
            super.onAnimationEnd(animator);
            this.owner.removeView(this.target);
            FolderView folderView = (FolderView)Home.current.views.folderView;
            Item item = (Item)this.target.getTag();
            int page = ((ViewPager)((FolderView)Home.current.views.folderView).binding.pager).getCurrentItem();
            ++page;
            // Only a 1x1 item is placed, and only while the folder view is VISIBLE (0). Example:
            // pager on page 0 with two pages gives start page 1; if page 1 has no free cell and is
            // the last page, a third page is added and the item goes to its cell (0,0).
            if(item.getSpanX() == 1 && item.getSpanY() == 1 && folderView.getVisibility() == 0) {
                // Pages are appended until the start index exists, so the loop below begins on a
                // real page.
                while(page >= folderView.adapter.pages.size()) {
                    folderView.adapter.addPage();
                }

                // Place the item in the first free cell from the next page on, adding a page if all are full.
                for(; true; ++page) {
                    if(page >= folderView.adapter.pages.size()) {
                        return;
                    }
                    Point cell = ((CellLayout)folderView.adapter.pages.get(page)).findFirstFreeCell();
                    ItemVisibility visibility = ItemVisibility.InFolder;
                    ItemContainer container = ItemContainer.Folder;
                    if(cell != null) {
                        item.setLocation(container);
                        item.setPage(page);
                        item.setX(cell.x);
                        item.setY(cell.y);
                        item.setState(visibility);
                        // The item is saved with its new container, page, cell and InFolder state
                        // before its view is added.
                        DatabaseManager.get().saveItem(item);
                        folderView.addItemView(item);
                        return;
                    }

                    if(page == folderView.adapter.pages.size() - 1) {
                        folderView.adapter.addPage();
                        item.setLocation(container);
                        item.setPage(folderView.adapter.pages.size() - 1);
                        item.setX(0);
                        item.setY(0);
                        item.setPage(folderView.adapter.pages.size() - 1);
                        item.setState(visibility);
                        DatabaseManager.get().saveItem(item);
                        folderView.addItemView(item);
                        return;
                    }
                }
            }
    	}
        
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(this.kind) {
        case 0: {
        super.onAnimationStart(animator);
        this.owner.displaceCell(this.point);
        return;
        }
        default: {
        super.onAnimationStart(animator);
        this.owner.displaceCell(this.point);
        }
        
        }
    }
}
