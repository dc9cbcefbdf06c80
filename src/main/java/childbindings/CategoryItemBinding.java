/*
 * Holds the views of one settings list screen as final fields read directly by the code that
 * builds the screen. banner and statusView are accepted but not kept.
 */
package childbindings;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.home.base.ads.Banner;

/**
 * Views of activity_settings_al_child. The progress bar pb is read as progressBar. The int argument
 * is not used.
 */
public final class CategoryItemBinding {
    public final RelativeLayout rootView;
    public final SettingsActionbar actionbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public CategoryItemBinding(RelativeLayout rootView, SettingsActionbar actionbar, Banner banner, ProgressBar pb,
                               RecyclerView rcView, StatusView statusView, int kind) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.progressBar = pb;
        this.recyclerView = rcView;
    }

    /**
     * Returns the same layout passed to the constructor, which the screen sets as its content
     * view.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
