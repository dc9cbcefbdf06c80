/*
 * Shows a short run of app tiles from the apps list, each with the app's icon and label. The
 * expanded flag picks how many tiles appear, and roundFirst decides whether the first tile is
 * drawn round.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import app.util.Interpolations;

import app.binding.AppItemViewBinding;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {

    public ArrayList apps;

    public boolean expanded;

    public boolean roundFirst;

    /**
     * Caps the rows at 8 when expanded and 4 otherwise: 6 apps give 6 rows expanded and 4
     * collapsed, and an empty list gives 0.
     */
    @Override
    public final int getItemCount() {
        if (this.expanded) {
            return Math.min(this.apps.size(), 8);
        }
        return Math.min(this.apps.size(), 4);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        AppItemHolder appItemHolder = (AppItemHolder) baseViewHolder;
        App app = (App) this.apps.get(position);
        ((AppItemViewLite) appItemHolder.binding.appItem).setIcon(app.getIconApp(true));
        AppItemViewBinding appItemViewBinding = appItemHolder.binding;
        ((AppItemViewLite) appItemViewBinding.appItem).setLabel(app.getLabel());
        // Only position 0 with roundFirst false is made round; every other row sets round to
        // false, because a reused holder keeps whatever shape it had last.
        if (position == 0 && !this.roundFirst) {
            ((AppItemViewLite) appItemViewBinding.appItem).setRound(true);
        } else {
            ((AppItemViewLite) appItemViewBinding.appItem).setRound(false);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View inflate = Interpolations.inflate(recyclerView, R.layout.app_item_view_lite, recyclerView, false);
        // A null inflate result ends in a NullPointerException naming rootView rather than a
        // failed cast.
        if (inflate != null) {
            AppItemViewLite appItemViewLite = (AppItemViewLite) inflate;
            return new AppItemHolder(this, new AppItemViewBinding(appItemViewLite, 8, appItemViewLite));
        }
        throw new NullPointerException("rootView");
    }
}
