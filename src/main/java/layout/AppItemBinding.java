package layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;

/**
 * Views of activity_settings_general. The content column and scroll view are checked by the
 * caller but not kept. The int argument is not used.
 */
public final class AppItemBinding {
    public final LinearLayout rootView;
    public final SettingsActionbar actionbar;

    public AppItemBinding(LinearLayout rootView, SettingsActionbar actionbar, LinearLayout ll, ScrollView scrollView,
                          int kind) {
        this.rootView = rootView;
        this.actionbar = actionbar;
    }

    public View getRoot() {
        return rootView;
    }
}
