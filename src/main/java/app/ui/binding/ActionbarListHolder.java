/*
 * Holds a settings actionbar and a RecyclerView in public final fields; of the four constructor
 * arguments, only those two are kept.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;

public final class ActionbarListHolder {
    public final SettingsActionbar actionbar;
    public final RecyclerView recyclerView;

    public ActionbarListHolder(RelativeLayout rootView, SettingsActionbar actionbar, RecyclerView recyclerView, int variant) {
        this.actionbar = actionbar;
        this.recyclerView = recyclerView;
    }
}
