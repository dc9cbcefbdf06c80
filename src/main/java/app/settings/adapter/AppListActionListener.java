/*
 * Handles taps on a row of a category's app list, whose adapter items are the apps followed by one
 * extra add row. Action 0 takes the row's app out of the list and saves it under the category name
 * returned for 1000. Any other action value opens the app picker, but only from the trailing row.
 * Both paths reach the settings activity through the adapter's host.
 */
package app.settings.adapter;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsALChild;

import app.home.SearchResultAdapter;
import hosts.HostListener;

public final class AppListActionListener implements View.OnClickListener {
    public final int action;

    public final AppItemViewHolder holder;

    public AppListActionListener(AppItemViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AppItemViewHolder holder = this.holder;
                // A negative adapter position means the row is not bound to a position, so a tap
                // during a layout change does nothing.
                if (holder.getAdapterPosition() >= 0) {
                    int position = holder.getAdapterPosition();
                    SearchResultAdapter adapter = holder.adapter;
                    if (position < adapter.items.size()) {
                        HostListener listener = (HostListener) adapter.host;
                        // Flags the activity that its apps changed; the database write below still
                        // runs when there is no host.
                        if (listener != null) {
                            ((SettingsALChild) listener.activity).appsChanged = true;
                        }
                        App item = (App) adapter.items.get(holder.getAdapterPosition());
                        DatabaseManager.get().alSaveApp(item.getPackageName(), DatabaseManager.get().alGetCategoryNameDefault(1000));
                        // Removes by object rather than by index, then redraws the whole list
                        // because every later row shifts up by one.
                        adapter.items.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                AppItemViewHolder holder = this.holder;
                // With 3 apps the add row is position 3 and passes the check below. Positions 0 to
                // 2 fall through, and so does -1, since it is below any size.
                int position = holder.getAdapterPosition();
                SearchResultAdapter adapter = holder.adapter;
                // the row after the last app opens the app picker
                if (position >= adapter.items.size()) {
                    HostListener listener = (HostListener) adapter.host;
                    if (listener != null) {
                        Intent intent = new Intent((SettingsALChild) listener.activity, SelectAppActivity.class);
                        intent.putExtra("multi", true);
                        intent.putExtra("alChild", true);
                        intent.putExtra("nameDefault", ((SettingsALChild) listener.activity).title);
                        ((SettingsALChild) listener.activity).startActivityForResult(intent, 2210);
                    }
                }
            }
        }
    }
}
