/*
 * Supplies the desktop's pager with the pages kept in the Desktop's pages list. The constructor
 * rebuilds that list with one empty CellLayout per stored page. instantiateItem and destroyItem
 * only attach or detach those existing views, so pages survive being scrolled out of view.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.ui.view.Desktop;
import app.grid.CellLayout;
import androidx.viewpager.widget.PagerAdapter;
import app.settings.LauncherSettings;
import task.PageClickListener;

public final class DesktopPagerAdapter extends PagerAdapter {
    public final Desktop owner;
    public final Desktop desktop;

    public DesktopPagerAdapter(Desktop desktop, Desktop desktop2) {
        super();
        this.owner = desktop;
        this.desktop = desktop2;
        desktop2.pages.clear();
        // The stored maximum page index plus one gives the page count, e.g. index 2 gives 3 pages.
        // A result of zero or less is raised to 1 so the desktop always has a page.
        int maxPageDesktop = DatabaseManager.get().getMaxPageDesktop() + 1;
        if (maxPageDesktop <= 0) {
            maxPageDesktop = 1;
        }
        for (int i = 0; i < maxPageDesktop; i++) {
            this.desktop.pages.add(createPage());
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.desktop.pages.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every page
        // as gone and calls instantiateItem again for each.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        CellLayout cellLayout = (CellLayout) this.desktop.pages.get(i);
        viewGroup.addView(cellLayout);
        return cellLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final CellLayout createPage() {
        Context context = this.desktop.getContext();
        CellLayout cellLayout = new CellLayout(context, 0);
        cellLayout.setGridSize(LauncherSettings.getInstance().getHomeColumn(), LauncherSettings.getInstance().getDesktopRow());
        cellLayout.setOnClickListener(new PageClickListener(3, this));
        cellLayout.setOnLongClickListener(new HomeLongClickListener(0, this));
        return cellLayout;
    }
}
