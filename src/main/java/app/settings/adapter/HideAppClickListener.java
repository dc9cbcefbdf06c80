/*
 * Handles taps on a row of the hidden-apps list, whose items are the hidden apps followed by one
 * extra add row. Action 0 un-hides the row's app by deleting its record and dropping it from the
 * list. Any other action value opens the app picker, but only from the trailing row. The activity
 * is reached through the adapter's host, cast to FolderListener.
 */
package app.settings.adapter;

import android.content.Intent;
import android.view.View;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.ui.activity.SelectAppActivity;
import com.bo.ios.launcher.ui.activity.settings.SettingsHideApp;

import folders.FolderListener;
import app.home.SearchResultAdapter;

public final class HideAppClickListener implements View.OnClickListener {
    public final int action;

    public final HideAppViewHolder holder;

    public HideAppClickListener(HideAppViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                HideAppViewHolder holder = this.holder;
                if (holder.getAdapterPosition() >= 0) {
                    int position = holder.getAdapterPosition();
                    SearchResultAdapter adapter = holder.adapter;
                    if (position < adapter.items.size()) {
                        FolderListener listener = (FolderListener) adapter.host;
                        // Flags the activity that the hidden set changed; the delete below runs
                        // even without a host.
                        if (listener != null) {
                            ((SettingsHideApp) listener.activity).appsHidden = true;
                        }
                        App item = (App) adapter.items.get(holder.getAdapterPosition());
                        // Passes both the package name and the class name to identify the hidden
                        // entry.
                        DatabaseManager.get().deleteHideApp(item.getPackageName(), item.getClassName());
                        adapter.items.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                HideAppViewHolder holder = this.holder;
                // With three hidden apps the add row is position 3 and passes the check below.
                // Positions 0 to 2 fall through silently, and so does -1.
                int position = holder.getAdapterPosition();
                SearchResultAdapter adapter = holder.adapter;
                // the row after the last app opens the app picker
                if (position >= adapter.items.size()) {
                    FolderListener listener = (FolderListener) adapter.host;
                    if (listener != null) {
                        Intent intent = new Intent((SettingsHideApp) listener.activity, SelectAppActivity.class);
                        // The picker is started for a result with request code 2210, carrying the
                        // multi and hideApp flags.
                        intent.putExtra("multi", true);
                        intent.putExtra("hideApp", true);
                        ((SettingsHideApp) listener.activity).startActivityForResult(intent, 2210);
                    }
                }
            }
        }
    }
}
