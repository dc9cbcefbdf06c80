/*
 * Supplies a ViewPager with folder pages, each a 3 by 3 CellLayout created by addPage and kept in
 * the pages list for the adapter's whole lifetime. The pager asks instantiateItem to attach a
 * stored page and destroyItem to detach it, so a page view and its cells survive being scrolled
 * away and can be attached again. Because getItemPosition reports every page as changed, each
 * notifyDataSetChanged call makes the pager rebuild all attached pages from the list.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.grid.CellLayout;
import app.task.TaskClickListener;
import com.bo.ios.launcher.ui.view.FolderView;

import java.util.ArrayList;

public final class FolderPagerAdapter extends PagerAdapter {
    /**
     * Owns the page views; a page's index in this list is its pager position.
     */
    public final ArrayList<CellLayout> pages;
    public final FolderView folderView;

    public FolderPagerAdapter(FolderView folderView) {
        this.pages = new ArrayList();
        this.folderView = folderView;
    }

    public final void addPage() {
        ArrayList arrayList = this.pages;
        FolderView folderView = this.folderView;
        CellLayout cellLayout = new CellLayout(folderView.getContext());
        // The folder's cellWidth becomes the left and right padding, both in the field CellLayout
        // reads and in the real view padding; no top or bottom padding is set.
        int padding = folderView.cellWidth;
        float scale = folderView.verticalSpacing;
        cellLayout.horizontalPadding = padding;
        cellLayout.setPadding(padding, 0, padding, 0);
        cellLayout.verticalPadding = scale;
        cellLayout.setGridSize(3, 3);
        cellLayout.setOnClickListener(new TaskClickListener(5, this));
        cellLayout.setOnLongClickListener(new PageLongClickListener(2, this));
        arrayList.add(cellLayout);
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        View view = (View) obj;
        viewGroup.removeView(view);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager to re-instantiate each page
        // after a data change instead of keeping its old position.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        CellLayout cellLayout = (CellLayout) this.pages.get(position);
        viewGroup.addView(cellLayout);
        return cellLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The object returned by instantiateItem is the page view itself, so identity is the
        // match.
        return view == obj;
    }
}
