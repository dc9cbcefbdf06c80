package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.grid.TransformerPageView;

/**
 * The two demo pages of the page-transition screen. SettingsTransformers sets both before the
 * adapter is attached; page 0 is viewCreator and page 1 viewBinder.
 */
public final class TransformerPagerAdapter extends PagerAdapter {
    public TransformerPageView viewCreator;
    public TransformerPageView viewBinder;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = position == 0 ? viewCreator : viewBinder;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
