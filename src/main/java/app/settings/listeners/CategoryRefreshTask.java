/*
 * Runs on the UI thread to put a freshly loaded category list into the SettingsAL screen: it hides
 * the progress bar, replaces the adapter's items with the given list and notifies the adapter.
 * Both mode branches do the same work.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.bo.ios.launcher.ui.activity.settings.SettingsAL;

import java.util.ArrayList;

public final class CategoryRefreshTask implements Runnable {
    public final SettingsAL activity;
    public final ArrayList categories;
    public final int mode;

    public CategoryRefreshTask(SettingsAL settingsAL, ArrayList arrayList, int i) {
        this.mode = i;
        this.activity = settingsAL;
        this.categories = arrayList;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SettingsAL settingsAL = this.activity;
                ((ProgressBar) settingsAL.binding.dispatcher).setVisibility(View.GONE);
                // Clearing before addAll replaces the contents instead of appending, so posting
                // the same list twice leaves no duplicates.
                settingsAL.adapter.getItems().clear();
                settingsAL.adapter.getItems().addAll(this.categories);
                // This touches views and the adapter, so it must run on the main thread;
                // SettingsAlTask posts it with runOnUiThread.
                settingsAL.adapter.notifyDataSetChanged();
                return;
            default:
                settingsAL = this.activity;
                ((ProgressBar) settingsAL.binding.dispatcher).setVisibility(View.GONE);
                settingsAL.adapter.getItems().clear();
                settingsAL.adapter.getItems().addAll(this.categories);
                settingsAL.adapter.notifyDataSetChanged();
                return;
        }
    }
}
