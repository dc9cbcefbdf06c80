package wallpaper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;
import com.google.android.material.tabs.TabLayout;

import app.settings.LauncherSettings;

/**
 * Tab listener of the wallpapers screen (kind 0): the chosen tab is stored, so the screen opens
 * on it next time.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final WallpapersActivity activity;
    public final int kind;

    public TabSelectListener(WallpapersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        LauncherSettings.getInstance().put(R.string.pref_key__wallpapers_tab_position, Integer.valueOf(tab.getPosition()));
    }

    // Leaving a tab or choosing the open one again changes nothing to keep.
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
