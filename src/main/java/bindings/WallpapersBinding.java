package bindings;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.home.base.view.TextViewExt;

/**
 * Views of activity_settings_wallpapers: the actionbar and the wallpaper grid.
 */
public final class WallpapersBinding {
    private final RelativeLayout rootView;
    public final SettingsActionbar actionbar;
    public final RecyclerView rcView;

    /** The progress bar, the no-data label and the layout variant are not kept. */
    public WallpapersBinding(RelativeLayout rootView, SettingsActionbar actionbar, ProgressBar pb, RecyclerView rcView,
            TextViewExt tvNoData, int variant) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.rcView = rcView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
