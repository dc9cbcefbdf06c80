/*
 * Runs SettingsAL category work, selected by the action code given at construction. Code 0 loads
 * categories from the database and posts a CategoryRefreshTask to the UI thread. Code 1 resets the
 * categories to their defaults, shows the progress bar, clears the changed flag and schedules code
 * 2 in the background. Code 2 reloads the list, posts the refresh and rebuilds the home screen's
 * AppLibrary categories when it exists.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.CategoryItem;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.settings.SettingsAL;
import com.bo.ios.launcher.ui.view.AppLibrary;

import tasks.TaskRunner;
import app.ui.binding.ListenerRegistry;

import java.util.ArrayList;

public final class SettingsAlTask implements Runnable {
    public final SettingsAL activity;
    public final int action;

    public SettingsAlTask(SettingsAL activity, int i) {
        this.action = i;
        this.activity = activity;
    }

	@Override
    public final void run() {
        int i = action;
        SettingsAL settingsAL = activity;
        switch (i) {
            case 0:
                int i2 = SettingsAL.defaultFlag;
                // Only the finished list is handed to the UI thread; the database read happens on
                // whichever thread runs this task.
                ArrayList<CategoryItem> alGetCategories = DatabaseManager.get().alGetCategories();
                settingsAL.runOnUiThread(new CategoryRefreshTask(settingsAL, alGetCategories, 0));
                return;
            case 1:
                int i3 = SettingsAL.defaultFlag;
                // Code 1 changes the progress bar's visibility, so it must run on the UI thread;
                // the database reset happens here and the reload is handed to a background task.
                DatabaseManager.get().alResetDefault();
                ((ProgressBar) settingsAL.binding.dispatcher).setVisibility(View.VISIBLE);
                settingsAL.categoriesChanged = false;
                TaskRunner.runInBackground(new SettingsAlTask(settingsAL, 2));
                return;
            default:
                int i4 = SettingsAL.defaultFlag;
                // Code 2 runs through TaskRunner.runInBackground, so the database read stays off
                // the UI thread and only the adapter update is posted back.
                ArrayList<CategoryItem> alGetCategories2 = DatabaseManager.get().alGetCategories();
                settingsAL.runOnUiThread(new CategoryRefreshTask(settingsAL, alGetCategories2, 1));
                // Each link from Home.current through its views to the AppLibrary binding is
                // checked for null, so the rebuild is skipped when the home screen or its library
                // has not been created.
                Home home = Home.current;
                if (home != null) {
                    ListenerRegistry views = home.views;
                    if (views != null) {
                        AppLibrary appLibrary = ((AppLibrary) views.imageView);
                        if (appLibrary.binding != null) {
                            appLibrary.buildCategories();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
