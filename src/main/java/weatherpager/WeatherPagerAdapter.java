package weatherpager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import java.util.ArrayList;

import wallpaper.picker.IosWallpapersFragment;
import wallpaper.picker.OnlineWallpapersFragment;
import wallpaper.picker.WeatherFragment;

/**
 * Pages of fragments. On the weather screen there is one WeatherFragment per saved location, in
 * the order of locationIds. On the wallpapers screen there are three tabs: the built-in
 * wallpapers, then the online lists "NEW" and "POPULAR".
 */
public final class WeatherPagerAdapter extends FragmentStatePagerAdapter {
    private static final int[] WALLPAPER_TAB_TITLES = {
            R.string.wallpapers_tab_ios, R.string.wallpapers_tab_new, R.string.wallpapers_tab_popular};

    /**
     * Database ids (Long) of the weather locations; the owner fills it and calls refresh.
     */
    public final ArrayList<Long> locationIds = new ArrayList<>();
    /**
     * The wallpapers screen whose tabs are paged, or null on the weather screen.
     */
    public final WallpapersActivity wallpapersActivity;

    public WeatherPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.wallpapersActivity = null;
    }

    public WeatherPagerAdapter(WallpapersActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.wallpapersActivity = activity;
    }

    @Override
    public int getCount() {
        return wallpapersActivity != null ? WALLPAPER_TAB_TITLES.length : locationIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        if (wallpapersActivity == null) {
            // WeatherFragment reads its location id from "idDB".
            WeatherFragment fragment = new WeatherFragment();
            arguments.putLong("idDB", locationIds.get(position));
            fragment.setArguments(arguments);
            return fragment;
        }
        if (position == 0) {
            return new IosWallpapersFragment();
        }
        // OnlineWallpapersFragment reads its list type from "type".
        OnlineWallpapersFragment fragment = new OnlineWallpapersFragment();
        arguments.putString("type", position == 1 ? "NEW" : "POPULAR");
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (wallpapersActivity == null) {
            return null;
        }
        return wallpapersActivity.getString(WALLPAPER_TAB_TITLES[position]);
    }

    /**
     * Weather pages are rebuilt on refresh, because locations may have been added, removed or
     * moved. The wallpaper tabs never change.
     */
    @Override
    public int getItemPosition(Object object) {
        return wallpapersActivity == null ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * Call after changing locationIds.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
