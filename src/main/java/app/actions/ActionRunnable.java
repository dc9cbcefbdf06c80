/*
 * Starts the app of a tapped row after its press animation ends, reading the row's adapter
 * position when the runnable runs, not when the tap happened. With no current Home, or with any
 * other kind, it does nothing.
 */
package app.actions;

import android.view.View;

import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.Home;

import app.binding.AppItemBinding;
import app.home.AppItemHolder;
import app.home.AppViewHolder;
import app.binding.AppItemViewBinding;

/**
 * Runs when the press animation of an app row ends and starts that app: kind 15 a row of the App
 * Library search list, kind 16 an app of the search home grid.
 */
public final class ActionRunnable implements Runnable {
    public final Object holder;
    public final int kind;
    public final Object binding;

    public ActionRunnable(Object holder, int kind, Object binding) {
        this.holder = holder;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void run() {
        Home home = Home.current;
        if (home == null) {
            return;
        }
        switch (kind) {
            case 15: {
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                // A row that was removed or rebound in the meantime gives -1 or an index beyond
                // the list, and then the launch is skipped.
                int position = appViewHolder.getAdapterPosition();
                if (position < 0 || position >= appViewHolder.adapter.items.size()) {
                    return;
                }
                View view = ((AppItemBinding) binding).icon;
                // The launch animation starts from the tapped view only when startApp reports that
                // the app was started.
                if (home.startApp(appViewHolder.adapter.items.get(position), view)) {
                    home.animationStartApp(view);
                }
                return;
            }
            case 16: {
                AppItemHolder appItemHolder = (AppItemHolder) holder;
                int position = appItemHolder.getAdapterPosition();
                if (position < 0 || position >= appItemHolder.adapter.apps.size()) {
                    return;
                }
                View view = (View) ((AppItemViewBinding) binding).appItemView;
                if (home.startApp((App) appItemHolder.adapter.apps.get(position), view)) {
                    home.animationStartApp(view);
                }
                return;
            }
        }
    }
}
